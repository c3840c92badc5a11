/*
 * Lets the user edit the projection settings and writes them back to the shared preferences.
 * onCreate reads the saved setup through CommonUtils.loadLocalSetup. It fills the datum and
 * ellipsoid spinners from the app folder's list files and the province spinner from the meridian
 * list, then copies the saved meridian, offsets and zone into the widgets. Picking a province
 * copies its meridian into the three fields, and the zone radio buttons keep muichieu and
 * optionBackup in step, with the "other" zone arriving later through onActivityResult. handleOk
 * validates the input, saves every field in one commit and finishes with RESULT_OK.
 */
package com.com.thsoft.geopro;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import com.galridor.activity.InputSimpleActivity;
import com.galridor.activity.KinhTuyenTrucUpdateActivity;
import com.galridor.converter.R;
import com.galridor.model.DatumDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.GocDTO;
import com.galridor.model.KinhTuyenTrucDTO;
import com.galridor.model.LocalSetupDTO;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Cai dat: central meridian, zone, datum, ellipsoid and X/Y offsets, saved in Constants.PREFS_NAME
 * where CommonUtils.loadLocalSetup reads them.
 */
public class SettingsActivity extends Activity {

	Spinner selectedProvince, selectedDatum, selectedElipsoid;
	EditText mDo, mPhut, mGiay, dolechX, dolechY;
	/**
	 * optionBackup is the radio button that matches muichieu. Tapping "other" checks that button
	 * at once, so a cancelled input re-checks optionBackup to show the zone that is really in
	 * force.
	 */
	RadioButton opt3degree, opt6degree, optotherdegree, optionBackup;
	/** Zone text as loadLocalSetup gives it back: "3", "6" or a scale factor. */
	String muichieu;
	/**
	 * listDatum and listElipsoid line up one to one with their spinners' positions, while listKtt
	 * sits one below the province spinner because of the prompt entry.
	 */
	List<KinhTuyenTrucDTO> listKtt;
	List<DatumDTO> listDatum;
	List<ElipsoidDTO> listElipsoid;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_settings);

		selectedProvince = (Spinner) findViewById(R.id.selectedProvince);
		selectedDatum = (Spinner) findViewById(R.id.selectedDatum);
		selectedElipsoid = (Spinner) findViewById(R.id.selectedElipsoid);

		mDo = (EditText) findViewById(R.id.edtPhuongVi1);
		mPhut = (EditText) findViewById(R.id.edtPhuongVi2);
		mGiay = (EditText) findViewById(R.id.edtPhuongVi3);
		dolechX = (EditText) findViewById(R.id.dolechX);
		dolechY = (EditText) findViewById(R.id.dolechY);

		opt3degree = (RadioButton) findViewById(R.id.opt3degree);
		opt6degree = (RadioButton) findViewById(R.id.opt6degree);
		optotherdegree = (RadioButton) findViewById(R.id.optotherdegree);

		// Loaded before the spinners are filled, because their preselection and the text fields
		// all come from this saved setup.
		LocalSetupDTO setup = CommonUtils.loadLocalSetup(this);

		listDatum = FileUtil.getListDatumFromFile(this);
		List<String> names = new ArrayList<String>();
		for (DatumDTO datum : listDatum) {
			names.add(datum.getname());
		}
		// If the saved datum name is no longer in the file, the spinner stays on its first entry,
		// and pressing OK then saves that first datum.
		fillSpinner(selectedDatum, names, setup.getHequychieuNguoidung().getDatum().getname());

		listElipsoid = FileUtil.getListElipsoidFromFile(this);
		names = new ArrayList<String>();
		for (ElipsoidDTO elipsoid : listElipsoid) {
			names.add(elipsoid.getname());
		}
		fillSpinner(selectedElipsoid, names, setup.getHequychieuNguoidung().getElipsoid().getname());

		loadProvince();
		selectedProvince.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the prompt, so the meridian on screen stays.
				if (position > 0) {
					KinhTuyenTrucDTO ktt = listKtt.get(position - 1);
					mDo.setText(Integer.toString(ktt.getmDo()));
					mPhut.setText(Integer.toString(ktt.getmPhut()));
					mGiay.setText(Double.toString(ktt.getmGiay()));
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		// The province spinner starts on the prompt, so its first selection callback leaves these
		// fields as they are and the saved meridian is what shows.
		GocDTO ktt = setup.getKinhtuyentruc();
		mDo.setText(Integer.toString(ktt.getDoGoc()));
		mPhut.setText(Integer.toString(ktt.getPhut()));
		mGiay.setText(Double.toString(ktt.getGiay()));
		dolechX.setText(Float.toString(setup.getDolechX()));
		dolechY.setText(Float.toString(setup.getDolechY()));

		// For example, a saved "0.9995" matches neither constant, so the "other" button is chosen
		// and its label ends in 0.9995.
		muichieu = setup.getMuichieu();
		if (Constants.LOCAL_SETUP_MUICHIEU_3.equals(muichieu)) {
			optionBackup = opt3degree;
		} else if (Constants.LOCAL_SETUP_MUICHIEU_6.equals(muichieu)) {
			optionBackup = opt6degree;
		} else {
			setOtherZone(muichieu);
		}
		optionBackup.setChecked(true);
	}

	/**
	 * For a name not in the list, including null, indexOf gives -1, so the spinner keeps position
	 * 0.
	 */
	private void fillSpinner(Spinner spinner, List<String> names, String selected) {
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, names);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		if (names.indexOf(selected) >= 0) {
			spinner.setSelection(names.indexOf(selected));
		}
	}

	/**
	 * Doc lai listktt.txt: "national - province", after a prompt entry.
	 */
	private void loadProvince() {
		// This is read again after the meridian update screen returns, so the spinner shows any
		// edits made to the file.
		String path = new File(FileUtil.getMainDir(this), Constants.FILE_NAME_LIST_KTT).getPath();
		listKtt = FileUtil.getListKTTFromFile(path, this);
		List<String> names = new ArrayList<String>();
		names.add(getString(R.string.selectProvince));
		for (KinhTuyenTrucDTO ktt : listKtt) {
			names.add(ktt.getNationalName() + " - " + ktt.getProvinceName());
		}
		fillSpinner(selectedProvince, names, null);
	}

	/**
	 * Used both at startup and after InputSimpleActivity returns OK. The number is shown in the
	 * button text because it has no other place on screen.
	 */
	private void setOtherZone(String value) {
		optionBackup = optotherdegree;
		muichieu = value;
		optotherdegree.setText(getString(R.string.lblKhac) + " " + value);
	}

	/**
	 * The result comes back to onActivityResult under REQUEST_CODE_KINHTUYEN_TRUC.
	 */
	public void handleKinhTuyenTrucUpdate(View v) {
		startActivityForResult(new Intent(this, KinhTuyenTrucUpdateActivity.class), Constants.REQUEST_CODE_KINHTUYEN_TRUC);
	}

	/**
	 * Sets the zone text directly, with no extra input, as handleOpt6degree does.
	 */
	public void handleOpt3degree(View v) {
		optionBackup = opt3degree;
		muichieu = Constants.LOCAL_SETUP_MUICHIEU_3;
	}

	public void handleOpt6degree(View v) {
		optionBackup = opt6degree;
		muichieu = Constants.LOCAL_SETUP_MUICHIEU_6;
	}

	/**
	 * "Other" asks for the scale factor; the zone changes only when InputSimpleActivity returns OK.
	 */
	public void handleOptOtherdegree(View v) {
		startActivityForResult(new Intent(this, InputSimpleActivity.class), Constants.REQUEST_CODE_INPUT_SIMPLE);
	}

	@Override
	public void onActivityResult(int requestcode, int resultcode, Intent result) {
		// The list is reloaded whatever the result code is, since the update screen may have
		// changed the file either way.
		if (requestcode == Constants.REQUEST_CODE_KINHTUYEN_TRUC) {
			loadProvince();
		} else if (requestcode == Constants.REQUEST_CODE_INPUT_SIMPLE) {
			if (resultcode == RESULT_OK) {
				// The extra key must match the one InputSimpleActivity puts. If the extra is
				// missing the value is 0, and Float.toString gives "0.0". For example, 0.9995f
				// becomes "0.9995", which LocalSetupDTO.getK later parses back.
				setOtherZone(Float.toString(result.getFloatExtra("com.galridor.compass.activity.elipsoit.sokhac", 0)));
			} else {
				// On cancel, re-checking the previous button undoes the check that the tap on
				// "other" made.
				optionBackup.setChecked(true);
			}
		}
	}

	/**
	 * Luu cai dat. A meridian out of range or a number that does not read leaves the screen open
	 * with its alert.
	 */
	public void handleOk(View v) {
		try {
			int intDo = Integer.parseInt(mDo.getText().toString().trim());
			int intPhut = Integer.parseInt(mPhut.getText().toString().trim());
			float floatGiay = Float.parseFloat(mGiay.getText().toString().trim());
			// The meridian is checked before the offsets are parsed, so an unreadable offset is
			// only reported once the meridian is in range. The range alert comes from
			// alertNhapSoLieuPhamViKTT itself.
			if (!CommonUtils.alertNhapSoLieuPhamViKTT(intDo, intPhut, floatGiay, this)) {
				return;
			}
			float x = Float.parseFloat(dolechX.getText().toString().trim());
			float y = Float.parseFloat(dolechY.getText().toString().trim());
			// With an empty datum file, the selected position is -1 and get throws. The catch
			// below turns that into the input alert.
			DatumDTO datum = listDatum.get(selectedDatum.getSelectedItemPosition());
			ElipsoidDTO elipsoid = listElipsoid.get(selectedElipsoid.getSelectedItemPosition());

			// Mode 0 is MODE_PRIVATE. The keys written here are the same ones loadLocalSetup
			// reads, each with its own default.
			SharedPreferences.Editor editor = getSharedPreferences(Constants.PREFS_NAME, 0).edit();
			editor.putString(Constants.CONFIG_HEQUYCHIEU_ELIPSOID, elipsoid.getname());
			editor.putFloat(Constants.CONFIG_ELIPSOID_A, elipsoid.geta());
			editor.putFloat(Constants.CONFIG_ELIPSOID_F, elipsoid.getf());
			editor.putString(Constants.CONFIG_HEQUYCHIEU_DATUM, datum.getname());
			editor.putFloat(Constants.CONFIG_DATUM_DX, datum.getdx());
			editor.putFloat(Constants.CONFIG_DATUM_DY, datum.getdy());
			editor.putFloat(Constants.CONFIG_DATUM_DZ, datum.getdz());
			editor.putFloat(Constants.CONFIG_DATUM_WX, datum.getwx());
			editor.putFloat(Constants.CONFIG_DATUM_WY, datum.getwy());
			editor.putFloat(Constants.CONFIG_DATUM_WZ, datum.getwz());
			editor.putFloat(Constants.CONFIG_DATUM_M, datum.getm());
			editor.putInt(Constants.CONFIG_KINHTUYENTRUC_DO, intDo);
			editor.putInt(Constants.CONFIG_KINHTUYENTRUC_PHUT, intPhut);
			editor.putFloat(Constants.CONFIG_KINHTUYENTRUC_GIAY, floatGiay);
			editor.putString(Constants.CONFIG_MUICHIEU, muichieu);
			editor.putFloat(Constants.CONFIG_DOLECH_X, x);
			editor.putFloat(Constants.CONFIG_DOLECH_Y, y);
			// commit writes synchronously before finish, so anything that calls loadLocalSetup
			// after this result already sees the new values.
			editor.commit();
		} catch (Exception e) {
			CommonUtils.alertNhapSoLieu(this);
			return;
		}
		setResult(RESULT_OK);
		finish();
	}
}
