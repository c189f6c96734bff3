/*
 * Dynamic Box2D body for the ninja, with its sprite stored as user data and a life count that
 * starts at 3. fire records where the body was before applying the impulse, and respawn puts the
 * body back at that spot at rest. Until the first fire the recorded spot is (0,0).
 */
package com.velvoria.boxninja.model;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.velvoria.boxninja.Asset;

public class Player{
	private Body body;
	private Fixture fixture;
	private World world;
	private float width;
	private float height;
	private float savedX;
	private float savedY;
	private int live;
	private Sprite sprite;
	
	public Player(World world, float x, float y) {
		this.world = world;
		this.live = 3;
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.position.set(x, y);
		// The body can tumble, and respawn resets its angle to zero.
		bodyDef.fixedRotation = false;
	
		PolygonShape shape = new PolygonShape();
		width = 0.32f;
		height = 0.32f;
		// setAsBox takes half extents, so the box is 0.64 by 0.64 world units and getWidth and
		// getHeight return the halves.
		shape.setAsBox(width, height);
	
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.restitution = 0.0f;
		fixtureDef.friction = 0.8f;
		// A density of 3 over 0.4096 square units gives a mass of about 1.23.
		fixtureDef.density = 3f;
		
		sprite = new Sprite(Asset.imageCache.get("ninja"));
		body = world.createBody(bodyDef);
		fixture = body.createFixture(fixtureDef);
		// The square sprite is sized from the image height at 48 pixels per world unit.
		sprite.setSize(sprite.getHeight()/48f, sprite.getHeight()/48f);
		sprite.setOrigin(sprite.getWidth()/2,sprite.getHeight()/2);
		sprite.getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		body.setUserData(sprite);
	}
	
	public Fixture getFixture(){
		return fixture;
	}
	
	public Body getBody(){
		return body;
	}
	
	public void fire(Vector2 v){
		savePosition();
		// The impulse acts on the centre of mass and wakes the body, so it gives no spin.
		body.applyLinearImpulse(v,body.getWorldCenter(),true);
	}
	

	public float getWidth(){
		return width;
	}
	
	public float getHeight(){
		return height;
	}
	
	public void decreaseLive(){
		// The count has no lower bound and can go below zero.
		live--;
	}
	
	public void increaseLive(){
		live++;
	}
	public void respawn(){
		// Velocities are cleared before the move so the body does not keep its old motion.
		body.setLinearVelocity(new Vector2(0,0));
		body.setAngularVelocity(0f);
		body.setTransform(savedX,savedY,0.0f);
	}
	
	public int getLive(){
		return live;
	}
	

	private void savePosition() {
		savedX = body.getPosition().x;
		savedY = body.getPosition().y;
	}
}
