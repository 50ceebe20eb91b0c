package com.pelrivex.cardmemorygame;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Application singleton shared by the activities; it holds sound and ad state plus the level,
 * world and difficulty the player has picked.
 */
public class MyApp extends Application {

	/* admob */
	private InterstitialAd interstitialAd;
	AdRequest adRequest;
	/* admob */

	SharedPreferences prefs;
	boolean adsEnabled = true;
	boolean soundOn = true;

	/*
	 * in order to prevent flooding the user with full screen ads, an ad is
	 * only shown once adCounter reaches adInterval
	 */
	int adInterval;
	/**
	 * Counts calls to recordAdTrigger since the last ad was shown, and is reset to 0 only when an
	 * ad is actually shown.
	 */
	int adCounter;

	// User Selected Objects
	int selectedLevelId;
	int selectedGameId;
	int selectedLevelNo;
	int selectedWorld;
	String selectedLevelType;
	String difficulty;

	public MyApp() {
		adInterval = 1;
		adCounter = 0;
		selectedWorld = 1;
	}

	/* for admob starts */
	private void showInterstitialAd() {
		if (adsEnabled) {
			// If the ad is not loaded yet, nothing is shown and adCounter keeps growing, so the
			// next trigger tries again.
			if (interstitialAd.isLoaded()) {
				// Show the ad if it's ready
				interstitialAd.show();
				adCounter = 0;
			} else {
				interstitialAd.loadAd(adRequest);
			}
		}
	}

	private void initAds() {
		// Create the interstitial.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getResources().getString(R.string.adunitid));

		// Create ad request.
		AdRequest.Builder builder = new AdRequest.Builder();
		builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
		builder.addTestDevice("CDD92F0A15A3992BF597E4D87A75DF64");
		adRequest = builder.build();

		// Begin loading your interstitial.
		interstitialAd.loadAd(adRequest);

		// Set the adListener
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void d() {
			}
		});
	}

	/* for admob ends */

	public void recordAdTrigger() {
		adCounter++;
		// With adInterval 1, every call tries to show an ad; with interval 3 and counter 0, the
		// third call is the first to try.
		if (adCounter >= adInterval) {
			showInterstitialAd();
		}
	}

	/**
	 * The trigger argument is accepted but not stored.
	 */
	public void setAdSettings(int interval, int counter, int trigger) {
		adInterval = interval;
		adCounter = counter;
	}

	public void loadSoundPreference(Context c) {
		// load preferences
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		soundOn = prefs.getBoolean("SOUND", true);
	}

	public void setSoundEnabled(boolean s)
	{
		soundOn = s;
		// prefs is set only in loadSoundPreference, so that must run before this call.
		SharedPreferences.Editor ed = prefs.edit();
		ed.putBoolean("SOUND", s);
		ed.commit();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Loads preferences before anything else so soundOn and prefs are ready when the first
		// activity reads them.
		loadSoundPreference(this);
		initAds();
		setAdSettings(1, 0, 100);
	}
}
