/*
 * Stand-in for the Google Mobile Ads SDK class of this name (the SDK is not served by a
 * registry). Only the members the app calls; no ad is ever served.
 */
package com.google.android.gms.ads;

public final class AdSize {
	public static final AdSize SMART_BANNER = new AdSize();

	private AdSize() {
	}
}
