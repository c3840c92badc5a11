/*
 * Robolectric test of ShowPointAttributes. It converts the WGS84 point 21, 105.5 to local X/Y with
 * ConverterUtils under a hand-built setup and passes the point in the PointDTO extra. It then
 * checks that each field shows the point's values. The datum and ellipsoid names, the X value, the
 * meridian, the offsets and the zone come from the setup and the point. A blank name shows as the
 * chuadatten string.
 */
package com.galridor.converter.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.galridor.converter.R;
import com.galridor.model.DatumDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.GocDTO;
import com.galridor.model.HequychieuNguoidungDTO;
import com.galridor.model.LocalSetupDTO;
import com.galridor.model.PointDTO;
import com.galridor.model.PointblhDTO;
import com.galridor.xmeasure.commons.ConverterUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShowPointAttributesTest {

	@Test
	public void showsAConvertedPoint() {
		// The meridian is 105°45′ and the zone is "3". Of the numbers before true, the display
		// shows the offsets as X 0 and Y 500000.
		LocalSetupDTO vn = new LocalSetupDTO(null, new GocDTO(105, 45, 0), "3", 0, 0, 500000, true,
				new HequychieuNguoidungDTO(new ElipsoidDTO("WGS84", 6378137f, 298.257223563f),
						new DatumDTO("VN 2000", -191.90441429f, -39.30318279f, -111.45032835f,
								-0.00928836f, 0.01975479f, -0.00427372f, 1.000000252906278f)));
		PointDTO point = ConverterUtils.convertWGS84BL_to_LocalXY(vn, new PointblhDTO(21, 105.5, 0));
		point.setName(" ");
		Intent intent = new Intent().putExtra("PointDTO", point);
		Activity a = Robolectric.buildActivity(ShowPointAttributes.class, intent).setup().get();

		assertEquals(a.getString(R.string.chuadatten), text(a, R.id.tendiem));
		assertEquals("VN 2000", text(a, R.id.tvDatum));
		assertEquals("WGS84", text(a, R.id.tvElipsoid));
		// The X field must equal String.valueOf of the converted X, with no rounding.
		assertEquals(String.valueOf(point.getX()), text(a, R.id.toadox));
		assertEquals("105", text(a, R.id.edtPhuongVi1));
		assertEquals("45", text(a, R.id.edtPhuongVi2));
		assertEquals("(X:Y)=(0.0:500000.0)", text(a, R.id.tvDolech));
		assertEquals("3" + a.getString(R.string.symbolDo), text(a, R.id.tvMuichieu));
		// Only the length of the time text, 13 characters, is checked, not its value.
		assertEquals(13, text(a, R.id.thoidiemdo).length());
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}
}
