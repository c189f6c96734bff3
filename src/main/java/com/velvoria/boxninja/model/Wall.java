/*
 * Static Box2D platform whose length is a number of blocks, each 0.32 units, with the sprite for
 * that block count stored as the body's user data.
 */
package com.velvoria.boxninja.model;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.velvoria.boxninja.Asset;

public class Wall {
	World world;
	private Body body;
	private Fixture fixture;
	private float width;
	private float height;
	float blockSize = 0.32f;
	private Sprite sprite;
	String[] assetName ={"wall","wall2","wall3","wall4"};
	
	/**
	 * width is a block count from 1 to 4; other values fall outside assetName and throw.
	 */
	public Wall(World world, float x, float y, int width) {
		this.world = world;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		bodyDef.position.set(x, y);
		bodyDef.fixedRotation = true;
	
		PolygonShape shape = new PolygonShape();
		// This is a half extent: 4 blocks give 1.28, so the wall is 2.56 units long.
		this.width = width * blockSize;
		System.out.println("anser:"+width);
		height = 0.32f;
		shape.setAsBox(this.width, height);
	
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.restitution = 0.0f;
		fixtureDef.friction = 0.8f;

		body = world.createBody(bodyDef);
		fixture = body.createFixture(fixtureDef);
		shape.dispose();
		sprite = new Sprite(Asset.imageCache.get(assetName[width-1]));
		// These sprites use 96 pixels per world unit, while player and aim sprites use 48.
		sprite.setSize(sprite.getWidth()/96f, sprite.getHeight()/96f);
		body.setUserData(sprite);
	}
	
	/**
	 * The body is destroyed in the world, and this wall's body and fixture must not be used
	 * afterward.
	 */
	public void delete(){
		world.destroyBody(body);
	}
	
	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	public Fixture getFixture(){
		return fixture;
	}
	
	public Body getBody(){
		return body;
	}
	
}
