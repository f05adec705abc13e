/*
 * Hosts the libGDX game. onCreate starts HexrGame inside this AndroidApplication, publishes the
 * activity through the static instance, and creates a full-screen interstitial ad object.
 * showChapingAD loads an ad with a portrait configuration and shows it as soon as the load
 * callback delivers one, and closing the ad reapplies full-screen mode. The back key does not get
 * the default handling; it only sets Constant.isBack, leaving the reaction to the game. onResume
 * resets showad and MainGame.BackHasTouched.
 */
package com.selvonia.hexpuzzle.android;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.selvonia.game.Constant;
import com.selvonia.game.HexrGame;
import com.selvonia.game.MainGame;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

public class AndroidLauncher extends AndroidApplication {

	/**
	 * Assigned in onCreate and never cleared here, so it refers to the most recently created
	 * launcher.
	 */
	static public AndroidLauncher instance=null;
	private MMAdFullScreenInterstitial mVerFullScreenInterstitialAd;
	private MMFullScreenInterstitialAd mmInterstitialAd;
	/**
	 * Set back to 1 on each resume.
	 */
	public static int showad=1;
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance=this;
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize(new HexrGame(), config);
		// Creates the ad object that loadImgAd later loads into; showChapingAD depends on this
		// having run first.
		initInterstitialAdparams();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}


	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Constants.setFullScreen(this);
		showad=1;
		MainGame.BackHasTouched=false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so the activity does not finish here; only the flag
		// is set.
		Constant.isBack = true;
	}

	/**
	 * Each call starts a fresh load; the ad is shown from the load callback, not from this method.
	 */
	public void showChapingAD() {
		loadImgAd();
	}


	protected void initInterstitialAdparams() {
		mVerFullScreenInterstitialAd = new MMAdFullScreenInterstitial(this, "YOUR_INTERSTITIAL_AD_ID");
		mVerFullScreenInterstitialAd.onCreate();
	}
	private void loadImgAd() {
		MMAdConfig mmAdConfig = new MMAdConfig();
		mmAdConfig.supportDeeplink = true;
		// Image and view sizes are both 1080 by 1920, a portrait full-screen layout.
		mmAdConfig.imageHeight = 1920;
		mmAdConfig.imageWidth = 1080;
		mmAdConfig.viewWidth = 1080;
		mmAdConfig.viewHeight = 1920;
		mmAdConfig.setInsertActivity(AndroidLauncher.this);
		mVerFullScreenInterstitialAd.load(mmAdConfig, new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
			@Override
			public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
				Log.e("hel", "MMFullScreenInterstitialAd: "+mmFullScreenInterstitialAd );
				// Only a non-null loaded ad is kept and shown. On a load error only a log line is
				// written and nothing appears.
				if (mmFullScreenInterstitialAd != null) {
					mmInterstitialAd = mmFullScreenInterstitialAd;
					showInterstitialAd();
				}
			}
			@Override
			public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
				Log.e("hel", "MMAdError: "+mmAdError );
			}
		});


	}

	private void showInterstitialAd() {
		mmInterstitialAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
			@Override
			public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			@Override
			public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			@Override
			public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			@Override
			public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
			}
			@Override
			public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int i, String s) {
			}
			@Override
			public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
				// Restores full-screen mode once the ad is closed.
				Constants.setFullScreen(AndroidLauncher.this);
			}
		});
		mmInterstitialAd.showAd(this);
	}


}
