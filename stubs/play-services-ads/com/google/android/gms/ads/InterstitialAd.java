// Stand-in for the Google Mobile Ads SDK: loading marks the interstitial loaded (there is no ad
// content); show() shows nothing real, logs it and leaves the interstitial not loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class InterstitialAd {

	private String mAdUnitId;
	private boolean mLoaded;

	public InterstitialAd(Context pContext) {
	}

	public void setAdUnitId(String pAdUnitId) {
		this.mAdUnitId = pAdUnitId;
	}

	public void loadAd(AdRequest pAdRequest) {
		this.mLoaded = true;
	}

	public boolean isLoaded() {
		return this.mLoaded;
	}

	public void show() {
		if (this.mLoaded) {
			Log.i("Ads", "Interstitial shown: " + this.mAdUnitId);
			this.mLoaded = false;
		}
	}
}
