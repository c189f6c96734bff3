package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' API client, which is not served here: the local player
 * connects at once, with no account picker and no network.
 */
public class GoogleApiClient {
    private boolean connected = false;

    public void connect() {
        // Unlike the real client, this connects synchronously.
        connected = true;
    }

    public void disconnect() {
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
