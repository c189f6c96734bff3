package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the banner view of Google's mobile ads SDK, which is not served here: a plain view
 * of the banner's size. Ads are not rebuilt, so loading one does nothing and the view shows only
 * its background.
 */
public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
    }

    /**
     * This stub ignores the id, whereas the real AdView stores it.
     */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void loadAd(AdRequest adRequest) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The banner keeps its own size instead of filling the space its parent offers.
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }
}
