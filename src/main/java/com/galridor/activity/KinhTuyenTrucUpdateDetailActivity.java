package com.galridor.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galridor.converter.R;
import com.galridor.model.KinhTuyenTrucDTO;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.FileUtil;

/**
 * Edit form for one entry. It reads "kttold" and returns "kttnew" on the same intent, so the
 * caller receives both.
 */
public class KinhTuyenTrucUpdateDetailActivity extends Activity {

	EditText national, province, mDo, mPhut, mGiay;
	KinhTuyenTrucDTO ktt = null;
	KinhTuyenTrucDTO kttUpdate = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// getting kinh tuyen truc from activity
		try {
			setContentView(R.layout.kinh_tuyen_truc_update_detail);
			ktt = (KinhTuyenTrucDTO) getIntent().getSerializableExtra(Constants.INTENT_OBJECT_PARAM_KTT_OLD);
		} catch (Exception e) {
		}
		// show kinh tuyen truc in form
		if (ktt != null) {

			national = (EditText) findViewById(R.id.edtNational);
			province = (EditText) findViewById(R.id.edtProvince);

			mDo = (EditText) findViewById(R.id.edtPhuongVi1);
			mPhut = (EditText) findViewById(R.id.edtPhuongVi2);
			mGiay = (EditText) findViewById(R.id.edtPhuongVi3);

			// set text
			reset();
		}

	}

	/**
	 * Reset noi dung trên form
	 */
	private void reset() {
		// set text
		this.national.setText(ktt.getNationalName());
		this.province.setText(ktt.getProvinceName());

		this.mDo.setText(Integer.toString(ktt.getmDo()));
		this.mPhut.setText(Integer.toString(ktt.getmPhut()));
		this.mGiay.setText(Double.toString(ktt.getmGiay()));
	}

	/**
	 * thuc hien thao tac sua ktt khi user bam nut sua
	 * @param v
	 */
	public void handleKttDetailApply(View v) {
		try {
			String nationalName = national.getText().toString().trim();
			// ';' is not kept in names. The user is warned and the form stays open, with each ';'
			// turned into ':' in the field, for the next apply.
			if(nationalName!=null && nationalName.indexOf(";")>=0){
				FileUtil.alertbox(getString(R.string.app_name), getString(R.string.canhbao_symbol),this);
				nationalName = nationalName.replace(";", ":");
				national.setText(nationalName);
				return;
			}
			if (nationalName.length() <= 0) {
				CommonUtils.alertNhapSoLieu(this);
				return;
			}

			String provinceName = province.getText().toString().trim();
			if(provinceName!=null && provinceName.indexOf(";")>=0){
				FileUtil.alertbox(getString(R.string.app_name), getString(R.string.canhbao_symbol),this);
				provinceName = provinceName.replace(";", ":");
				province.setText(provinceName);
				return;
			}
			if (provinceName.length() <= 0) {
				CommonUtils.alertNhapSoLieu(this);
				return;
			}

			// Non-numeric or empty fields throw here and end in the generic input alert below.
			int intDo = Integer.parseInt(mDo.getText().toString());
			int intPhut = Integer.parseInt(mPhut.getText().toString());
			double doubleGiay = Double.parseDouble(mGiay.getText().toString());

			if (!CommonUtils.alertNhapSoLieuPhamViKTT(intDo, intPhut, doubleGiay, this)) {
				return;
			}

			kttUpdate = new KinhTuyenTrucDTO(nationalName, provinceName, intDo, intPhut, doubleGiay);

		} catch (Exception e) {
			CommonUtils.alertNhapSoLieu(this);
			return;
		}

		// The launching intent is reused so the result still carries "kttold", which the list
		// screen uses to find the row to replace.
		Intent intent = getIntent();
		intent.putExtra(Constants.INTENT_OBJECT_PARAM_KTT_NEW, kttUpdate);
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * Set nội dung mặc định của form
	 * @param v
	 */
	public void handleKttDetailReset(View v) {
		reset();
	}

}
