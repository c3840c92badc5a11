/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served by a
 * registry). Only the members the app calls. It serves no ad: it never loads, and show does
 * nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest adRequest) {
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
	}
}
