/*
 * Robolectric tests of the meridian list editor and its detail screen, both working on a two-line
 * listktt.txt written before each test. The list test deletes, edits and adds rows by building
 * KinhTuyenTrucUpdateDetailActivity from the intent the list started. It then hands the detail's
 * result intent back to the list, and it tracks when the save button is enabled. The detail test
 * covers refusal of a blank country name and the replacement of semicolons.
 */
package com.galridor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.galridor.converter.R;
import com.galridor.model.KinhTuyenTrucDTO;
import com.galridor.xmeasure.commons.FileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KinhTuyenTrucUpdateActivityTest {
	Application app = RuntimeEnvironment.getApplication();
	File ktt;

	@Before
	public void setUp() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + app.getString(R.string.main_dir));
		dir.mkdirs();
		ktt = new File(dir, "listktt.txt");
		// The file starts with two rows, A and B, so deleting row 0 leaves only B.
		Files.write(ktt.toPath(), Arrays.asList("VN;A;105;0;0", "VN;B;106;0;0"));
		FileUtil.initFileConfig(app);
	}

	/** The row as the screen shows it once pending draws have run. */
	private static View row(ListView list, int i) {
		shadowOf(Looper.getMainLooper()).idle();
		return list.getChildAt(i);
	}

	private static String province(ListView list, int i) {
		return ((TextView) row(list, i).findViewById(R.id.province_name)).getText().toString();
	}

	/**
	 * Builds the detail screen from the given intent, fills in the country, province and degrees,
	 * and presses apply. The caller decides whether the screen should have finished.
	 */
	private static KinhTuyenTrucUpdateDetailActivity detail(Intent in, String national, String province, String mDo) {
		KinhTuyenTrucUpdateDetailActivity d = Robolectric.buildActivity(KinhTuyenTrucUpdateDetailActivity.class, in).setup().get();
		((EditText) d.findViewById(R.id.edtNational)).setText(national);
		((EditText) d.findViewById(R.id.edtProvince)).setText(province);
		((EditText) d.findViewById(R.id.edtPhuongVi1)).setText(mDo);
		d.findViewById(R.id.apply).performClick();
		return d;
	}

	private static void editThroughDetail(KinhTuyenTrucUpdateActivity a, String province, String mDo) {
		IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
		// Both a row tap and the add button start the detail with request code 1010.
		assertEquals(1010, f.requestCode);
		KinhTuyenTrucUpdateDetailActivity d = detail(f.intent, "VN", province, mDo);
		assertTrue(d.isFinishing());
		// The detail's own result intent is passed to the list unchanged, so the list receives
		// exactly what the detail returned.
		shadowOf(a).receiveResult(f.intent, Activity.RESULT_OK, shadowOf(d).getResultIntent());
	}

	@Test
	public void deleteEditAddShowInListAndAfterSaveInFile() throws Exception {
		KinhTuyenTrucUpdateActivity a = Robolectric.buildActivity(KinhTuyenTrucUpdateActivity.class).setup().get();
		ListView list = a.getListView();
		View save = a.findViewById(R.id.saveKtt);
		// Save starts disabled because nothing has changed since the list was loaded.
		assertFalse(save.isEnabled());

		// Delete is a button inside the row view, and that view only exists once row has idled the
		// looper.
		row(list, 0).findViewById(R.id.btnDelete).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, list.getCount());
		assertEquals("B", province(list, 0));
		assertTrue(save.isEnabled());

		// Tapping a row opens the detail for that row. Its result replaces the row, so the count
		// stays at 1.
		row(list, 0).performClick();
		editThroughDetail(a, "C", "107");
		assertEquals(1, list.getCount());
		assertEquals("C", province(list, 0));

		a.findViewById(R.id.addToList).performClick();
		editThroughDetail(a, "D", "108");
		assertEquals("D", province(list, 1));
		assertTrue(save.isEnabled());

		save.performClick();
		assertFalse(save.isEnabled());
		List<String> lines = Files.readAllLines(ktt.toPath());
		assertEquals(2, lines.size());
		// Only the prefix of country, province, degrees and minutes is checked; the rest of the
		// line is not asserted.
		assertTrue(lines.get(0), lines.get(0).startsWith("VN;C;107;0;"));
		assertTrue(lines.get(1), lines.get(1).startsWith("VN;D;108;0;"));

		a.findViewById(R.id.addToList).performClick();
		// After a save, a cancelled add leaves save disabled; only an applied edit enables it
		// again.
		shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertFalse(save.isEnabled());
		a.findViewById(R.id.addToList).performClick();
		editThroughDetail(a, "E", "109");
		assertTrue(save.isEnabled());
	}

	@Test
	public void detailWarnsOnSemicolonAndRefusesEmptyName() {
		// The kttold extra carries an existing entry into the detail screen.
		Intent in = new Intent(app, KinhTuyenTrucUpdateDetailActivity.class).putExtra("kttold", new KinhTuyenTrucDTO("VN", "A", 105, 0, 0));
		// A country made only of a space is refused with the input alert, and the screen stays
		// open.
		KinhTuyenTrucUpdateDetailActivity d = detail(in, " ", "A", "105");
		assertFalse(d.isFinishing());
		assertEquals(app.getString(R.string.smsLoiNhapDuLieu), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// A semicolon in the country gets a warning and is replaced by a colon, and the screen
		// stays open. A second apply accepts V:N and returns it in kttnew.
		d = detail(in, "V;N", "A", "105");
		assertEquals(app.getString(R.string.canhbao_symbol), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertFalse(d.isFinishing());
		assertEquals("V:N", ((EditText) d.findViewById(R.id.edtNational)).getText().toString());
		d.findViewById(R.id.apply).performClick();
		assertTrue(d.isFinishing());
		assertEquals("V:N", ((KinhTuyenTrucDTO) shadowOf(d).getResultIntent().getSerializableExtra("kttnew")).getNationalName());
	}
}
