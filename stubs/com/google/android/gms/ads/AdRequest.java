package com.google.android.gms.ads;

/**
 * Stand-in for the ad request of Google's mobile ads SDK, which is not served here. It carries
 * nothing, since no ad is fetched.
 */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
