/*
 * Game-services calls the game makes: sign-in, achievements, score submission and leaderboards;
 * GPGSHandler implements them on Android.
 */
package com.velvoria.boxninja.application;

public interface GPSHandler {

	public boolean isSignedIn();

	public void signIn();
	
	public void signOut();
	
	public void unlockAchievement(String achievementID);
	
	public void getAchievements();
	
	public void submitScore(String leaderboardID, int highscore);
	
	public void getLeaderboard(String leaderboardID);

}
