/*
 * Robolectric tests of the Android side: the window and layout MainActivity builds, the ad banner,
 * the share chooser, Play Games sign-in across the activity lifecycle, the score and achievement
 * screens, and GameHelper's listener. setUp gives each test a freshly created, started and resumed
 * activity. The signIn() helper also drains the main looper, so any work the sign-in queued has
 * run before a test reads the state.
 */
package com.velvoria.boxninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;
import com.velvoria.boxninja.application.GPSHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts MainActivity as Robolectric starts an activity and reaches the handlers through the
 * MainGame that it made.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    ActivityController<MainActivity> controller;
    MainActivity activity;
    MainGame game;
    GPSHandler gps;

    @Before
    public void setUp() {
        // Create, start and resume take the activity through the callbacks a device runs before it
        // is shown.
        controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
        activity = controller.get();
        // The application listener is the MainGame the activity built, and the platform handlers
        // are reached through it.
        game = (MainGame) activity.getApplicationListener();
        gps = game.getGpshandler();
    }

    private RelativeLayout layout() {
        // The first child of the content root is expected to be the activity's RelativeLayout; the
        // cast fails otherwise.
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (RelativeLayout) content.getChildAt(0);
    }

    private void signIn() {
        gps.signIn();
        // Idling runs anything the sign-in posted to the main looper, so isSignedIn is read only
        // after that work.
        shadowOf(activity.getMainLooper()).idle();
    }

    @Test
    public void startsFullScreenWithTheBannerOverTheGameViewsTopRight() {
        assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertTrue((activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        RelativeLayout layout = layout();
        // The game's view is at index 0 and the banner at index 1. A later child is drawn over an
        // earlier one, so the banner sits on top of the game.
        assertEquals(2, layout.getChildCount());
        assertSame(((AndroidGraphics) activity.getGraphics()).getView(), layout.getChildAt(0));
        AdView banner = (AdView) layout.getChildAt(1);
        int[] rules = ((RelativeLayout.LayoutParams) banner.getLayoutParams()).getRules();
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void stopAndStartKeepASignedInPlayerAndNotOneWhoSignedOut() {
        signIn();
        // Stopping is expected to drop the connection while the player stays signed in; restarting
        // brings it back because the player never signed out.
        controller.pause().stop();
        assertFalse(gps.isSignedIn());
        controller.restart().resume();
        assertTrue(gps.isSignedIn());

        gps.signOut();
        // After signOut, the same stop and restart cycle is expected to leave the player
        // disconnected.
        controller.pause().stop().restart().resume();
        assertFalse(gps.isSignedIn());
    }

    @Test
    public void adHandlerHidesAndShowsTheBanner() {
        View banner = layout().getChildAt(1);
        // No looper idle comes between the call and the check, so the visibility change is
        // expected to happen on the calling thread.
        game.getAdHandler().showAds(false);
        assertEquals(View.GONE, banner.getVisibility());
        game.getAdHandler().showAds(true);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void shareScoreOpensAChooserOverPlainTextWithTheScoreAndStoreLink() {
        game.getShareHandler().shareScore(42);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser wraps the send intent that carries the text in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The spaces on both sides require 42 to appear as a separate word, so a text containing
        // only 142 would fail.
        assertTrue(text.contains(" 42 "));
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.velvoria.boxninja"));
    }

    @Test
    public void signInAndSignOut() {
        assertFalse(gps.isSignedIn());
        signIn();
        assertTrue(gps.isSignedIn());
        gps.signOut();
        assertFalse(gps.isSignedIn());
    }

    @Test
    public void leaderboardRecordsAScoreAndOpensForResult5001() {
        signIn();
        gps.submitScore("board", 12);
        // After a signed-in submit, the leaderboard keeps the score as a Long under the board's
        // id.
        assertEquals(Long.valueOf(12), Games.Leaderboards.getScore("board"));

        gps.getLeaderboard("board");
        // The leaderboard screen is started for a result; the test expects request code 5001 and
        // the show-leaderboards action.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(Leaderboards.ACTION_SHOW_LEADERBOARDS, started.intent.getAction());
    }

    @Test
    public void achievementsUnlockAndOpenForResult5001() {
        signIn();
        gps.unlockAchievement("first");
        assertTrue(Games.Achievements.isUnlocked("first"));

        gps.getAchievements();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5001, started.requestCode);
        assertEquals(Achievements.ACTION_SHOW_ACHIEVEMENTS, started.intent.getAction());
    }

    @Test
    public void signedOutNothingIsRecordedOrStarted() {
        // No signIn comes first, so the player is signed out, as setUp leaves it. The "quiet" ids
        // are used by no other test, so anything found under them could only come from these
        // calls.
        gps.submitScore("quiet", 3);
        gps.unlockAchievement("quiet");
        gps.getLeaderboard("quiet");
        gps.getAchievements();

        assertNull(Games.Leaderboards.getScore("quiet"));
        assertFalse(Games.Achievements.isUnlocked("quiet"));
        // Neither screen opened, so no activity was started for a result.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void listenerHearsTheSignInAndTheReconnect() {
        final List<String> heard = new ArrayList<String>();
        // A GameHelper of its own, built outside the activity, so only the listener below hears
        // its callbacks.
        GameHelper helper = new GameHelper(activity, GameHelper.CLIENT_GAMES);
        helper.setup(new GameHelper.GameHelperListener() {
            @Override
            public void onSignInFailed() {
                heard.add("failed");
            }

            @Override
            public void onSignInSucceeded() {
                heard.add("succeeded");
            }
        });
        // Before any sign-in, onStart does not connect, so nothing is reported, not even a
        // failure.
        helper.onStart(activity);
        assertTrue(heard.isEmpty());

        // The client connects at once, so the sign-in succeeds and marks the helper to reconnect
        // on start. onStop then disconnects, and the next onStart connects again, which gives a
        // second success.
        helper.beginUserInitiatedSignIn();
        helper.onStop();
        helper.onStart(activity);
        assertEquals(2, heard.size());
        assertTrue(heard.get(0).equals("succeeded") && heard.get(1).equals("succeeded"));
    }
}
