/*
 * Robolectric tests of ConvertTools1Activity, which takes an old X/Y on meridian 105 and writes a
 * new X/Y for meridian 105°45′. The first test runs the 3° zone, then the 6° zone, then a
 * user-entered value, each with the same input. The second checks that a cancelled other-zone
 * request rechecks the earlier radio. The third checks the empty-X and out-of-range alerts.
 */
package com.galridor.converter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.galridor.activity.InputSimpleActivity;
import com.galridor.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Expected X/Y from cs2cs, WGS84, false easting 500000: 2323000/520000 on 105°, 3° zone. */
@RunWith(RobolectricTestRunner.class)
public class ConvertTools1ActivityTest {

	/**
	 * The controller is kept so that a test can recreate the activity after choosing a radio; a is
	 * then reassigned to the new instance.
	 */
	private final ActivityController<ConvertTools1Activity> c = Robolectric.buildActivity(ConvertTools1Activity.class).setup();
	private ConvertTools1Activity a = c.get();

	private void put(int id, String s) {
		((EditText) a.findViewById(id)).setText(s);
	}

	private void click(int id) {
		a.findViewById(id).performClick();
	}

	/**
	 * Source meridian 105, target 105°45′, old Y 520000, with the old X given by the caller, then
	 * apply.
	 */
	private void apply(String x) {
		put(R.id.edtPhuongVi1, "105");
		put(R.id.edtPhuongVi1_out, "105");
		put(R.id.edtPhuongVi2_out, "45");
		put(R.id.diemcuX, x);
		put(R.id.diemcuY, "520000");
		click(R.id.apply);
	}

	private void assertNew(double x, double y) {
		assertEquals(x, Double.parseDouble(((EditText) a.findViewById(R.id.diemmoiX)).getText().toString()), 0.001);
		assertEquals(y, Double.parseDouble(((EditText) a.findViewById(R.id.diemmoiY)).getText().toString()), 0.001);
	}

	private String alert() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void movesPointTo105d45mIn3d6dAndOtherZone() {
		apply("2323000");
		assertNew(2323089.0663, 442029.9568);
		// After the 6° radio is chosen, the activity is recreated, and the same input gives a
		// different new point.
		click(R.id.option6do_out);
		a = c.recreate().get();
		apply("2323000");
		assertNew(2322392.0699, 442047.3495);

		click(R.id.optionKhac_out);
		Intent asked = shadowOf(a).getNextStartedActivity();
		// The other-zone radio starts InputSimpleActivity. Entering 1 and pressing OK yields a
		// result code and intent that are passed back to the converter as they are.
		InputSimpleActivity in = Robolectric.buildActivity(InputSimpleActivity.class, asked).setup().get();
		((EditText) in.findViewById(R.id.valueInput)).setText("1");
		in.findViewById(R.id.btn_ok).performClick();
		shadowOf(a).receiveResult(asked, shadowOf(in).getResultCode(), shadowOf(in).getResultIntent());
		apply("2323000");
		assertNew(2323321.3984, 442024.1592);
	}

	@Test
	public void cancelledOtherZoneRechecksEarlierRadio() {
		click(R.id.option6do);
		a = c.recreate().get();
		// After the 6° choice and the recreate, a cancelled other-zone request shows the "User
		// cancel" toast and rechecks option6do.
		click(R.id.optionKhac);
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		assertEquals("User cancel", ShadowToast.getTextOfLatestToast());
		assertTrue(((RadioButton) a.findViewById(R.id.option6do)).isChecked());
	}

	@Test
	public void alertsOnMeridianOutOfRangeAndOnEmptyX() {
		// An empty old X gives the general input alert.
		apply("");
		assertEquals(a.getString(R.string.smsLoiNhapDuLieu), alert());
		put(R.id.diemcuX, "2323000");
		// A value of 60 in the source minutes gives the range alert, and the new X field stays
		// empty.
		put(R.id.edtPhuongVi2, "60");
		click(R.id.apply);
		assertEquals(a.getString(R.string.smsLoiNhapDuLieuPhamVi), alert());
		assertEquals("", ((EditText) a.findViewById(R.id.diemmoiX)).getText().toString());
	}
}
