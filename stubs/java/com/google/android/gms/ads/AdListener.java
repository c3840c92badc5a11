/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served by a
 * registry). Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdLeftApplication() {
	}

	public void onAdOpened() {
	}

	public void onAdLoaded() {
	}
}
