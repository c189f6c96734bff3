/*
 * Android entry point: it sets up a full-screen window, creates the game-services helper, a banner
 * ad and a share action, wraps them in the three handler interfaces and passes them to MainGame.
 * The libGDX view and the banner are stacked in one RelativeLayout, with the banner pinned to the
 * top-right corner. onStart and onStop pass the activity's start and stop on to the helper.
 */
package com.velvoria.boxninja;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvoria.boxninja.application.AdHandler;
import com.velvoria.boxninja.application.GPSHandler;
import com.velvoria.boxninja.application.ShareHandler;

public class MainActivity extends AndroidApplication implements GameHelper.GameHelperListener{
	private GameHelper gamehelper;
	private AdView adView;

	@Override
	public void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        RelativeLayout layout = new RelativeLayout(this);
        // requestWindowFeature has to come before setContentView at the end of onCreate; Android
        // rejects it once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		gamehelper = new GameHelper(this, GameHelper.CLIENT_GAMES);

        final AdRequest adRequest = new AdRequest.Builder().build();

        adView = new AdView(this);
        adView.setAdUnitId("YOUR_AD_UNIT_ID");
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
        // Lets the game toggle the banner; GONE, unlike INVISIBLE, also gives the banner's space
        // back to the layout.
        AdHandler handler = new AdHandler() {
            @Override
            public void showAds(boolean show) {
                if (show)
                    adView.setVisibility(View.VISIBLE);
                else
                    adView.setVisibility(View.GONE);
            }
        };
        adView.setVisibility(View.VISIBLE);





		GPSHandler google = new GPGSHandler(gamehelper, this);
        // Sends the score as plain text through the system chooser, so the user picks the app that
        // receives it.
        ShareHandler shareHandler = new ShareHandler() {
            @Override
            public void shareScore(int score) {
                String appurl = "https://play.google.com/store/apps/details?id=com.velvoria.boxninja";
                String message = "I  scored " + score + " points on BOX NINJA! " + appurl;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_TEXT, message);

                startActivity(Intent.createChooser(shareIntent, "Share Using"));
            }
        };


        RelativeLayout.LayoutParams adParams =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        adParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		MainGame game = new MainGame(google,handler, shareHandler);
        View view  = initializeForView(game);
        adView.setBackgroundColor(Color.BLACK);
        layout.addView(view);
        // Added after the game view, so where the two overlap the banner is drawn above the game.
        layout.addView(adView,adParams);
        setContentView(layout);


        // The activity is passed as the listener; onSignInSucceeded and onSignInFailed below are
        // its callbacks.
        gamehelper.setup(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gamehelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gamehelper.onStop();
	}
	@Override
	public void onSignInFailed() {
	}

	@Override
	public void onSignInSucceeded() {
	}



	public void log(String input) {
		Log.d("APP", input);
	}
}
