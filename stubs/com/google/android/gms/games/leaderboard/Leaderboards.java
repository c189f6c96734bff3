package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play Games leaderboards, which are not served here: each board keeps the local
 * player's best submitted score, and the boards screen is a plain intent.
 */
public class Leaderboards {
    public static final String ACTION_SHOW_LEADERBOARDS = "stub.games.SHOW_LEADERBOARDS";

    private final Map<String, Long> best = new HashMap<String, Long>();

    /**
     * apiClient is ignored; Play Games requires it connected.
     */
    public void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
        Long old = best.get(leaderboardId);
        if (old == null || score > old) {
            best.put(leaderboardId, score);
        }
    }

    /**
     * The best score submitted to the board, or null when none was.
     */
    public Long getScore(String leaderboardId) {
        return best.get(leaderboardId);
    }

    public Intent getAllLeaderboardsIntent(GoogleApiClient apiClient) {
        return new Intent(ACTION_SHOW_LEADERBOARDS);
    }
}
