/*
 * Slingshot control: a press near the player shows the aim, drags steer it, and the release fires
 * the player away from the drag direction. A press counts only inside a rectangle four times the
 * player's width and height values, centred on the body, and the rectangle is re-centred at each
 * press and release because the body moves.
 */
package com.velvoria.boxninja.input;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.velvoria.boxninja.model.Aim;
import com.velvoria.boxninja.model.Player;
import com.velvoria.boxninja.screens.PlayScreen;

public class SlingInput implements InputCommands{

	boolean enable = true;
	Rectangle bounds = new Rectangle();
	PlayScreen screen;
	Player player;
	Aim aimmer;
	
	public SlingInput(PlayScreen screen){
		this.screen = screen;
		player = screen.getWorldModel().getPlayer();
		bounds.width = player.getWidth()*4;
		bounds.height = player.getHeight()*4;
		aimmer = screen.getWorldModel().getAimmer();
	}

	@Override
	public void processInput(Vector2 touchdown, Vector2 touchup) {
		bounds.x = player.getBody().getPosition().x - bounds.width/2;
		bounds.y = player.getBody().getPosition().y - bounds.height/2;
	if(bounds.contains(touchdown)){
			// sub and scl change touchdown itself; for example a press at (5,5) and release at
			// (4,4) give (1,1), times 2.5, an impulse of (2.5,2.5).
			Vector2 fire = touchdown.sub(touchup).scl(2.5f);
			// It fires only if start showed the aim for this gesture, but the aim is hidden either
			// way.
			if(!aimmer.isHidden()&&enable){
				player.fire(fire);
			}
			aimmer.hide();
		}
	}

	@Override
	public void start(Vector2 touchdown) {
		bounds.x = player.getBody().getPosition().x - bounds.width/2;
		bounds.y = player.getBody().getPosition().y - bounds.height/2;
		if(bounds.contains(touchdown)&&enable){
			aimmer.show();
			// The press point serves as both anchor and current touch, so the aim line starts with
			// zero length.
			aimmer.update(touchdown,touchdown.x,touchdown.y);
		}
	}

	@Override
	public void update(Vector2 touchdown, Vector3 touchpos) {
		if(enable){
			aimmer.update(touchdown,touchpos.x, touchpos.y);
		}
	}

	@Override
	public void enable() {
		enable = true;
	}

	@Override
	public void disable() {
		enable = false;
	}

}
