/*
 * Drives the whole game headless through MainGame and the input processor each screen installs. It
 * checks the menu buttons, slings, scoring, losing, pause, the tutorial, mute and the debug input.
 * Each test builds a fresh MainGame on the shared headless backend, with preferences emptied and
 * the random seed fixed, and records in calls what the game asks of its platform handlers. Helpers
 * find buttons by text or texture, read all label text, and turn taps and slings into screen
 * touches with y counted down from the top of the 320-pixel screen.
 */
package com.velvoria.boxninja.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.velvoria.boxninja.Asset;
import com.velvoria.boxninja.Headless;
import com.velvoria.boxninja.MainGame;
import com.velvoria.boxninja.application.AdHandler;
import com.velvoria.boxninja.application.GPSHandler;
import com.velvoria.boxninja.application.ShareHandler;
import com.velvoria.boxninja.input.DebugHandler;
import com.velvoria.boxninja.input.InputHandler;
import com.velvoria.boxninja.model.Wall;
import com.velvoria.boxninja.model.WorldModel;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays the game headless through MainGame, its screens and the input processors they install,
 * one frame of 1/60 s at a time.
 */
public class GameTest {
    MainGame game;
    Preferences pref;
    /**
     * Read by the GPSHandler below, so a test can be signed in or out by setting this before a
     * tap.
     */
    boolean signedIn = false;
    /**
     * Each call to the sign-in, score, leaderboard or share handler appends one entry, so tests
     * can compare the whole sequence as one string.
     */
    final List<String> calls = new ArrayList<String>();

    @Before
    public void setUp() {
        Headless.start();
        pref = Gdx.app.getPreferences(Asset.dataStorageName);
        // Fixes where the walls are built.
        MathUtils.random.setSeed(7);
        // Only sign-in, score submission, leaderboard and share are recorded; sign-out,
        // achievements and ads do nothing.
        GPSHandler gps = new GPSHandler() {
            @Override
            public boolean isSignedIn() {
                return signedIn;
            }

            @Override
            public void signIn() {
                calls.add("signIn");
            }

            @Override
            public void signOut() {
            }

            @Override
            public void unlockAchievement(String achievementID) {
            }

            @Override
            public void getAchievements() {
            }

            @Override
            public void submitScore(String leaderboardID, int highscore) {
                calls.add("submitScore " + leaderboardID + " " + highscore);
            }

            @Override
            public void getLeaderboard(String leaderboardID) {
                calls.add("getLeaderboard " + leaderboardID);
            }
        };
        AdHandler ads = new AdHandler() {
            @Override
            public void showAds(boolean show) {
            }
        };
        ShareHandler share = new ShareHandler() {
            @Override
            public void shareScore(int score) {
                calls.add("share " + score);
            }
        };
        game = new MainGame(gps, ads, share);
        // Called by hand because the backend runs an empty adapter, not this game. Any sound
        // Asset.load makes now replaces its entry in Headless.sounds, so play counts start fresh
        // for this test.
        game.create();
        // The menu's table is laid out by its first frame.
        frames(1);
    }

