package com.galridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galridor.converter.R;
import com.galridor.xmeasure.commons.CommonUtils;

/**
 * Asks for one number, the zone's scale factor, and returns it as a float extra. Back and cancel
 * return RESULT_CANCELED.
 */
public class InputSimpleActivity extends Activity {

	EditText valueInput;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_simple_popup);
		valueInput = (EditText) findViewById(R.id.valueInput);
	}

	/**
	 * A blank or non-numeric entry gets the input alert and the screen stays.
	 */
	public void handleOk_inputSimple(View v) {
		try {
			float so = Float.parseFloat(valueInput.getText().toString().trim());
			Intent intent = new Intent();
			intent.putExtra("com.galridor.compass.activity.elipsoit.sokhac", so);
			setResult(RESULT_OK, intent);
			finish();
		} catch (Exception e) {
			CommonUtils.alertNhapSoLieu(this);
		}
	}

	public void handleCancel_inputSimple(View v) {
		setResult(RESULT_CANCELED);
		finish();
	}
}
