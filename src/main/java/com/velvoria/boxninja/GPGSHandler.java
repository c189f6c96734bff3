/*
 * Implements GPSHandler on Android by forwarding to a GameHelper and, for screens, to the
 * MainActivity that starts them. The achievement, score and leaderboard calls first check that the
 * player is signed in and do nothing otherwise, so the game can call them while signed out.
 */
package com.velvoria.boxninja;

import com.google.android.gms.games.Games;
import com.velvoria.boxninja.application.GPSHandler;

public class GPGSHandler implements GPSHandler {


    GameHelper  gameHelper;
    MainActivity main;

    public GPGSHandler(GameHelper gameHelper, MainActivity main) {
        this.gameHelper = gameHelper;
        this.main = main;

    }


    @Override
    public boolean isSignedIn() {
        return gameHelper.isSignedIn();
    }

    @Override
    public void signIn() {
        main.log("SIGNINGIN MAN");
        try {
            // Sign-in is posted to the activity's UI thread instead of running on whatever thread
            // the game calls from, such as the libGDX render thread.
            main.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    gameHelper.beginUserInitiatedSignIn();
                }
            });
        } catch (final Exception ex) {
        }
    }

    @Override
    public void signOut() {
        gameHelper.signOut();
    }

    @Override
    public void unlockAchievement(String achievementID) {
        if (gameHelper.isSignedIn())
            Games.Achievements.unlock(gameHelper.getApiClient(),achievementID);
    }

    @Override
    public void getAchievements() {
        if (isSignedIn())
            main.startActivityForResult(Games.Achievements.getAchievementsIntent(gameHelper.getApiClient()), 5001);

    }

    @Override
    public void submitScore(String leaderboardID, int highscore) {
        if (gameHelper.isSignedIn()){
            gameHelper.submitScore(leaderboardID,highscore);
        }
    }

    @Override
    public void getLeaderboard(String leaderboardID) {
        if (isSignedIn()){
                main.startActivityForResult(gameHelper.getLeaderBoard(), 5001);
        }
    }
}
