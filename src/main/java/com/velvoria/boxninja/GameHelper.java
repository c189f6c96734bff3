package com.velvoria.boxninja;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

/**
 * Keeps the Play Games connection in step with the activity: setup() builds the client, a sign-in
 * connects it, onStop() drops the connection and onStart() brings it back for a player who signed
 * in and did not sign out.
 */
public class GameHelper {
    /**
     * A bit flag. setup builds a client only when clientsToUse has this bit. Without a client,
     * every other method throws NullPointerException.
     */
    public static final int CLIENT_GAMES = 1;

    /**
     * Hears how each connection attempt went.
     */
    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    Activity activity;
    int requestedClients;
    GameHelperListener listener;
    GoogleApiClient apiClient;
    /**
     * Only a successful connection sets this, and only signOut clears it. onStop leaves it set, so
     * the next onStart reconnects.
     */
    boolean connectOnStart = false;

    public GameHelper(Activity activity, int clientsToUse) {
        this.activity = activity;
        requestedClients = clientsToUse;
    }

    public void setup(GameHelperListener listener) {
        this.listener = listener;
        if ((requestedClients & CLIENT_GAMES) != 0) {
            apiClient = new GoogleApiClient.Builder(activity).build();
        }
    }

    public void onStart(Activity activity) {
        this.activity = activity;
        if (connectOnStart) {
            connect();
        }
    }

    public void onStop() {
        apiClient.disconnect();
    }

    public void beginUserInitiatedSignIn() {
        connect();
    }

    /**
     * Both sign-in and the reconnect in onStart come through here, so the listener hears about
     * each of them.
     */
    private void connect() {
        apiClient.connect();
        if (apiClient.isConnected()) {
            // Remembered so the next onStart reconnects without asking again.
            connectOnStart = true;
            listener.onSignInSucceeded();
        } else {
            listener.onSignInFailed();
        }
    }

    public boolean isSignedIn() {
        return apiClient.isConnected();
    }

    /**
     * This clears the flag as well as the connection, so the next onStart stays signed out.
     */
    public void signOut() {
        connectOnStart = false;
        apiClient.disconnect();
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }

    public void submitScore(String leaderboardId, int score) {
        Games.Leaderboards.submitScore(apiClient, leaderboardId, score);
    }

    /**
     * The screen of all leaderboards, so the caller need not name one.
     */
    public Intent getLeaderBoard() {
        return Games.Leaderboards.getAllLeaderboardsIntent(apiClient);
    }
}
