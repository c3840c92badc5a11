/*
 * Shows the stored attributes of one PointDTO passed in the starting Intent under the key
 * "PointDTO". The screen covers its name, datum and ellipsoid, time, X/Y/Z and B/L, and the angle,
 * offset and muichieu values of the LocalSetupDTO saved with the point. It is read-only: onCreate
 * fills every view once and nothing else changes them.
 */
package com.galridor.converter.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.galridor.converter.R;
import com.galridor.model.LocalSetupDTO;
import com.galridor.model.PointDTO;
import com.galridor.xmeasure.commons.Constants;
import com.galridor.xmeasure.commons.FileUtil;

public class ShowPointAttributes extends Activity {
	 private PointDTO point;
	private TextView nameObj;
	 
	private TextView mDo;
	private TextView mPhut;
	private TextView mGiay;
	private TextView tvDolech;
	private TextView tvMuichieu;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.point_attributes);

		// Lấy Extras đã gửi từ Activity trước
		point = (PointDTO)this.getIntent().getSerializableExtra("PointDTO");

		nameObj = (TextView) findViewById(R.id.tendiem);
		
		// A null, empty or blank name such as "  " trims to length 0 and shows the chuadatten
		// string instead.
		String nameStr = getString(R.string.chuadatten);
		if (point.getName() != null && point.getName().trim().length() > 0) {
			nameStr = point.getName();
		}
		
		nameObj.setText(nameStr);
		
		// These values come from the setup stored in the point, not from the current settings, so
		// they show the setup in force when the point was saved.
		LocalSetupDTO localSetup = point.getLocalSetup();
		
		TextView datum = (TextView) findViewById(R.id.tvDatum);
		datum.setText(localSetup.getHequychieuNguoidung().getDatum().getname());
		
		TextView elipsoid = (TextView) findViewById(R.id.tvElipsoid);
		elipsoid.setText(localSetup.getHequychieuNguoidung().getElipsoid().getname());
		
		TextView time = (TextView) findViewById(R.id.thoidiemdo);
		time.setText(FileUtil.convertDateToString(point.getTime()));
		
		TextView toadox = (TextView) findViewById(R.id.toadox);
		toadox.setText(String.valueOf(point.getX()));
		
		TextView toadoy = (TextView) findViewById(R.id.toadoy);
		toadoy.setText(String.valueOf(point.getY()));
		
		TextView toadoz = (TextView) findViewById(R.id.toadoz);
		toadoz.setText(String.valueOf(point.getZ()));
		
		TextView toadob = (TextView) findViewById(R.id.toadob);
		toadob.setText(String.valueOf(point.getB()));
		
		TextView toadol = (TextView) findViewById(R.id.toadol);
		toadol.setText(String.valueOf(point.getL()));
		
		  mDo = (TextView) findViewById(R.id.edtPhuongVi1);
		  mPhut = (TextView) findViewById(R.id.edtPhuongVi2);
		  mGiay = (TextView) findViewById(R.id.edtPhuongVi3);
		  tvDolech = (TextView) findViewById(R.id.tvDolech);
		  tvMuichieu = (TextView) findViewById(R.id.tvMuichieu);
			mDo.setText(Integer.toString(localSetup.getKinhtuyentruc().getDoGoc()));
			mPhut.setText(Integer.toString(localSetup.getKinhtuyentruc().getPhut()));
			mGiay.setText(Double.toString(localSetup.getKinhtuyentruc().getGiay()));
			// Builds the offset text; for example, offsets 500.0 and 0.0 give "(X:Y)=(500.0:0.0)".
			String dolech= "(X:Y)=(";  
			dolech= dolech+Double.toString(localSetup.getDolechX())+":";
			dolech= dolech+Double.toString(localSetup.getDolechY())+")";
			
			tvDolech.setText(dolech);
			String muichieu = localSetup.getMuichieu();
			// The symbolDo string is appended only when muichieu equals one of the two constants;
			// any other value, including null, is shown as it is.
			if(Constants.LOCAL_SETUP_MUICHIEU_3.equals(muichieu) || Constants.LOCAL_SETUP_MUICHIEU_6.equals(muichieu)){
				muichieu = muichieu+this.getString(R.string.symbolDo);
			}
			tvMuichieu.setText(muichieu);

	}
}
