/*
 * Start screen that opens the settings, the conversion tabs and registration, and shows ads.
 * onCreate runs the device/file check, sets the verification flag, prepares the config file, then
 * loads a banner and an interstitial. The interstitial is passed to AdsControl, and it is shown
 * when the conversion tabs are opened if it has loaded by then. Back either closes normally or
 * shows the AdsDialog house ad, which finishes the screen through the hl handler.
 */
package com.galridor.converter.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.com.thsoft.geopro.SettingsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galridor.converter.R;
import com.galridor.thegioiphunu.utils.AdsControl;
import com.galridor.thegioiphunu.utils.AdsDialog;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.FileUtil;
import com.galridor.xmeasure.commons.Verification;

public class StartActivity extends Activity {

	// Finishes the activity when a message arrives
	private Handler hl = new Handler(new Handler.Callback() {
		// Any message, whatever its content, finishes this activity; AdsDialog is the only sender
		// shown, through onBackPressed.
		public boolean handleMessage(Message m) {

			ketthuc();
			return true;

		}
	});

	private AdView adView;
	FrameLayout layout;

	private static final String LOG_TAG = "BannerAdListener";

	/**
	 * Maps the four known ad error codes to text; any other code yields an empty string.
	 */
	private String getErrorReason(int errorCode) {
		String errorReason = "";
		switch (errorCode) {
		case AdRequest.ERROR_CODE_INTERNAL_ERROR:
			errorReason = "Internal error";
			break;
		case AdRequest.ERROR_CODE_INVALID_REQUEST:
			errorReason = "Invalid request";
			break;
		case AdRequest.ERROR_CODE_NETWORK_ERROR:
			errorReason = "Network Error";
			break;
		case AdRequest.ERROR_CODE_NO_FILL:
			errorReason = "No fill";
			break;
		}
		return errorReason;
	}

	/**
	 * The ad container is kept hidden until a banner loads and is hidden again on close or load
	 * failure.
	 */
	private void settupandshowads() {
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);

		adView.setAdUnitId(this.getString(R.string.banner_ad_unit_id));

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				Log.d(LOG_TAG, "onAdClosed");
				layout.setVisibility(View.GONE);
			}

			@Override
			public void onAdFailedToLoad(int error) {
				String message = "onAdFailedToLoad: " + getErrorReason(error);
				Log.d(LOG_TAG, message);
				layout.setVisibility(View.GONE);
			}

			@Override
			public void onAdLeftApplication() {
				Log.d(LOG_TAG, "onAdLeftApplication");
			}

			@Override
			public void onAdOpened() {
				Log.d(LOG_TAG, "onAdOpened");
			}

			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");
				layout.setVisibility(View.VISIBLE);
			}
		});
		// layout is assigned before loadAd, so the listener callbacks have a container to show or
		// hide.
		layout = (FrameLayout) findViewById(R.id.framelayoutads);

		RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		adView.setLayoutParams(p);
		layout.addView(adView);
		layout.setVisibility(View.GONE);

		// Create an ad request.
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		AdRequest adRequest = adRequestBuilder.build();

		// Start loading the ad in the background.
		adView.loadAd(adRequest);
	}

	private com.google.android.gms.ads.InterstitialAd interstitial;

	/**
	 * Shows the interstitial only once it has loaded; otherwise the call does nothing.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void setupInterstitialAd() {
		interstitial = new com.google.android.gms.ads.InterstitialAd(this);
		interstitial
				.setAdUnitId(this.getString(R.string.interterial_ad_unit_id));
		AdRequest adRequest = new AdRequest.Builder().build();
		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	/**
	 * setupInterstitialAd must run before AdsControl.getAds, because interstitial is null until
	 * then.
	 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main_activity);

		Verification.checkDeviceAndFile("dangky.txt", StartActivity.this);
		TextView tv = (TextView) findViewById(R.id.tvDangKy);
		// The flag is forced to true whatever checkDeviceAndFile found. DangKyActivity reads it to
		// pick its first hint text.
		Verification.setVERIFICATION(true);
		tv.setClickable(false);// khong thuc hien dang ky nua
		FileUtil.initFileConfig(StartActivity.this);
		settupandshowads();
		setupInterstitialAd();
		AdsControl.getAds(StartActivity.this, interstitial);
		AdsControl.checkverstion(StartActivity.this);

	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen, so it keeps no hold on it.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Starts the settings activity.
	 */
	public void handlesetup(View v) {
		Intent myIntent = new Intent(v.getContext(), SettingsActivity.class);
		startActivity(myIntent);
	}

	/**
	 * The tab screen is started first, and the interstitial is then shown on top of it if it is
	 * ready.
	 */
	public void handletoolsconvert(View v) {
		Intent myIntent = new Intent(v.getContext(),
				ConvertToolsTabsActivity.class);
		startActivity(myIntent);
		displayInterstitial();
	}

	public void handleAdv(View view) {
		CommonUtils.getPopupAdv(StartActivity.this,
				this.getString(R.string.app_name),
				this.getString(R.string.getmore));
	}

	/**
	 * Starts the registration activity. dang ky thông tin người dùng
	 */
	public void handleOnClickDangKy(View v) {

		Intent myIntent = new Intent(v.getContext(), DangKyActivity.class);
		// Request code 1 is used for the registration screen.
		startActivityForResult(myIntent, 1);

	}

	private void ketthuc() {
		finish();
	}

	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		try {
			// Once the house ad has loaded, back shows it again and a tap on it or its close
			// finishes the screen (through hl). If reading the flag throws, back proceeds normally.
			if (AdsDialog.isloaded == false) {

				super.onBackPressed();
			} else {
				AdsDialog.showDialogLast(AdsDialog.mBitmap, StartActivity.this, hl);
			}

		} catch (Exception e) {

			super.onBackPressed();
		}
	}
}