    private void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Game.render passes the screen the 1/60 s delta from Headless, so each call is one
            // frame of game time.
            game.render();
        }
    }

    private InputProcessor input() {
        return Gdx.input.getInputProcessor();
    }

    private PlayScreen play() {
        return (PlayScreen) game.getScreen();
    }

    private Stage stage() {
        if (game.getScreen() instanceof MenuScreen) {
            // The menu keeps its stage in a field, while the play screen exposes its stage through
            // its UI.
            return ((MenuScreen) game.getScreen()).stage;
        }
        return (Stage) play().getUI().getStage();
    }

    /** Starts a round as the menu does, with the tutorial already seen. */
    private PlayScreen startPlay() {
        pref.putBoolean("played?", true);
        pref.flush();
        game.setScreen(new PlayScreen(game));
        return play();
    }

    /** The shown button with this text, or whose picture is the texture of this name. */
    private Button find(Group group, String name) {
        // Searches depth first and returns the first match; null means no such button is in the
        // tree.
        for (Actor actor : group.getChildren()) {
            if (actor instanceof TextButton) {
                if (((TextButton) actor).getText().toString().equals(name)) {
                    return (Button) actor;
                }
            } else if (actor instanceof Button) {
                Drawable up = ((Button) actor).getStyle().up;
                // Textures are compared by identity against the cached one, so a picture button
                // matches only while its up picture is that texture. Once a toggle swaps the
                // picture, the old name no longer finds the button.
                if (((TextureRegionDrawable) up).getRegion().getTexture() == Asset.imageCache.get(name)) {
                    return (Button) actor;
                }
            }
            // Buttons are groups too, so the search also looks inside a button after its own check
            // fails.
            if (actor instanceof Group) {
                Button found = find((Group) actor, name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private String text(Group group) {
        StringBuilder text = new StringBuilder();
        for (Actor actor : group.getChildren()) {
            if (actor instanceof Label) {
                // Labels are added in tree order, each followed by a newline, so two labels side
                // by side read as "SCORE :   1\nHIGHEST : 1". The label inside a text button is
                // included too.
                text.append(((Label) actor).getText()).append('\n');
            } else if (actor instanceof Group) {
                text.append(text((Group) actor));
            }
        }
        return text.toString();
    }

    private void tap(String name) {
        Button button = find(stage().getRoot(), name);
        // The button's centre in stage coordinates.
        Vector2 at = button.localToStageCoordinates(
                new Vector2(button.getWidth() / 2, button.getHeight() / 2));
        // Touch y counts down from the top of the 320-pixel screen while stage y counts up, so y
        // is flipped.
        input().touchDown((int) at.x, (int) (320 - at.y), 0, Input.Buttons.LEFT);
        input().touchUp((int) at.x, (int) (320 - at.y), 0, Input.Buttons.LEFT);
    }

    /**
     * Drags from the ninja so that the release gives it this speed, in world units a second; the
     * world is drawn at 32 pixels a unit. Tells whether the aim showed during the drag.
     */
    private boolean sling(float speedX, float speedY) {
        WorldModel model = play().getWorldModel();
        Body body = model.getPlayer().getBody();
        // Pixels of drag per unit of launch speed: the body's mass over 2.5, times 32 pixels a
        // unit. For a mass of 1, a speed of 5 needs 5 / 2.5 * 32 = 64 pixels.
        float pixelsPerSpeed = body.getMass() / 2.5f * 32;
        int x = Math.round(body.getPosition().x * 32);
        // The ninja's position in screen pixels, with y flipped against the screen height.
        int y = Math.round(320 - body.getPosition().y * 32);
        // The drag goes the opposite way to the flight: to the left of the ninja to fly right, and
        // down the screen, to a larger y, to fly up.
        int toX = Math.round(x - speedX * pixelsPerSpeed);
        int toY = Math.round(y + speedY * pixelsPerSpeed);
        input().touchDown(x, y, 0, Input.Buttons.LEFT);
        input().touchDragged(toX, toY, 0);
        // Read before the release, because the aim is checked while the drag is held.
        boolean aimed = !model.getAimmer().isHidden();
        input().touchUp(toX, toY, 0, Input.Buttons.LEFT);
        return aimed;
    }

    /** Lets the ninja settle on its wall, then flings it off to the left. */
    private void fall() {
        // 90 frames are 1.5 s. The 200 frames after the fling, about 3.3 s, give the ninja time to
        // drop out of play.
        frames(90);
        sling(-3, 2);
        frames(200);
    }

    @Test
    public void createLoadsTheAssetsAndShowsTheMenu() {
        assertTrue(game.getScreen() instanceof MenuScreen);
        // The menu's stage is the input processor, so touches from tap() reach it.
        assertSame(stage(), input());
        assertNotNull(Asset.imageCache.get("ninja"));
        assertNotNull(Asset.UIFont);
        assertNotNull(find(stage().getRoot(), "PLAY"));
    }

    @Test
    public void playSlidesTheNinjaUpThenOpensThePlayScreen() {
        tap("PLAY");
        // Right after the tap the menu is still shown while the ninja slides up; 20 frames later,
        // a third of a second, the play screen has taken over.
        assertTrue(game.getScreen() instanceof MenuScreen);
        frames(20);
        assertTrue(game.getScreen() instanceof PlayScreen);
        // A verify with no count expects exactly one play of the press sound.
        verify(Headless.sounds.get("pressed.wav")).play();
    }

    @Test
    public void scoreStartsSignInWhenSignedOutElseOpensTheLeaderboard() {
        tap("SCORE");
        // Signed out, SCORE asks to sign in and opens nothing. Once signedIn is true, the same tap
        // opens the leaderboard with the id the menu passes.
        assertEquals("[signIn]", calls.toString());
        signedIn = true;
        tap("SCORE");
        assertEquals("[signIn, getLeaderboard YOUR_LEADERBOARD_ID]", calls.toString());
    }

    @Test
    public void aSlingOntoTheNextWallScoresBuildsAWallAndScrolls() {
        PlayScreen screen = startPlay();
        // 90 frames let the ninja settle on its first wall before the sling reads its position.
        frames(90);
        WorldModel model = screen.getWorldModel();
        Wall old = model.currentwall;
        Wall next = model.nextwall;
        float distance = next.getBody().getPosition().x - model.getPlayer().getBody().getPosition().x;
        // Up at 7 units a second the ninja flies 2 * 7 / 9.81 seconds.
        assertTrue(sling(distance / (14 / 9.81f), 7));
        assertTrue(model.getAimmer().isHidden());
        // 240 frames, four seconds, cover the flight, the landing, the score and the scroll.
        frames(240);

        assertEquals(1, model.getScore().getScore());
        verify(Headless.sounds.get("success.wav")).play();
        assertSame(next, model.currentwall);
        assertNotSame(next, model.nextwall);
        // The new next wall is neither the wall just reached nor the wall left behind.
        assertNotSame(old, model.nextwall);
        assertEquals(3, model.getWorld().getBodyCount());
        // The view has scrolled so that the wall landed on sits in its left third, with the new
        // wall to its right.
        assertTrue(next.getBody().getPosition().x < model.viewWidth / 3);
        assertTrue(model.nextwall.getBody().getPosition().x > next.getBody().getPosition().x);

        // Box2D may name the two fixtures of a landing in either order.
        Contact landing = mock(Contact.class);
        when(landing.getFixtureA()).thenReturn(model.nextwall.getFixture());
        when(landing.getFixtureB()).thenReturn(model.getPlayer().getFixture());
        screen.worldcontroller.beginContact(landing);
        // Box2D does not step sleeping bodies, so the resting ninja is woken for the frames after
        // the faked contact.
        model.getPlayer().getBody().setAwake(true);
        frames(60);
        // The faked landing on the next wall counts as a second point.
        assertEquals(2, model.getScore().getScore());
    }

    @Test
    public void landingBackOnTheSameWallGivesNoPointAndTheSlingWorksAgain() {
        PlayScreen screen = startPlay();
        frames(90);
        WorldModel model = screen.getWorldModel();
        Wall current = model.currentwall;
        // Straight up at 3 units a second, then 120 frames, two seconds, to rise and come down on
        // the same wall.
        sling(0, 3);
        frames(120);
        assertEquals(0, model.getScore().getScore());
        assertSame(current, model.currentwall);

        // The aim shows again and the release sends the ninja upward, so a landing on the same
        // wall leaves the sling usable.
        assertTrue(sling(0, 3));
        assertTrue(model.getPlayer().getBody().getLinearVelocity().y > 0);
    }

    @Test
    public void aFallShowsTheLoseDialogStoresTheHigherScoreAndSubmitsIt() {
        signedIn = true;
        // One point before the fall, which beats the stored best of 0 that emptied preferences
        // give.
        startPlay().getWorldModel().getScore().increase();
        fall();

        verify(Headless.sounds.get("fall.wav")).play();
        String shown = text(stage().getRoot());
        // The shown text is passed as the message, so a failure prints everything on screen.
        assertTrue(shown, shown.contains("SCORE :   1\nHIGHEST : 1"));
        assertEquals(1, pref.getInteger("highest"));
        // Signed in, the new best of 1 is submitted once, to the id the game uses.
        assertEquals("[submitScore YOUR_LEADERBOARD_ID 1]", calls.toString());

        tap("SHARE");
        // SHARE passes the high score, 1 here; entry 1 is the one that follows the submit.
        assertEquals("share 1", calls.get(1));
        tap("OKAY");
        assertTrue(game.getScreen() instanceof MenuScreen);
    }

    @Test
    public void aLowerScoreKeepsTheStoredHighScoreAndSignedOutNothingIsSubmitted() {
        // Put but not flushed, so the game sees the 5 only through the Preferences object that
        // getPreferences hands out for this name.
        pref.putInteger("highest", 5);
        startPlay();
        fall();

        String shown = text(stage().getRoot());
        // A round score of 0 is below the stored 5, so 5 stays the highest. signedIn is still
        // false, so nothing is submitted.
        assertTrue(shown, shown.contains("SCORE :   0\nHIGHEST : 5"));
        assertEquals(5, pref.getInteger("highest"));
        assertTrue(calls.isEmpty());
        tap("SHARE");
        // Sharing sends the high score, 5, not the round's 0.
        assertEquals("[share 5]", calls.toString());
    }

    @Test
    public void pauseButtonAndBackKeyStopTheWorldUntilResumeAndExitGoesToTheMenu() {
        PlayScreen screen = startPlay();
        Body body = screen.getWorldModel().getPlayer().getBody();
        float y = body.getPosition().y;
        // "pause", like the other picture buttons, is found by texture name, not by text.
        tap("pause");
        assertTrue(text(stage().getRoot()).contains("PAUSE"));
        frames(30);
        // The y is exactly the same after 30 frames, because the world does not step while paused.
        assertEquals(y, body.getPosition().y, 0);

        tap("RESUME");
        frames(30);
        // After RESUME the world steps again so the body moves, and the resume button has been
        // removed.
        assertTrue(body.getPosition().y != y);
        assertNull(find(stage().getRoot(), "RESUME"));

        // The back key, sent straight to the installed processor, pauses the game the same way.
        input().keyDown(Input.Keys.BACK);
        assertTrue(screen.pause);
        tap("EXIT");
        assertTrue(game.getScreen() instanceof MenuScreen);
        // Leaving the play screen leaves its stage with no actors.
        assertEquals(0, ((Stage) screen.getUI().getStage()).getActors().size);
    }

    @Test
    public void theTutorialShowsItselfOnTheFirstPlayOnlyAndTheQuestionButtonShowsItAgain() {
        // No "played?" flag is set here, since Headless.start emptied the preferences, so this
        // first play screen shows the tutorial and sets the flag at once.
        game.setScreen(new PlayScreen(game));
        assertNotNull(find(stage().getRoot(), "OKAY"));
        assertTrue(pref.getBoolean("played?"));
        tap("OKAY");
        // The tutorial is expected to be gone after 30 more frames.
        frames(30);
        assertNull(find(stage().getRoot(), "OKAY"));

        game.setScreen(new PlayScreen(game));
        assertNull(find(stage().getRoot(), "OKAY"));
        // The question button reopens the tutorial and pauses the game until OKAY is tapped.
        tap("question");
        assertTrue(play().pause);
        tap("OKAY");
        assertFalse(play().pause);
    }

    @Test
    public void theSoundButtonTogglesMuteAndItsIconAndNoSoundPlaysWhileMuted() {
        startPlay();
        // Muting swaps the button's picture from "sound" to "mute", so the "sound" name no longer
        // finds it and "mute" does.
        tap("sound");
        assertTrue(pref.getBoolean("mute"));
        assertNull(find(stage().getRoot(), "sound"));
        Asset.play("pressed");
        // While muted, Asset.play is expected not to reach the sound at all.
        verify(Headless.sounds.get("pressed.wav"), never()).play();

        tap("mute");
        assertFalse(pref.getBoolean("mute"));
        assertNotNull(find(stage().getRoot(), "sound"));
        Asset.play("pressed");
        // Unmuted, the same call plays the sound once.
        verify(Headless.sounds.get("pressed.wav")).play();
    }

    @Test
    public void debugHandlerTurnsAReleaseIntoWallGeneration() {
        PlayScreen screen = startPlay();
        WorldModel model = screen.getWorldModel();
        Wall next = model.nextwall;
        InputHandler handler = new InputHandler(screen);
        handler.setCommand(new DebugHandler(screen.worldcontroller));
        // A touchDown and touchUp at the same point make a release with no drag. With DebugHandler
        // as the command, one frame later the next wall is current and a new one follows.
        handler.touchDown(10, 10, 0, Input.Buttons.LEFT);
        handler.touchUp(10, 10, 0, Input.Buttons.LEFT);
        frames(1);
        assertSame(next, model.currentwall);
        assertNotSame(next, model.nextwall);
    }
}
