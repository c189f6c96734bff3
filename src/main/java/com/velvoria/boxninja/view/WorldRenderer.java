/*
 * Draws the play world each frame through the model's camera: the background, then each Box2D body
 * that carries a Sprite as user data, then the aimer sprite. After the batch ends, the aimer line
 * is drawn by a ShapeRenderer with the same projection. presentBg() scrolls the background by
 * moving its texture coordinates.
 */
package com.velvoria.boxninja.view;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.utils.Array;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.screens.PlayScreen;

public class WorldRenderer {

	private SpriteBatch batch;
	private ShapeRenderer shaperenderer;
	/**
	 * Reused each frame so listing bodies does not allocate a new array.
	 */
	private Array<Body> bodies;
	private Sprite background;
	float scrollTimer;

	public WorldRenderer() {
		scrollTimer = 0;
		batch = new SpriteBatch();
		shaperenderer = new ShapeRenderer();
		bodies = new Array<Body>();

		Texture bg = Asset.imageCache.get("bg");
		// Repeat wrapping lets texture coordinates past 1 tile the image, which presentBg() relies
		// on.
		bg.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
		background = new Sprite(bg);
		// Scales pixels to world units at 32 per unit, so a 480-pixel-wide texture becomes 15
		// units wide.
		background.setSize(background.getWidth() / 32f,
				background.getHeight() / 32f);
	}

	public void render(PlayScreen screen) {
		batch.setProjectionMatrix(screen.getWorldModel().getCam().combined);
		batch.begin();

		background.draw(batch);

		screen.getWorldModel().getWorld().getBodies(bodies);
		for (int i = 0; i < bodies.size; ++i) {
			Body body = bodies.get(i);
			if (body.getUserData() instanceof Sprite) {
				Sprite sprite = (Sprite) body.getUserData();
				// Box2D gives the body's centre while a sprite is placed by its lower-left corner,
				// so half the size is subtracted.
				sprite.setPosition(
						body.getPosition().x - sprite.getWidth() / 2,
						body.getPosition().y - sprite.getHeight() / 2);
				sprite.setRotation(body.getAngle() * MathUtils.radiansToDegrees);
				sprite.draw(batch);
			}
		}

		screen.getWorldModel().getAimmer().draw(batch);

		// The batch is ended before the shape renderer draws, since the two cannot draw at once.
		batch.end();
		shaperenderer.setProjectionMatrix(batch.getProjectionMatrix());
		screen.getWorldModel().getAimmer().drawLine(shaperenderer);

	}

	public void dispose() {
		batch.dispose();
		shaperenderer.dispose();
	}

	public void presentBg() {
		// Moves 0.67 texture widths per second, about 0.011 per frame at 60 fps, and wraps back to
		// 0 after passing 1.
		scrollTimer += 0.67f * Gdx.graphics.getDeltaTime();
		if (scrollTimer > 1)
			scrollTimer = 0;
		background.setU(scrollTimer);
		// U2 stays one full width past U, so one whole copy of the image is always shown and
		// shifted.
		background.setU2(scrollTimer + 1);
	}
}
