/*
 * Converts one point between projected X/Y coordinates and geographic B/L angles, and switches how
 * B/L is entered between degree-minute-second fields and decimal fields. The XY→BL and BL→XY
 * button handlers read the text fields, call ConverterUtils with the local setup from
 * CommonUtils.loadLocalSetup, and write the results back into the fields. The DMS and decimal
 * fields share state: one conversion fills both forms, and the two toggle handlers copy values
 * from one form into the other. A banner ad is placed in the framelayoutads container, and the
 * options menu opens the settings screen.
 */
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.com.thsoft.geopro.SettingsActivity;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.galridor.converter.R;
import com.galridor.model.GocDTO;
import com.galridor.model.PointDTO;
import com.galridor.model.PointblhDTO;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.ConverterUtils;

import java.text.DecimalFormat;

public class ConvertTools2Activity extends Activity {

	/**
	 * pv1b/pv2b/pv3b hold the degrees, minutes and seconds of B, and pv1l/pv2l/pv3l hold the same
	 * for L; degrees and minutes are parsed as int and seconds as double.
	 */
	EditText x, y;
	EditText pv1b, pv2b, pv3b, pv1l, pv2l, pv3l;
	//decimal
	EditText edtPhuongViLDecimal, edtPhuongViBDecimal;
	/**
	 * Only radioDms is read. Its checked state decides which fields handleApply_convertBLtoXY
	 * reads, no matter which rows are visible at the time.
	 */
	RadioButton radioDd;
	RadioButton radioDms;

	/**
	 * The DMS rows and the decimal rows are shown as alternate pairs: reset and each toggle
	 * handler leave exactly one pair visible.
	 */
	LinearLayout llddformat_b;
	LinearLayout llddformat_l;
	LinearLayout lldmsformat_b;
	LinearLayout lldmsformat_l;

	EditText l, b;

	private AdView adView;
	FrameLayout layout;

	private static final String LOG_TAG = "BannerAdListener";
 
	/**
	 * Maps the four known ad error codes to text. Any other code gives an empty string, so the
	 * logged message ends right after the colon.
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
	 * The container stays hidden until onAdLoaded shows it, and it is hidden again when the ad is
	 * closed or fails to load, so no empty space is left on the screen.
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
				String message = "onAdFailedToLoad: "
						+ getErrorReason(error);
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
		// The listener reads layout, so it must be assigned before loadAd; any callback therefore
		// sees this container.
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
	     * Does nothing until the interstitial has loaded. It needs setupInterstitialAd to have run
	     * first, because interstitial is assigned only there.
	     */
	    public void displayInterstitial() {
	      if (interstitial.isLoaded()) {
	        interstitial.show();
	      }
	    }
	    private void setupInterstitialAd() {
	        interstitial = new com.google.android.gms.ads.InterstitialAd(this);
	        interstitial.setAdUnitId(this.getString(R.string.interterial_ad_unit_id));
	        AdRequest adRequest = new AdRequest.Builder().build();
	        // Begin loading your interstitial.
	        interstitial.loadAd(adRequest);
	      }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// The content view must be set before the findViewById calls below, and every field must
		// be bound before reset() writes to them.
		setContentView(R.layout.convert_tools2_activity);

		x = (EditText) findViewById(R.id.toadoX);
		y = (EditText) findViewById(R.id.toadoY);

		pv1b = (EditText) findViewById(R.id.edtPhuongVi1B);
		pv2b = (EditText) findViewById(R.id.edtPhuongVi2B);
		pv3b = (EditText) findViewById(R.id.edtPhuongVi3B);

		pv1l = (EditText) findViewById(R.id.edtPhuongVi1L);
		pv2l = (EditText) findViewById(R.id.edtPhuongVi2L);
		pv3l = (EditText) findViewById(R.id.edtPhuongVi3L);

		llddformat_b = (LinearLayout) findViewById(R.id.llddformat_b);
		llddformat_l = (LinearLayout) findViewById(R.id.llddformat_l);
		lldmsformat_b = (LinearLayout) findViewById(R.id.lldmsformat_b);
		lldmsformat_l = (LinearLayout) findViewById(R.id.lldmsformat_l);

		radioDms = (RadioButton) findViewById(R.id.optionNonDecimal);
		radioDd = (RadioButton) findViewById(R.id.optionDecimal);
		
		//for decimal
		edtPhuongViLDecimal = (EditText) findViewById(R.id.edtPhuongViLDecimal);
		edtPhuongViBDecimal = (EditText) findViewById(R.id.edtPhuongViBDecimal);

