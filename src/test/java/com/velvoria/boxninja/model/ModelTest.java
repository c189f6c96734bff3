/*
 * Unit checks of the model on the headless backend: the widths WallFactory gives 52 walls in a
 * row, and a player's respawn and life count. Before each test, setUp starts the backend and loads
 * the assets.
 */
package com.velvoria.boxninja.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.Headless;

import org.junit.Before;
import org.junit.Test;

public class ModelTest {

    @Before
    public void setUp() {
        Headless.start();
        Asset.load();
    }

    @Test
    public void wallsAreFourBlocksButThreeEveryFifthAndTwoEveryTwentyFifth() {
        // A world with downward gravity of 9.81 that lets resting bodies sleep.
        WallFactory factory = new WallFactory(new World(new Vector2(0, -9.81f), true));
        // The first wall is pass -1, so wall i is pass i - 1.
        float[] widths = new float[52];
        for (int i = 0; i < widths.length; i++) {
            // Dividing by 0.32 turns each width into the block count that the assertions compare.
            widths[i] = factory.generateWall(5f, 10f).getWidth() / 0.32f;
        }
        // Walls 0 and 1 are passes -1 and 0, and neither one is shortened.
        assertEquals(4, widths[0], 1e-4f);
        assertEquals(4, widths[1], 1e-4f);
        assertEquals(3, widths[6], 1e-4f);
        assertEquals(4, widths[7], 1e-4f);
        // Wall 26 is pass 25, a multiple of both 25 and 5, and it gets two blocks, so the
        // twenty-fifth rule wins over the fifth. Wall 51, pass 50, checks that the rule repeats.
        assertEquals(2, widths[26], 1e-4f);
        assertEquals(4, widths[27], 1e-4f);
        assertEquals(2, widths[51], 1e-4f);
    }

    @Test
    public void respawnReturnsThePlayerToWhereItWasLastFiredFromAndLivesCount() {
        WorldModel model = new WorldModel();
        Player player = model.getPlayer();
        Body body = player.getBody();
        Vector2 from = body.getPosition().cpy();
        player.fire(new Vector2(4, 8));
        // Thirty steps of 1/60 s, half a second of flight, each with 8 velocity and 3 position
        // iterations.
        for (int i = 0; i < 30; i++) {
            model.getWorld().step(1 / 60f, 8, 3);
        }
        assertTrue(body.getPosition().dst(from) > 1);

        player.respawn();
        assertEquals(from.x, body.getPosition().x, 1e-4f);
        assertEquals(from.y, body.getPosition().y, 1e-4f);
        assertEquals(0, body.getLinearVelocity().len(), 0);

        assertEquals(3, player.getLive());
        player.decreaseLive();
        player.decreaseLive();
        assertEquals(1, player.getLive());
        player.increaseLive();
        assertEquals(2, player.getLive());
    }
}
