/*
 * Shows a splash screen with a rotating logo and starts loading an interstitial ad, then after a
 * fixed delay opens the home screen and closes itself. A counter kept in shared preferences
 * alternates between 1 and 2 each time the delayed task runs, so the ad is offered only on
 * launches where the stored value is 1. The screen is kept on while the splash is showing.
 */
package com.tornelor.cutter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.tornelor.home.ActHome;

public class Totalvideoconverterhome extends Activity {

	ImageView logoView;
	Animation rotateAnimation;
	/**
	 * Delay in milliseconds before the home screen opens: 5000 gives five seconds.
	 */
	private static int splashDelay = 5000;

	// SharedPreferences ID
	SharedPreferences prefs;

	// Ad counter value loaded from SharedPreferences
	int adCount;
	private InterstitialAd interstitialAd;


	@Override
	public void onBackPressed (){
		finish();
		// Ends the whole process, so the pending delayed task never runs and the home screen never
		// opens.
		System.exit(0);
	}

	@Override
	protected void onCreate (Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_splash);
		rotateAnimation= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Get SharedPreferences ID
		prefs = getSharedPreferences("myadpref_l", MODE_PRIVATE);

		interstitialAd = new InterstitialAd(this);

		interstitialAd.setAdUnitId(UILApplication.interstitialAdUnitId);

		AdRequest adRequest = new AdRequest.Builder().tagForChildDirectedTreatment(true)
				.build();

		interstitialAd.loadAd(adRequest);
		// A missing key reads as 1, so the first launch is an ad launch.
		adCount = prefs.getInt("adcount_l", 1);

		logoView=findViewById(R.id.img_logo);
		logoView.startAnimation(rotateAnimation);
		// The task runs on the main thread after splashDelay, using the adCount value read above.
		new Handler().postDelayed(new Runnable(){
			@Override
			public void run() {


				Intent mainIntent = new Intent(Totalvideoconverterhome.this,ActHome.class);
				Totalvideoconverterhome.this.startActivity(mainIntent);

				// Show the interstitial on every other launch
				if(adCount == 1){

					// If the ad has not loaded within the delay it is skipped, yet the counter
					// still flips to 2, so the next launch shows none either way.
					if (interstitialAd.isLoaded()) {
						interstitialAd.show();
					}
					// Save your preference
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("adcount_l", 2);
					editor.commit();

					System.out.println("Value of 4 " + adCount);

					Log.wtf("Value of 4 ", adCount +"");

				}else if(adCount == 2){

					// Save your preference
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("adcount_l", 1);
					editor.commit();

					System.out.println("Value of Other " + adCount);

					Log.wtf("Value of Other ", adCount +"");

				}

				// Any stored value other than 1 or 2 matches neither branch and is never
				// rewritten.
				finish();}
		}, splashDelay);
	}




	@Override
	protected void onDestroy (){

		System.gc();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onDestroy();
	}
	@Override
	protected void onStop (){

		// Clearing the flag here also lets the screen sleep once the splash is hidden.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onStop();
	}
}
