/*
 * Advances the Box2D world each frame and runs the game's turn cycle as a state machine over
 * STATE. A launch wakes the player's body and disables input; when the body sleeps again, a
 * landing on the next wall scores and leads to WALLGENERATING, which promotes that wall and
 * generates another, then MOVECAMERA scrolls every body left and re-enables input. Any other
 * landing returns to LISTENING, and dropping below y 0 leads to SHOWLOSE, which plays the fall
 * sound, shows the lose popup and submits once before LOSE. The contact callback records in pass
 * whether the player touched the next wall.
 */
package com.velvoria.boxninja.controller;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.model.Player;
import com.velvoria.boxninja.model.Score;
import com.velvoria.boxninja.model.WallFactory;
import com.velvoria.boxninja.model.WorldModel;
import com.velvoria.boxninja.screens.PlayScreen;
import com.velvoria.boxninja.states.STATE;

public class WorldController implements ContactListener {
    /**
     * Starts in INITIATING; LOSE has no case in update, so once it is reached only the physics
     * step keeps running.
     */
    STATE state = STATE.INITIATING;
    PlayScreen screen;
    WorldModel worldmodel;
    OrthographicCamera camera;
    Player player;
    Array<Body> bodies;
    float width;
    float height;
    /**
     * True only while the most recent contact was between the player and the next wall.
     */
    boolean pass = false;
    Score score;
    World world;
    WallFactory factory;

    /**
     * Model objects are cached once here; the walls are read through worldmodel on every use
     * because WALLGENERATING replaces them.
     */
    public WorldController(PlayScreen screen) {
        this.worldmodel = screen.getWorldModel();
        this.screen = screen;
        camera = worldmodel.getCam();
        player = worldmodel.getPlayer();
        bodies = new Array<>();
        width = worldmodel.viewWidth;
        height = worldmodel.viewHeight;
        score = worldmodel.getScore();
        world = worldmodel.getWorld();
        factory = worldmodel.getWallFactory();

    }

    public void update(float delta) {

        // Box2D fires beginContact during step when this is the world's contact listener, so pass
        // is current before the switch reads it.
        world.step(delta, worldmodel.VELOCITYITERATIONS, worldmodel.POSITIONITERATIONS);

        switch (state) {
            case INITIATING:
                if (player.getBody().isAwake()) {
                    state = STATE.LISTENING;
                }
                break;

            // Any wake of the player's body counts as a launch; input is disabled so no second
            // launch can start mid-flight.
            case LISTENING:
                if (player.getBody().isAwake()) {
                    Asset.play("jump");
                    screen.getGameinput().disable();
                    state = STATE.FIRING;
                }
                break;

            case FIRING:
                // A sleeping body means the jump has ended: a landing on the next wall scores and
                // advances, anything else just re-enables input.
                if (!player.getBody().isAwake()) {
                    if (pass) {
                        Asset.play("success");
                        score.increase();
                        pass = false;
                        state = STATE.WALLGENERATING;
                    } else {
                        screen.getGameinput().enable();
                        state = STATE.LISTENING;
                    }
                }

                // Checked after the landing test, so a fall below y 0 overrides whatever state was
                // chosen above in the same step.
                if (player.getBody().getPosition().y < 0) {
                    state = STATE.SHOWLOSE;
                }

                break;


            case WALLGENERATING:

                // The old wall is deleted before its reference is replaced; the wall just landed
                // on becomes the current one.
                worldmodel.currentwall.delete();
                worldmodel.currentwall = worldmodel.nextwall;
                float middle = worldmodel.currentwall.getBody().getPosition().x +  worldmodel.viewWidth / 4;
                // The new wall goes between one wall width past the midpoint and half a screen
                // minus three wall widths further; in the 15-unit view, with a four-block wall
                // (half width 1.28) at x 5, middle is 8.75, start 10.03, end 12.41.
                float endpoint = middle + ((width / 2) - ( worldmodel.currentwall.getWidth() * 3));
                float startpoint = middle + worldmodel.currentwall.getWidth();
                worldmodel.nextwall = factory.generateWall(startpoint, endpoint);
                state = STATE.MOVECAMERA;
                break;

            case MOVECAMERA:
                move(worldmodel.getWorld());
                screen.getRenderer().presentBg();
                // Bodies keep scrolling until the new current wall passes a third of the view, x 5
                // in the 15-unit view.
                if (worldmodel.currentwall.getBody().getPosition().x < worldmodel.viewWidth / 3 ) {
                    screen.getGameinput().enable();
                    state = STATE.LISTENING;
                }
                break;

            case SHOWLOSE:
                Asset.play("fall");
                screen.getUI().poplose();

                screen.submit();
                state = STATE.LOSE;
                break;
        }

    }

    /**
     * The next update acts on the given state.
     */
    public void setState(STATE state) {
        this.state = state;
    }

    /**
     * Scrolls the scene by moving every body, player and walls alike, left by 10 units per second
     * of frame time, e.g. 0.16 units at a delta of 0.016; setTransform places each body directly,
     * keeping its angle and y.
     */
    private void move(World world) {
        // getBodies refills the reused array with the world's current bodies.
        world.getBodies(bodies);

        for (int i = 0; i < bodies.size; i++) {
            Body body = bodies.get(i);

            float x = body.getPosition().x - (10 * Gdx.graphics.getDeltaTime());

            body.setTransform(x, body.getPosition().y, body.getAngle());
        }

    }


    @Override
    public void beginContact(Contact contact) {
        // Box2D may report the player and the next wall in either order; each new contact
        // overwrites pass, so touching anything else sets it false.
        pass = player.getFixture() == contact.getFixtureA() && worldmodel.nextwall.getFixture() == contact.getFixtureB()
                || player.getFixture() == contact.getFixtureB() && worldmodel.nextwall.getFixture() == contact.getFixtureA();
    }

    @Override
    public void endContact(Contact contact) {

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {

    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {

    }
}
