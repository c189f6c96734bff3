/*
 * Input command that, on any finished touch no matter where it starts or ends, switches the world
 * controller into the WALLGENERATING state; its start, drag, enable and disable callbacks do
 * nothing.
 */
package com.velvoria.boxninja.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.velvoria.boxninja.controller.WorldController;
import com.velvoria.boxninja.states.STATE;

public class DebugHandler implements InputCommands{

	WorldController worldcontroller;
	
	public DebugHandler(WorldController wc) {
		worldcontroller = wc;
	}

	@Override
	public void processInput(Vector2 touchdown, Vector2 touchup) {
		worldcontroller.setState(STATE.WALLGENERATING);
	}

	@Override
	public void enable() {
	}

	@Override
	public void disable() {
	}

	@Override
	public void start(Vector2 touchdown) {
		
	}

	@Override
	public void update(Vector2 touchdown, Vector3 touchpos) {
		
	}


}
