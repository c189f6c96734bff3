package com.google.android.gms.ads;

/**
 * Stand-in for a banner size of Google's mobile ads SDK, which is not served here; sizes are in
 * density-independent pixels.
 */
public class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    final int width;
    final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
