package com.galridor.thegioiphunu.utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.galridor.converter.R;
import com.google.android.gms.ads.InterstitialAd;

/**
 * House ad, interstitial and version check. The ads server (R.string.ads_server_url) answers
 * ads.txt with one line "image;package" and version.txt with the newest versionCode. Reads run on
 * their own thread; without an answer nothing is shown.
 */
public class AdsControl {

	private static InterstitialAd mInterstitial;

	/**
	 * Giu interstitial, lay quang cao tu server roi hien AdsDialog tren main thread.
	 */
	public static void getAds(final Activity activity, InterstitialAd interstitial) {
		mInterstitial = interstitial;
		final String server = activity.getString(R.string.ads_server_url);
		new Thread(new Runnable() {
			public void run() {
				String line = docUrl(server + "ads.txt");
				if (line == null)
					return;
				final String[] ads = line.split(";");
				if (ads.length < 2)
					return;
				activity.runOnUiThread(new Runnable() {
					public void run() {
						AdsDialog.showDialogFirst(activity, server + ads[0].trim(), ads[1].trim());
					}
				});
			}
		}).start();
	}

	/**
	 * Hien interstitial neu da load xong.
	 */
	public static void setupInterstitialAd() {
		if (mInterstitial.isLoaded()) {
			mInterstitial.show();
		}
	}

	/**
	 * Mo trang cua app tren store.
	 */
	public static void voteApp(Context context, String packageName) {
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
	}

	/**
	 * Doc versionCode moi nhat tu server; neu lon hon ban dang cai thi hoi cap nhat.
	 */
	@SuppressWarnings("deprecation")
	public static void checkverstion(final Activity activity) {
		final String server = activity.getString(R.string.ads_server_url);
		new Thread(new Runnable() {
			public void run() {
				String line = docUrl(server + "version.txt");
				if (line == null)
					return;
				final int newest;
				final int installed;
				try {
					newest = Integer.parseInt(line.trim());
					installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
				} catch (Exception e) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (newest > installed && !activity.isFinishing()) {
							new AlertDialog.Builder(activity)
									.setTitle(R.string.version_header)
									.setMessage(R.string.version_messge)
									.setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog, int which) {
											voteApp(activity, activity.getPackageName());
										}
									})
									.setNegativeButton(android.R.string.no, null)
									.show();
						}
					}
				});
			}
		}).start();
	}

	/**
	 * First line of the answer, or null when the server does not answer.
	 */
	private static String docUrl(String url) {
		try {
			HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
			try {
				BufferedReader reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
				return reader.readLine();
			} finally {
				con.disconnect();
			}
		} catch (Exception e) {
			return null;
		}
	}
}
