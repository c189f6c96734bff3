/*
 * Builds the three platform handlers as anonymous classes and hands them to MainGame, which the
 * LWJGL3 backend then runs in its window; unlike the Games stubs, unlocked achievements and
 * submitted scores are only printed, never kept, and isSignedIn reports false until signIn is
 * called.
 */
package com.velvoria.boxninja.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.velvoria.boxninja.MainGame;
import com.velvoria.boxninja.application.AdHandler;
import com.velvoria.boxninja.application.GPSHandler;
import com.velvoria.boxninja.application.ShareHandler;

/**
 * Stand-in for the phone: runs the game in a 480x320 desktop window. Play Games, ads and sharing
 * are not there, so their handlers only print what they are asked; sign-in keeps a flag.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        GPSHandler gpsHandler = new GPSHandler() {
            boolean signedIn = false;

            @Override
            public boolean isSignedIn() {
                return signedIn;
            }

            @Override
            public void signIn() {
                System.out.println("GPS signIn");
                signedIn = true;
            }

            @Override
            public void signOut() {
                System.out.println("GPS signOut");
                signedIn = false;
            }

            @Override
            public void unlockAchievement(String achievementID) {
                System.out.println("GPS unlockAchievement " + achievementID);
            }

            @Override
            public void getAchievements() {
                System.out.println("GPS getAchievements");
            }

            @Override
            public void submitScore(String leaderboardID, int highscore) {
                System.out.println("GPS submitScore " + leaderboardID + " " + highscore);
            }

            @Override
            public void getLeaderboard(String leaderboardID) {
                System.out.println("GPS getLeaderboard " + leaderboardID);
            }
        };
        AdHandler adHandler = new AdHandler() {
            @Override
            public void showAds(boolean show) {
                System.out.println("Ads showAds " + show);
            }
        };
        ShareHandler shareHandler = new ShareHandler() {
            @Override
            public void shareScore(int score) {
                System.out.println("Share shareScore " + score);
            }
        };

        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Box Ninja");
        config.setWindowedMode(480, 320);
        new Lwjgl3Application(new MainGame(gpsHandler, adHandler, shareHandler), config);
    }
}
