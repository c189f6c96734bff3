/*
 * Names the seven states a round may pass through, from INITIATING to LOSE.
 */
package com.velvoria.boxninja.states;

public enum STATE {
	INITIATING,
	LISTENING,
	FIRING,
	WALLGENERATING,
	MOVECAMERA,
	SHOWLOSE,
	LOSE
}
