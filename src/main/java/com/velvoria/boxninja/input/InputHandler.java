/*
 * Turns raw screen touches into world coordinates through the play camera and passes one gesture
 * at a time to the current command. A fresh press calls start, drags call update and a release
 * calls processInput. setCommand must run before the first touch, since listener starts null and
 * every touch callback uses it.
 */
package com.velvoria.boxninja.input;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.velvoria.boxninja.screens.PlayScreen;

public class InputHandler extends InputAdapter{
	
	InputCommands listener;
	Vector3 touchPos = new Vector3();
	boolean enabled = true;
	boolean touching = false;
	/**
	 * Starts true, so drags that arrive before any press are dropped.
	 */
	boolean ignore = true;
	MathUtils mathUtils;
	PlayScreen screen;
	OrthographicCamera camera;
	/**
	 * start and end are reused for every gesture, and listeners get these same instances.
	 */
	Vector2 start;
	Vector2 end;

	public InputHandler(PlayScreen s) {
		screen = s;
		camera = screen.getWorldModel().getCam();
		start = new Vector2();
		end = new Vector2();
	}
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		transform(x, y);
		
		if (!touching) {
			Gdx.app.log("InputHandler", "Touching");
			touching = true;
			ignore = false;
			start.x = touchPos.x;
			start.y = touchPos.y;
			listener.start(start);
		}else{
			// A second press while one is held stops drag updates until the next fresh press.
			ignore = true;
		}
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		if (enabled) {
			// Any release ends the held gesture, so the next press counts as fresh again.
			touching = false;
			transform(x, y);
			end.x = touchPos.x;
			end.y = touchPos.y;
			listener.processInput(start,end);
		}
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		transform(x, y);
		
		if(!ignore){
			// touchPos is the one shared vector, overwritten by each transform call.
			listener.update(start,touchPos);
		}
		return false;
	}

	public void setCommand(InputCommands ic) {
		listener = ic;
	}
	

	private void transform(int x, int y) {
		touchPos.set(x, y, 0);
		// unproject maps pixel coordinates, whose y grows downward, into the camera's world units,
		// whose y grows upward.
		camera.unproject(touchPos);
	}
}
