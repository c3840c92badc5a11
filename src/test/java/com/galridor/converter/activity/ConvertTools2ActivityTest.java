/*
 * Robolectric tests of ConvertTools2Activity under the default local setup. They convert X/Y to
 * latitude and longitude, and back, using both the degree-minute-second fields and the decimal
 * fields. They also check the radios that switch between the two row sets and carry the current
 * values across, negative ones included.
 */
package com.galridor.converter.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import com.galridor.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Default local setup (WGS84, 105°, 6° zone, Y offset 500000); expected values from cs2cs. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTools2ActivityTest {

	private final ConvertTools2Activity a = Robolectric.setupActivity(ConvertTools2Activity.class);

	private void put(int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	/**
	 * Joins the texts of the given fields with single spaces, so one assertEquals covers several
	 * fields. With no ids it returns an empty string.
	 */
	private String get(int... ids) {
		String s = "";
		for (int id : ids) {
			s += (s.isEmpty() ? "" : " ") + ((EditText) a.findViewById(id)).getText();
		}
		return s;
	}

	/**
	 * Finds a button by its label text and clicks the first match.
	 */
	private void press(int label) {
		ArrayList<View> v = new ArrayList<>();
		a.getWindow().getDecorView().findViewsWithText(v, a.getString(label), View.FIND_VIEWS_WITH_TEXT);
		v.get(0).performClick();
	}

	private void assertXY(double x, double y) {
		assertEquals(x, Double.parseDouble(get(R.id.toadoX)), 0.001);
		assertEquals(y, Double.parseDouble(get(R.id.toadoY)), 0.001);
	}

	/**
	 * The two DMS rows must have one visibility and the two decimal rows the other.
	 */
	private void assertRows(int dms, int dd) {
		assertEquals(dms, a.findViewById(R.id.lldmsformat_b).getVisibility());
		assertEquals(dms, a.findViewById(R.id.lldmsformat_l).getVisibility());
		assertEquals(dd, a.findViewById(R.id.llddformat_b).getVisibility());
		assertEquals(dd, a.findViewById(R.id.llddformat_l).getVisibility());
	}

	@Test
	public void convertsXYToBLInDmsAndDecimal() {
		put(R.id.toadoX, "2323000");
		put(R.id.toadoY, "520000");
		press(R.string.converttobl);
		// cs2cs: B 21.0075928361 = 21°0'27.334", L 105.1924488788 = 105°11'32.816"
		assertEquals("21 0 27.33", get(R.id.edtPhuongVi1B, R.id.edtPhuongVi2B, R.id.edtPhuongVi3B));
		assertEquals("105 11 32.82", get(R.id.edtPhuongVi1L, R.id.edtPhuongVi2L, R.id.edtPhuongVi3L));
		// The decimal fields are filled as well, to seven places, while the DMS seconds above have
		// two.
		assertEquals("21.0075917 105.1924500", get(R.id.edtPhuongViBDecimal, R.id.edtPhuongViLDecimal));
	}

	@Test
	public void convertsBLToXYFromDmsAndDecimalAndSwitchesRows() {
		put(R.id.edtPhuongVi1B, "21");
		put(R.id.edtPhuongVi1L, "105");
		put(R.id.edtPhuongVi2L, "30");
		press(R.string.converttoxy);
		// Empty minute and second fields are accepted here, giving latitude 21° and longitude
		// 105°30′.
		assertXY(2322228.8960, 551964.9001);

		a.findViewById(R.id.optionDecimal).performClick();
		assertRows(View.GONE, View.VISIBLE);
		// Switching to decimal converts the current DMS entry, so 105°30′ becomes 105.5000000.
		assertEquals("21.0000000 105.5000000", get(R.id.edtPhuongViBDecimal, R.id.edtPhuongViLDecimal));
		put(R.id.edtPhuongViBDecimal, "20.5");
		put(R.id.edtPhuongViLDecimal, "104.25");
		press(R.string.converttoxy);
		assertXY(2266992.1420, 421795.0701);

		a.findViewById(R.id.optionNonDecimal).performClick();
		assertRows(View.VISIBLE, View.GONE);
		// Switching back splits 20.5 into 20 30 0.00 and 104.25 into 104 15 0.00.
		assertEquals("20 30 0.00 104 15 0.00", get(R.id.edtPhuongVi1B, R.id.edtPhuongVi2B, R.id.edtPhuongVi3B,
				R.id.edtPhuongVi1L, R.id.edtPhuongVi2L, R.id.edtPhuongVi3L));

		a.findViewById(R.id.optionDecimal).performClick();
		put(R.id.edtPhuongViBDecimal, "-0.5");
		put(R.id.edtPhuongViLDecimal, "-10.5");
		a.findViewById(R.id.optionNonDecimal).performClick();
		// With zero degrees, the sign of -0.5 moves to the minutes; for -10.5 the sign stays on
		// the degrees and the minutes are positive. Switching back gives -0.5 and -10.5 again.
		assertEquals("0 -30 0.00 -10 30 0.00", get(R.id.edtPhuongVi1B, R.id.edtPhuongVi2B, R.id.edtPhuongVi3B,
				R.id.edtPhuongVi1L, R.id.edtPhuongVi2L, R.id.edtPhuongVi3L));
		a.findViewById(R.id.optionDecimal).performClick();
		assertEquals("-0.5000000 -10.5000000", get(R.id.edtPhuongViBDecimal, R.id.edtPhuongViLDecimal));
	}
}
