/*
 * Sets up and holds the game world: Box2D gravity of 9.81 downward, a 15 by 10 unit camera, the
 * player, two walls, score and aim. The factory needs the world before any walls are made, and Aim
 * needs the player.
 */
package com.velvoria.boxninja.model;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public class WorldModel {

	private WallFactory wallfactory;
	private World world;
	private Player player;
	public float viewWidth = 15f;
	public float viewHeight = 10f;
	private OrthographicCamera camera;
	public Wall currentwall;
	public Wall nextwall;
	private Score score;
	private Aim aim;
	
	public WorldModel() {
		world = new World(new Vector2(0, -9.81f), true);
		camera = new OrthographicCamera();
		camera.setToOrtho(false, viewWidth, viewHeight);
		wallfactory = new WallFactory(world);
		float wallHeight = 0.32f;
		// The player starts at (5, 5.32).
		player = new Player(world, viewWidth / 3f, viewHeight / 2f + wallHeight);
		// The range is 5 to 5, so x is always 5; pass is -1, which gives a four-block wall.
		currentwall = wallfactory.generateWall(viewWidth / 3f, viewHeight / 2f);
		// x falls between 7.5 and 15 minus the first wall's half length of 1.28, that is 13.72;
		// pass is 0, which also gives four blocks.
		nextwall = wallfactory.generateWall(viewWidth / 2f, viewWidth-currentwall.getWidth());
		score = new Score();
		aim = new Aim(player);
	}
	
	public Player getPlayer() {
		return player;
	}

	public OrthographicCamera getCam() {
		return camera;
	}

	public World getWorld(){
		return world;
	}
	
	public Score getScore(){
		return score;
	}
	
	/**
	 * Velocity and position iteration counts, in the form World.step takes.
	 */
	public final int VELOCITYITERATIONS = 8;
	public final int POSITIONITERATIONS = 3;
	
	public void dispose(){
		world.dispose();
		aim.dispose();
	}

	public WallFactory getWallFactory() {
		return wallfactory;
	}
	
	public Aim getAimmer() {
		return aim;
	}
	
}
