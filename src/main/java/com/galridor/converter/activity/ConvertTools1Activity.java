package com.galridor.converter.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.com.thsoft.geopro.SettingsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.galridor.activity.InputSimpleActivity;
import com.galridor.converter.R;
import com.galridor.model.GocDTO;
import com.galridor.model.PointDTO;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.ConverterUtils;

import java.text.DecimalFormat;

/**
 * Converts a point's X,Y from one central meridian and zone width to another. It also shows a
 * banner ad.
 */
public class ConvertTools1Activity extends Activity {

	/** The view to show the ad. */
	private AdView adView;
	private static final String LOG_TAG = "BannerAdListener";
	private InterstitialAd interstitial;

	/**
	 * optionBackup and optionBackup2 hold the last confirmed radio for the old and new side. They
	 * are re-checked when the "other" dialog is cancelled.
	 */
	RadioButton option3do_old, option6do_old, optionKhac_old, option3do_new, option6do_new, optionKhac_new, optionBackup, optionBackup2;
	FrameLayout layout;
	EditText mDo, mPhut, mGiay, mDo2, mPhut2, mGiay2;
	EditText x1, y1, x2, y2;
	/**
	 * Zone width as text: "3", "6", or the float from InputSimpleActivity. It is passed unchanged
	 * to Doimuichieu.
	 */
	String muichieu_old, muichieu_new;

