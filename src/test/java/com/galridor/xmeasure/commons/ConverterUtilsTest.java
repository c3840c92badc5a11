/*
 * Robolectric tests of ConverterUtils, with projection numbers checked against fixed reference
 * values. The helpers build a LocalSetupDTO on a WGS84 ellipsoid, with either the seven-parameter
 * VN 2000 datum or a no-shift datum. The tests cover BL to XY and back, WGS84 to the local datum
 * and back, and reading a PROJCS line into a setup, where an ambiguous datum name raises a pick
 * dialog whose choice arrives through a Handler. The rest covers degree text, distance, azimuth
 * and length formatting. Some methods take or return radians and others degrees, as each test
 * shows.
 */
package com.galridor.xmeasure.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galridor.model.DatumDTO;
import com.galridor.model.ElipsoidDTO;
import com.galridor.model.GocDTO;
import com.galridor.model.HequychieuNguoidungDTO;
import com.galridor.model.LocalSetupDTO;
import com.galridor.model.PointDTO;
import com.galridor.model.PointblhDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** Numbers are checked against cs2cs (proj), as ../shared/GUIDE.md "Checking numbers" says. */
@RunWith(RobolectricTestRunner.class)
public class ConverterUtilsTest {

	/**
	 * The central meridian 105.75 is 105°45'. The parse test expects it back as 105 and 45, with
	 * scale 0.9999, false easting 500000 as DolechY, and D_Vietnam_2000 resolved to the "VN 2000"
	 * datum.
	 */
	static final String VN2000_TM3 = "PROJCS[\"VN_2000_TM3_105_45\",GEOGCS[\"GCS_VN_2000\",DATUM[\"D_Vietnam_2000\","
			+ "SPHEROID[\"WGS_1984\",6378137.0,298.257223563]],PRIMEM[\"Greenwich\",0.0],UNIT[\"Degree\",0.0174532925199433]],"
			+ "PROJECTION[\"Transverse_Mercator\"],PARAMETER[\"False_Easting\",500000.0],PARAMETER[\"False_Northing\",0.0],"
			+ "PARAMETER[\"Central_Meridian\",105.75],PARAMETER[\"Scale_Factor\",0.9999],PARAMETER[\"Latitude_Of_Origin\",0.0],"
			+ "UNIT[\"Meter\",1.0]]";

	/**
	 * No scale is passed here. In the first test only muichieu and the GocDTO differ between the
	 * two setups, yet the expected numbers follow k 0.9996 and then 0.9999, so the conversions
	 * pick the scale from those.
	 */
	static LocalSetupDTO setup(GocDTO ktt, String muichieu, DatumDTO datum) {
		return new LocalSetupDTO(null, ktt, muichieu, 0, 0, 500000, true, new HequychieuNguoidungDTO(
				new ElipsoidDTO("WGS84", 6378137f, 298.257223563f), datum));
	}

	/**
	 * The first and sixth values are the dx and wz that CommonsTest reads from the config list for
	 * "VN 2000".
	 */
	static DatumDTO vn2000() {
		return new DatumDTO("VN 2000", -191.90441429f, -39.30318279f, -111.45032835f, -0.00928836f,
				0.01975479f, -0.00427372f, 1.000000252906278f);
	}

	/**
	 * With zero shifts and scale 1, the tests that use this datum exercise only the projection.
	 */
	static final DatumDTO NO_SHIFT = new DatumDTO("WGS84", 0, 0, 0, 0, 0, 0, 1);

	@Test
	public void blToXyAndBackAgreeWithCs2csOn3And6DegreeZones() {
		// convertBLtoXY takes radians, but convertXYtoBL returns degrees, which is why the round
		// trip is compared with 21.0 directly.
		double rad = Math.PI / 180;
		// cs2cs +proj=tmerc +lon_0=105 +k=0.9996 +x_0=500000: 801489.8796 2324883.5688
		PointDTO xy6 = ConverterUtils.convertBLtoXY(setup(new GocDTO(105, 0, 0), "6", NO_SHIFT),
				new PointblhDTO(21 * rad, 107.9 * rad, 0));
		// X holds the northing and Y the easting, the reverse of the easting-then-northing order
		// in the reference comments.
		assertEquals(2324883.5688, xy6.getX(), 0.001);
		assertEquals(801489.8796, xy6.getY(), 0.001);
		// +lon_0=105.75 +k=0.9999: 474009.9372 2322864.8815
		LocalSetupDTO tm3 = setup(new GocDTO(105, 45, 0), "3", NO_SHIFT);
		PointDTO xy3 = ConverterUtils.convertBLtoXY(tm3, new PointblhDTO(21 * rad, 105.5 * rad, 0));
		assertEquals(2322864.8815, xy3.getX(), 0.001);
		assertEquals(474009.9372, xy3.getY(), 0.001);

		// A tolerance of 1e-8 degrees is about 1 mm on the ground.
		PointblhDTO bl = ConverterUtils.convertXYtoBL(tm3, new PointDTO(2322864.8815, 474009.9372, 0, ""));
		assertEquals(21.0, bl.getB(), 1e-8);
		assertEquals(105.5, bl.getL(), 1e-8);
	}