		reset();
		settupandshowads();

	}

	@Override
	protected void onDestroy() {
		// The banner goes with the screen, so it keeps no hold on it.
		adView.destroy();
		super.onDestroy();
	}

	/**
	 * Leaves X and Y empty, so pressing XY→BL right away fails to parse and shows the input alert.
	 * All angle fields are set to "0" and DMS mode is selected.
	 */
	private void reset() {

		x.setText("");
		y.setText("");
		pv1b.setText("0");
		pv2b.setText("0");
		pv3b.setText("0");
		pv1l.setText("0");
		pv2l.setText("0");
		pv3l.setText("0");
		edtPhuongViBDecimal.setText("0");
		edtPhuongViLDecimal.setText("0");
		
		lldmsformat_b.setVisibility(View.VISIBLE);
		lldmsformat_l.setVisibility(View.VISIBLE);

		llddformat_b.setVisibility(View.GONE);
		llddformat_l.setVisibility(View.GONE);
		radioDms.setChecked(true);//default is dms

	}

	/**
	 * Converts the entered X/Y to B/L and fills both the DMS fields and the decimal fields.
	 */
	public void handleApply_convertXYtoBL(View v) {

		try {

			// An empty or non-numeric X or Y throws here and falls through to the catch block's
			// alert. Height 0 and an empty name are fixed for this one-off point.
			PointDTO xy = new PointDTO(Double.parseDouble(x.getText()
					.toString()),
					Double.parseDouble(y.getText().toString()), 0, "");
			if (xy != null) {

				// kiem tra du lieu Local setup
				PointblhDTO bl = ConverterUtils.convertXYtoBL(
						CommonUtils.loadLocalSetup(ConvertTools2Activity.this),
						xy);
				if (bl != null) {

					// B and L come back as decimal values and are split into GocDTO
					// degree/minute/second parts for display.
					GocDTO b = ConverterUtils.convertDecimalToGoc(bl.getB());
					GocDTO l = ConverterUtils.convertDecimalToGoc(bl.getL());

					DecimalFormat nf = CommonUtils.nf_numberDoubleBL();

					// now output
					// b
					pv1b.setText(Integer.toString(b.getDoGoc()));
					pv2b.setText(Integer.toString(b.getPhut()));
					pv3b.setText(nf.format(b.getGiay()));
					// l
					pv1l.setText(Integer.toString(l.getDoGoc()));
					pv2l.setText(Integer.toString(l.getPhut()));
					pv3l.setText(nf.format(l.getGiay()));
					//l & b decimal
					double b_decimal = ConverterUtils.convertDegreeToDecimal(
							Integer.parseInt(pv1b.getText().toString().trim()),
							Integer.parseInt(pv2b.getText().toString().trim()),
							Double.parseDouble(pv3b.getText().toString().trim()));
					// Both decimal values are rebuilt by parsing the text just written to the DMS
					// fields. The decimal rows therefore match the seconds as rounded by nf, not
					// the unrounded conversion result.
					double l_decimal = ConverterUtils.convertDegreeToDecimal(
							Integer.parseInt(pv1l.getText().toString().trim()),
							Integer.parseInt(pv2l.getText().toString().trim()),
							Double.parseDouble(pv3l.getText().toString().trim()));
					DecimalFormat nf_decimal = CommonUtils
									.nf_numberDoubleBL_Decimal();
					edtPhuongViLDecimal.setText(nf_decimal.format(l_decimal));
					edtPhuongViBDecimal.setText(nf_decimal.format(b_decimal));
				}
			}

		} catch (Exception e) {
			// Any exception, whether from parsing or from the conversion, ends the handler with
			// the same alert. Fields written before the failure keep their new text.
			CommonUtils.alertNhapSoLieu(ConvertTools2Activity.this);
			return;
		}

	}

	/**
	 * Converts the entered B/L, in DMS or decimal form, to projected X/Y.
	 */
	public void handleApply_convertBLtoXY(View v) {

		try {

			double b;
			double l;
			// The input form follows radioDms: DMS fields are combined through
			// convertDegreeToDecimal, while decimal fields are parsed directly.
			if (radioDms.isChecked()) {//DMS
				b = ConverterUtils.convertDegreeToDecimal(Integer
						.parseInt(pv1b.getText().toString().trim()), Integer
						.parseInt(pv2b.getText().toString().trim()), Double
						.parseDouble(pv3b.getText().toString().trim()));
	
				 l = ConverterUtils.convertDegreeToDecimal(Integer
						.parseInt(pv1l.getText().toString().trim()), Integer
						.parseInt(pv2l.getText().toString().trim()), Double
						.parseDouble(pv3l.getText().toString().trim()));
			}else{//DECIMAL
				 b = Double.parseDouble(edtPhuongViBDecimal.getText().toString());
				 l = Double.parseDouble(edtPhuongViLDecimal.getText().toString());
			}
			// Both angles are converted with convertdegree_to_radian before the point is built,
			// and height is passed as 0.
			PointblhDTO bl = new PointblhDTO(ConverterUtils
					.convertdegree_to_radian(b), ConverterUtils
					.convertdegree_to_radian(l), 0);
			if (bl != null) {

				// kiem tra du lieu Local setup
				PointDTO xy = ConverterUtils.convertBLtoXY(
						CommonUtils.loadLocalSetup(ConvertTools2Activity.this),
						bl);
				if (xy != null) {
					// Only X and Y are written; the B/L fields keep what the user entered.
					DecimalFormat nf = CommonUtils.nf_numberDoubleXY();
					// now output
					x.setText(nf.format(xy.getX()));
					y.setText(nf.format(xy.getY()));

				}
			}

		} catch (Exception e) {
			CommonUtils.alertNhapSoLieu(ConvertTools2Activity.this);
			return;
		}

	}

	public void handleReset_convertXYBL(View v) {
		reset();
	}

	/**
	 * Switches to the DMS rows and fills them from the decimal fields.
	 */
	public void handleApply_convertDD2DMS(View v) {
		// Visibility is switched before parsing, so the rows change even when the decimal text
		// can't be parsed and the DMS fields stay as they were.
		lldmsformat_b.setVisibility(View.VISIBLE);
		lldmsformat_l.setVisibility(View.VISIBLE);

		llddformat_b.setVisibility(View.GONE);
		llddformat_l.setVisibility(View.GONE);
		
		// if blank,does nothing
		try {
			Double bDecimal = Double.parseDouble(edtPhuongViBDecimal.getText().toString());
			Double lDecimal = Double.parseDouble(edtPhuongViLDecimal.getText().toString());
			GocDTO b = ConverterUtils.convertDecimalToGoc(bDecimal);
			GocDTO l = ConverterUtils.convertDecimalToGoc(lDecimal);

			DecimalFormat nf = CommonUtils.nf_numberDoubleBL();

			// now output
			// b
			pv1b.setText(Integer.toString(b.getDoGoc()));
			pv2b.setText(Integer.toString(b.getPhut()));
			pv3b.setText(nf.format(b.getGiay()));
			// l
			pv1l.setText(Integer.toString(l.getDoGoc()));
			pv2l.setText(Integer.toString(l.getPhut()));
			pv3l.setText(nf.format(l.getGiay()));
		} catch (Exception e) {
		}

	}

	/**
	 * Switches to the decimal rows and fills them from the DMS fields. As in the opposite toggle,
	 * a parse failure leaves the decimal fields unchanged but still switches the rows.
	 */
	public void handleApply_convertDMS2DD(View v) {
		lldmsformat_b.setVisibility(View.GONE);
		lldmsformat_l.setVisibility(View.GONE);

		llddformat_b.setVisibility(View.VISIBLE);
		llddformat_l.setVisibility(View.VISIBLE);

		try {

			double b = ConverterUtils.convertDegreeToDecimal(Integer
					.parseInt(pv1b.getText().toString().trim()), Integer
					.parseInt(pv2b.getText().toString().trim()), Double
					.parseDouble(pv3b.getText().toString().trim()));

			double l = ConverterUtils.convertDegreeToDecimal(Integer
					.parseInt(pv1l.getText().toString().trim()), Integer
					.parseInt(pv2l.getText().toString().trim()), Double
					.parseDouble(pv3l.getText().toString().trim()));

			DecimalFormat nf = CommonUtils.nf_numberDoubleBL_Decimal();
			edtPhuongViLDecimal.setText(nf.format(l));
			edtPhuongViBDecimal.setText(nf.format(b));

		} catch (Exception e) {

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.convert_tools_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the localsetup item is handled; any other item returns false and is left to default
		// handling.
		switch (item.getItemId()) {
		case R.id.localsetup: {
			gotoLocalSetup();
			return true;
		}

		}
		return false;
	}

	/**
	 * Starts the local setup activity.
	 */
	private void gotoLocalSetup() {

		Intent intent = new Intent(this, SettingsActivity.class);

		try {
			// The local setup is fetched again on every conversion press rather than held in a
			// field, so the next conversion uses whatever loadLocalSetup returns after the
			// settings screen closes.
			startActivityForResult(intent, Constants.REQUEST_CODE_SETUP);
		} catch (ActivityNotFoundException e) {
			Log.e("IntentExample", "Activity could not be started...");
		}
	}
}
