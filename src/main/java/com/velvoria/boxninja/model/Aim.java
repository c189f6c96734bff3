/*
 * Aiming indicator around the player: a sprite centred on the body and turned toward the touch,
 * and a line from the player to an end point stored by update. Both are drawn only after show and
 * until hide.
 */
package com.velvoria.boxninja.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.velvoria.boxninja.Asset;

public class Aim {
	Sprite aimmer;
	Player player;
	float endX;
	float endY;
	ShapeRenderer shapeRenderer = new ShapeRenderer();
	boolean hidden = true;
	
	public Aim(Player p){
		this.player = p;
		aimmer = new Sprite(Asset.imageCache.get("aim"));
		// Both sides use the image height at 48 pixels per world unit, giving a square sprite.
		aimmer.setSize(aimmer.getHeight()/48f, aimmer.getHeight()/48f);
		aimmer.setOrigin(aimmer.getWidth()/2,aimmer.getHeight()/2);
		// Turns the image a quarter turn counter-clockwise through its texture coordinates, which
		// setRotation in update does not undo.
		aimmer.rotate90(false);
	}
	
	public void update(Vector2 touchdown, float touchX, float touchY){		
		float playerX = player.getBody().getPosition().x; 
		float playerY = player.getBody().getPosition().y;
		float posX = touchX - playerX;
		float posY = touchY - playerY;      
		aimmer.setX(playerX - aimmer.getWidth()/2); 
	    aimmer.setY(playerY - aimmer.getHeight()/2);
	    // A touch one unit right of and one unit above the player gives atan2(1,1), which is 45
	    // degrees.
	    float rotate = MathUtils.atan2(posY, posX)*MathUtils.radiansToDegrees;
	    aimmer.setRotation(rotate);
	    float offsetX = playerX - touchdown.x;
	    float offsetY = playerY - touchdown.y;
	    // The line end is the touch shifted by the press's offset from the player; with the player
	    // at (5,5), a press at (5.5,5) and a touch at (6,4), the end is (5.5,4).
	    endX = touchX +offsetX;
	    endY = touchY +offsetY;
	}
	
	public void draw(SpriteBatch batch){
		if(!hidden){
			aimmer.draw(batch);
		}
	}
	
	public void drawLine(ShapeRenderer renderer){
		if(!hidden){
			float playerX = player.getBody().getPosition().x; 
			float playerY = player.getBody().getPosition().y;
		    // The renderer is begun and ended here, so the caller must not have it open already.
		    renderer.begin(ShapeRenderer.ShapeType.Line);
		    renderer.line(playerX, playerY, endX, endY);
			renderer.end();
		}
	}
	
	public void hide(){
		hidden = true;
	}
	
	public void show(){
		hidden = false;
	}
	
	public boolean isHidden(){
		return hidden;
	}
	
	public Sprite getAimmer(){
		return aimmer;
	}

	public void dispose(){
		shapeRenderer.dispose();
	}
	
}