	/** Gets a string error reason from an error code. */
	private String getErrorReason(int errorCode) {
		// Codes not listed here give an empty reason.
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
	 * The banner is added hidden and shown only after it loads. Closing it or a failed load hides
	 * the frame again.
	 */
	private void settupandshowads() {
		// Create an ad.
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(getString(R.string.banner_ad_unit_id));

		adView.setAdListener(new AdListener() {
			/** Called when an ad is clicked and about to return to the application. */
			@Override
			public void onAdClosed() {
				Log.d(LOG_TAG, "onAdClosed");
				layout.setVisibility(View.GONE);
			}

			/** Called when an ad cannot be loaded. */
			@Override
			public void onAdFailedToLoad(int errorCode) {
				String message = "onAdFailedToLoad: " + getErrorReason(errorCode);
				Log.d(LOG_TAG, message);
				layout.setVisibility(View.GONE);
			}

			/** Called when an ad is clicked and going to start a new Activity that will leave the application (e.g. breaking out to the Browser or Maps applications). */
			@Override
			public void onAdLeftApplication() {
				Log.d(LOG_TAG, "onAdLeftApplication");
			}

			/**
			 * Called when an ad opens an overlay that covers the screen.
			 */
			@Override
			public void onAdOpened() {
				Log.d(LOG_TAG, "onAdOpened");
			}

			/** Called when an ad is loaded. */
			@Override
			public void onAdLoaded() {
				Log.d(LOG_TAG, "onAdLoaded");

				layout.setVisibility(View.VISIBLE);

			}
		});
		// Get a reference to the layout we will add the ad view to.
		layout = (FrameLayout) findViewById(R.id.framelayoutads);
		RelativeLayout.LayoutParams p;
		p = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		adView.setLayoutParams(p);
		// Add the ad view to your layout.
		layout.addView(adView);
		layout.setVisibility(View.GONE);
		// Initiate a generic request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Load the request.
		adView.loadAd(adRequest);

	}

	/**
	 * interstitial is created in setupInterstitialAd. An ad that has not finished loading is
	 * skipped, not queued.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	private void setupInterstitialAd() {
		// Create the interstitial.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(getString(R.string.interterial_ad_unit_id));

		// Create ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Begin loading your interstitial.
		interstitial.loadAd(adRequest);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.convert_tools1_activity);

		option3do_old = (RadioButton) findViewById(R.id.option3do);
		option6do_old = (RadioButton) findViewById(R.id.option6do);
		optionKhac_old = (RadioButton) findViewById(R.id.optionKhac);

		option3do_new = (RadioButton) findViewById(R.id.option3do_out);
		option6do_new = (RadioButton) findViewById(R.id.option6do_out);
		optionKhac_new = (RadioButton) findViewById(R.id.optionKhac_out);

		mDo = (EditText) findViewById(R.id.edtPhuongVi1);
		mPhut = (EditText) findViewById(R.id.edtPhuongVi2);
		mGiay = (EditText) findViewById(R.id.edtPhuongVi3);

		mDo2 = (EditText) findViewById(R.id.edtPhuongVi1_out);
		mPhut2 = (EditText) findViewById(R.id.edtPhuongVi2_out);
		mGiay2 = (EditText) findViewById(R.id.edtPhuongVi3_out);

		x1 = (EditText) findViewById(R.id.diemcuX);
		y1 = (EditText) findViewById(R.id.diemcuY);

		x2 = (EditText) findViewById(R.id.diemmoiX);
		y2 = (EditText) findViewById(R.id.diemmoiY);

		// set text
		reset();
		// The system puts the radios back as they were checked; the zones and backups follow them.
		if (savedInstanceState != null) {
			muichieu_old = savedInstanceState.getString("muichieu_old");
			muichieu_new = savedInstanceState.getString("muichieu_new");
			optionBackup = (RadioButton) findViewById(savedInstanceState.getInt("optionBackup"));
			optionBackup2 = (RadioButton) findViewById(savedInstanceState.getInt("optionBackup2"));
		}
		// settupad
		settupandshowads();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("muichieu_old", muichieu_old);
		outState.putString("muichieu_new", muichieu_new);
		outState.putInt("optionBackup", optionBackup.getId());
		outState.putInt("optionBackup2", optionBackup2.getId());
	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen, so it keeps no hold on it.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Restores the 3-degree zone on both sides, zero meridians and empty coordinates. The backups
	 * and zone strings are kept in step with the checked radios.
	 */
	private void reset() {

		// logic
		option3do_old.setChecked(true);
		option3do_new.setChecked(true);

		// text
		mDo.setText("0");
		mPhut.setText("0");
		mGiay.setText("0");

		mDo2.setText("0");
		mPhut2.setText("0");
		mGiay2.setText("0");

		x1.setText("");
		x2.setText("");
		y2.setText("");
		y1.setText("");
		optionBackup = option3do_old;
		optionBackup2 = option3do_new;
		muichieu_old = Constants.LOCAL_SETUP_MUICHIEU_3;
		muichieu_new = Constants.LOCAL_SETUP_MUICHIEU_3;
	}

	/**
	 * Both meridians are range-checked before converting. When the check fails, it has already
	 * alerted the user. A null result leaves the output fields as they were.
	 */
	public void handleApply_convert1(View v) {
		try {
			// lay kinh va ve tuyen truc cu
			int mDoInt = Integer.parseInt(mDo.getText().toString());
			int mPhutInt = Integer.parseInt(mPhut.getText().toString());
			double mGiayDouble = Double.parseDouble(mGiay.getText().toString());
			if (!CommonUtils.alertNhapSoLieuPhamViKTT(mDoInt, mPhutInt, mGiayDouble, this)) {
				return;
			}
			GocDTO kinhtuyentruc1 = new GocDTO(mDoInt, mPhutInt, mGiayDouble);

			// lay kinh va ve tuyen truc moi
			mDoInt = Integer.parseInt(mDo2.getText().toString());
			mPhutInt = Integer.parseInt(mPhut2.getText().toString());
			mGiayDouble = Double.parseDouble(mGiay2.getText().toString());
			if (!CommonUtils.alertNhapSoLieuPhamViKTT(mDoInt, mPhutInt, mGiayDouble, this)) {
				return;
			}
			GocDTO kinhtuyentruc2 = new GocDTO(mDoInt, mPhutInt, mGiayDouble);

			// tao diem khong chuyen doi muich
			PointDTO xy_old = new PointDTO(Double.parseDouble(x1.getText().toString()), Double.parseDouble(y1.getText().toString()), 0, "");

			PointDTO xy_new = ConverterUtils.Doimuichieu(CommonUtils.loadLocalSetup(this), xy_old, kinhtuyentruc1, muichieu_old, kinhtuyentruc2, muichieu_new);
			// show xy
			if (xy_new != null) {
				DecimalFormat nf = CommonUtils.nf_numberDoubleXY();
				this.x2.setText(nf.format(xy_new.getX()));
				this.y2.setText(nf.format(xy_new.getY()));
			}
		} catch (Exception e) {
			CommonUtils.alertNhapSoLieu(this);
			return;

		}

	}

	public void handleReset_convert1(View v) {
		reset();
	}

	/**
	 * "Other" opens InputSimpleActivity. The zone changes only when it returns OK:
	 * REQUEST_CODE_INPUT_SIMPLE_OLD for the old side, REQUEST_CODE_INPUT_SIMPLE_NEW for the new side.
	 */
	public void handleOptionKhac_old(View v) {
		gotoInputSimple(Constants.REQUEST_CODE_INPUT_SIMPLE_OLD);
	}

	/**
	 * Each radio handler updates both the remembered button and the zone text.
	 */
	public void handleOption3do_old(View v) {
		optionBackup = option3do_old;
		muichieu_old = Constants.LOCAL_SETUP_MUICHIEU_3;
	}

	public void handleOption6do_old(View v) {
		optionBackup = option6do_old;
		muichieu_old = Constants.LOCAL_SETUP_MUICHIEU_6;
	}

	////////////////////
	public void handleOptionKhac_new(View v) {
		gotoInputSimple(Constants.REQUEST_CODE_INPUT_SIMPLE_NEW);
	}

	public void handleOption3do_new(View v) {
		optionBackup2 = option3do_new;
		muichieu_new = Constants.LOCAL_SETUP_MUICHIEU_3;
	}

	public void handleOption6do_new(View v) {
		optionBackup2 = option6do_new;
		muichieu_new = Constants.LOCAL_SETUP_MUICHIEU_6;
	}

	////////////////

	/**
	 * Show man hinh khác muich
	 */
	private void gotoInputSimple(int code) {
		final Intent intent = new Intent(this, InputSimpleActivity.class);
		try {
			startActivityForResult(intent, code);

		} catch (ActivityNotFoundException ex) {
			Log.e("IntentExample", "Activity could not be started...");
		}
	}

	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent result) {
		// On OK the zone comes from the float extra, which defaults to 0 and then gives "0.0". An
		// entered 3 gives "3.0", not the "3" set by the radio. On cancel the earlier radio is
		// re-checked so the screen matches muichieu_old.
		if (requestcode == Constants.REQUEST_CODE_INPUT_SIMPLE_OLD) {
			if (resultcode == Activity.RESULT_OK) {
				optionBackup = optionKhac_old;
				muichieu_old = Float.toString(result.getFloatExtra("com.galridor.compass.activity.elipsoit.sokhac", 0));
			} else {
				Toast.makeText(getApplicationContext(), "User cancel", Toast.LENGTH_SHORT).show();
				optionBackup.setChecked(true);
			}

		} else if (requestcode == Constants.REQUEST_CODE_INPUT_SIMPLE_NEW) {
			if (resultcode == Activity.RESULT_OK) {
				optionBackup2 = optionKhac_new;
				muichieu_new = Float.toString(result.getFloatExtra("com.galridor.compass.activity.elipsoit.sokhac", 0));
			} else {
				Toast.makeText(getApplicationContext(), "User cancel", Toast.LENGTH_SHORT).show();
				optionBackup2.setChecked(true);
			}

		}

	}

	// ////// source for option menu
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.convert_tools_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean ret = true;

		switch (item.getItemId()) {
		// Only the settings item is handled. Other items return false so the system can process
		// them.
		case R.id.localsetup:
			gotoLocalSetup();
			break;
		default:
			ret = false;
		}

		return ret;
	}

	/**
	 * goi man hinh cai dat
	 */
	private void gotoLocalSetup() {
		// Started with REQUEST_CODE_SETUP, which onActivityResult here does not act on.
		final Intent intent = new Intent(this, SettingsActivity.class);
		try {
			startActivityForResult(intent, Constants.REQUEST_CODE_SETUP);
		} catch (ActivityNotFoundException ex) {
			Log.e("IntentExample", "Activity could not be started...");
		}
	}
}
