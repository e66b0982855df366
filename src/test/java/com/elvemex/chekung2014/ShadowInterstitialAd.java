package com.elvemex.chekung2014;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Lets interstitials load in a test; each ad, like a real one, can be shown once. */
@Implements(InterstitialAd.class)
public class ShadowInterstitialAd {

	/** Counted from each test's start (AppTest). */
	static int shows;

	@Implementation
	protected static void load(Context context, String adUnitId, AdRequest adRequest,
			final InterstitialAdLoadCallback callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.onAdLoaded(new InterstitialAd() {
			boolean shown;

			@Override
			public void show(Activity activity) {
				if (!shown)
					shows++;
				shown = true;
			}
		}));
	}
}
