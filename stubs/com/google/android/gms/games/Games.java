package com.google.android.gms.games;

import com.google.android.gms.games.achievement.Achievements;
import com.google.android.gms.games.leaderboard.Leaderboards;

/**
 * Stand-in for the entry point of Google Play Games services, which is not served here; its
 * leaderboards and achievements are kept in this process for the local player.
 */
public final class Games {
    public static final Leaderboards Leaderboards = new Leaderboards();
    public static final Achievements Achievements = new Achievements();

    private Games() {
    }
}
