/*
 * Callbacks for one touch gesture: start on press, update while dragging, processInput on release,
 * with enable and disable switches.
 */
package com.velvoria.boxninja.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;

public interface InputCommands {
				void processInput(Vector2 touchDown, Vector2 touchUp);
				void start(Vector2 touchdown);
				void update(Vector2 touchdown,Vector3 touchpos);
				void enable();
				void disable();
}