	@Test
	public void wgs84ToVn2000() {
		double rad = Math.PI / 180;
		LocalSetupDTO vn = setup(new GocDTO(105, 45, 0), "3", vn2000());
		// The input and the result are both in radians, hence the division by rad.
		PointblhDTO bl = ConverterUtils.convertWGS84BLtoLocalBL(vn, new PointblhDTO(21 * rad, 105.5 * rad, 0));
		assertEquals(21.000982163, bl.getB() / rad, 2e-8);
		assertEquals(105.498116877, bl.getL() / rad, 2e-8);

		// cs2cs to VN-2000 TM3 105 45': 473814.3376 2322973.9209
		PointDTO xy = ConverterUtils.convertWGS84BL_to_LocalXY(vn, new PointblhDTO(21, 105.5, 0));
		assertEquals(2322973.9209, xy.getX(), 0.01);
		assertEquals(473814.3376, xy.getY(), 0.01);
		// The point keeps the same setup object and gets a time stamp.
		assertSame(vn, xy.getLocalSetup());
		assertNotNull(xy.getTime());

		// and back to WGS84
		PointblhDTO wgs = ConverterUtils.convertLocalXYtoWgs84BL(vn, xy);
		assertEquals(21.0, wgs.getB(), 1e-7);
		assertEquals(105.5, wgs.getL(), 1e-7);
		// bl is still in radians from above, and the result comes back in degrees.
		wgs = ConverterUtils.convertLocalBLtoWgs84BL(vn, bl);
		assertEquals(21.0, wgs.getB(), 1e-7);
		assertEquals(105.5, wgs.getL(), 1e-7);
	}

	@Test
	public void projcsLineToLocalSetup() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// The config lists must exist before the datum name lookup.
		FileUtil.initFileConfig(activity);
		LocalSetupDTO local = ConverterUtils.convertLineToLocalSetup(activity, VN2000_TM3, null, null);
		assertEquals(105, local.getKinhtuyentruc().getDoGoc());
		assertEquals(45, local.getKinhtuyentruc().getPhut());
		assertEquals(0.9999, local.getK(), 1e-12);
		assertEquals(0, local.getDolechX(), 0);
		assertEquals(500000, local.getDolechY(), 0);
		assertTrue(local.isCoordiXY());
		assertEquals(6378137f, local.getHequychieuNguoidung().getElipsoid().geta(), 0);
		DatumDTO datum = local.getHequychieuNguoidung().getDatum();
		assertEquals("VN 2000", datum.getname());
		assertEquals(-191.90441429f, datum.getdx(), 1e-4);

		// a datum name that several entries of datum_full.txt carry asks the user to pick one
		final List<Object> picked = new ArrayList<>();
		// The dialog's choice arrives as a message on the main looper and is only handled once
		// that looper is idled.
		Handler hl = new Handler(Looper.getMainLooper(), new Handler.Callback() {
			public boolean handleMessage(Message msg) {
				picked.add(msg.obj);
				return true;
			}
		});
		String line = VN2000_TM3.replace("D_Vietnam_2000", "D_Indian");
		List<DatumDTO> matches = ConverterUtils.getDatumFromName(activity, "D_Indian");
		// If the name matched just one datum, no dialog would appear.
		assertTrue(matches.size() > 1);
		ConverterUtils.convertLineToLocalSetup(activity, line, hl, null);
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Clicking the second item must yield matches.get(1), so the dialog lists datums in
		// getDatumFromName order.
		shadowOf(dialog).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, picked.size());
		assertEquals(matches.get(1).getname(), ((DatumDTO) picked.get(0)).getname());
	}

	@Test
	public void degreeTextReadsAndRefusesOutOfRange() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		// "10 30 36" is 10 + 30/60 + 36/3600 = 10.51. In "-10 30" the sign applies to the minutes
		// too, giving -10.5.
		assertEquals(10.51, ConverterUtils.convertStringToDegreeDecimal("10 30 36", activity), 1e-12);
		assertEquals(-10.5, ConverterUtils.convertStringToDegreeDecimal("-10 30", activity), 1e-12);
		assertEquals(21, ConverterUtils.convertStringToDegreeDecimal("21", activity), 0);
		assertEquals(105.498116877, ConverterUtils.convertStringToDegreeDecimal(
				ConverterUtils.convertDegreeDecimalToString(105.498116877), activity), 1e-9);
		// For -0.5 the degree part is 0, so the sign moves onto the minutes.
		assertEquals("0 -30 0.0", ConverterUtils.convertDegreeDecimalToString(-0.5));
		// Sixty minutes is out of range, so the method returns Double.MIN_VALUE, the smallest
		// positive double, and shows a dialog.
		assertEquals(Double.MIN_VALUE, ConverterUtils.convertStringToDegreeDecimal("10 60 0", activity), 0);
		assertNotNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void distanceAndAzimuth() {
		PointDTO a = new PointDTO(0, 0, 0, "");
		PointDTO b = new PointDTO(-3, -4, 0, "");
		// A 3-4-5 triangle.
		assertEquals(5, ConverterUtils.khoangcac2diem(a, b), 1e-12);
		// south-west: azimuth from north, clockwise, in [0, 2pi)
		assertEquals(Math.PI + Math.atan2(4, 3), ConverterUtils.tinhphuongvi(a, b), 1e-12);
		// 1 rad is 57.29578°: 0.29578·60 = 17.7468', and 0.7468·60 = 44.806", shown as 44.81.
		GocDTO goc = ConverterUtils.convertRadianToGoc(1);
		assertEquals("57 17 44.81", goc.getDoGoc() + " " + goc.getPhut() + " " + goc.getGiay());
		// One degree of latitude gives 111194.93 m, which matches 6371000·π/180.
		assertEquals(111194.93, ConverterUtils.getDistanceInMetre(20.0, 21.0, 105.0, 105.0), 0.01);
		assertEquals("1.50km", ConverterUtils.convertToString(1500));
		// Only lengths above 1000 m switch to km: 1500 becomes 1.50km, but 1000 stays 1000.00m.
		assertEquals("1000.00m", ConverterUtils.convertToString(1000));
	}
}
