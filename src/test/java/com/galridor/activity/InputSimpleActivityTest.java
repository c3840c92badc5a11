/*
 * Robolectric test of InputSimpleActivity's refusal path. Pressing OK with the field empty shows
 * the input error alert and keeps the screen open; the dialog's Cancel button then finishes the
 * screen with RESULT_CANCELED.
 */
package com.galridor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.galridor.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The OK path (number returned) is driven from ConvertTools1ActivityTest's "other" zone. */
@RunWith(RobolectricTestRunner.class)
public class InputSimpleActivityTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets a freshly set-up
	 * activity.
	 */
	private final InputSimpleActivity a = Robolectric.setupActivity(InputSimpleActivity.class);

	@Test
	public void blankAlertsAndStaysThenCancelReturnsCanceled() {
		a.findViewById(R.id.btn_ok).performClick();
		assertEquals(a.getString(R.string.smsLoiNhapDuLieu),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(a.isFinishing());
		ArrayList<View> v = new ArrayList<>();
		// The Cancel button is found by the platform's cancel label text, not by an id, and the
		// first view found is clicked.
		a.getWindow().getDecorView().findViewsWithText(v, a.getString(android.R.string.cancel), View.FIND_VIEWS_WITH_TEXT);
		v.get(0).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
	}
}
