package com.google.android.gms.games.achievement;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for Play Games achievements, which are not served here: unlocked ids are kept for the
 * local player, and the achievements screen is a plain intent.
 */
public class Achievements {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "stub.games.SHOW_ACHIEVEMENTS";

    private final Set<String> unlocked = new HashSet<String>();

    /**
     * Ignores apiClient; Play Games requires it connected.
     */
    public void unlock(GoogleApiClient apiClient, String achievementId) {
        unlocked.add(achievementId);
    }

    public boolean isUnlocked(String achievementId) {
        return unlocked.contains(achievementId);
    }

    public Intent getAchievementsIntent(GoogleApiClient apiClient) {
        return new Intent(ACTION_SHOW_ACHIEVEMENTS);
    }
}
