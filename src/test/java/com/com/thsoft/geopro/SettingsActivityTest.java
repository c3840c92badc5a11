/*
 * Robolectric tests of SettingsActivity. Before each test, setUp writes a two-line meridian list
 * and a two-line ellipsoid list into the app folder on emulated external storage. One test saves a
 * setting through the screen's widgets and checks that CommonUtils.loadLocalSetup, a second
 * SettingsActivity and ConvertTools2Activity all read that setting back. Another picks a province,
 * then checks that the province list is reread after the list editor returns. The third checks
 * that range and number errors raise alerts and that the projection key never reaches the shared
 * preferences.
 */
package com.com.thsoft.geopro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.galridor.activity.InputSimpleActivity;
import com.galridor.activity.KinhTuyenTrucUpdateActivity;
import com.galridor.converter.R;
import com.galridor.converter.activity.ConvertTools2Activity;
import com.galridor.model.LocalSetupDTO;
import com.galridor.xmeasure.commons.CommonUtils;
import com.galridor.xmeasure.commons.Constants;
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

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() throws Exception {
		// The folder path is the external storage path followed by the main_dir string. It must
		// exist first, or Files.write throws because the parent directory is missing.
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + app.getString(R.string.main_dir));
		dir.mkdirs();
		// The third and fourth fields are the degrees and minutes that a province pick fills in:
		// picking Da Nang yields 107 and 45 in the second test.
		Files.write(new File(dir, "listktt.txt").toPath(), Arrays.asList("VN;Ha Noi;105;0;0", "VN;Da Nang;107;45;0"));
		// Each ellipsoid line is a name, a semi-major axis and an inverse flattening. Spinner
		// position 1 is the Krassovsky line, the one the first test selects.
		Files.write(new File(dir, "listelipsoid.txt").toPath(), Arrays.asList("WGS84;6378137;298.257223563", "Krassovsky 1940;6378245;298.3"));
		FileUtil.initFileConfig(app);
	}

	private static void setText(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void savedSettingDrivesLoadLocalSetupAndToolTwo() {
		SettingsActivity a = Robolectric.setupActivity(SettingsActivity.class);
		// With nothing saved yet, the screen opens on meridian 105 with the 6° zone radio checked.
		assertEquals("105", text(a, R.id.edtPhuongVi1));
		assertTrue(((RadioButton) a.findViewById(R.id.opt6degree)).isChecked());

		// The other-zone radio starts InputSimpleActivity for a result. The value comes back as
		// the float extra 0.9999f, which the saved setup later reports as k.
		a.findViewById(R.id.optotherdegree).performClick();
		IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(InputSimpleActivity.class.getName(), f.intent.getComponent().getClassName());
		assertEquals(Constants.REQUEST_CODE_INPUT_SIMPLE, f.requestCode);
		shadowOf(a).receiveResult(f.intent, Activity.RESULT_OK, new Intent().putExtra("com.galridor.compass.activity.elipsoit.sokhac", 0.9999f));
		setText(a, R.id.edtPhuongVi1, "107");
		setText(a, R.id.edtPhuongVi2, "45");
		((Spinner) a.findViewById(R.id.selectedElipsoid)).setSelection(1);
		// OK validates the input, saves it and finishes with RESULT_OK. The checks below read the
		// saved values without going through this activity.
		a.findViewById(R.id.btn_ok).performClick();
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

		LocalSetupDTO s = CommonUtils.loadLocalSetup(app);
		assertEquals(107, s.getKinhtuyentruc().getDoGoc());
		assertEquals(45, s.getKinhtuyentruc().getPhut());
		// The value arrived as a float, so widened to double it is about 0.99989998, not exactly
		// 0.9999; the tolerance of 1e-7 covers that difference.
		assertEquals(0.9999, s.getK(), 1e-7);
		assertEquals("Krassovsky 1940", s.getHequychieuNguoidung().getElipsoid().getname());

		// Opens again on what was saved.
		SettingsActivity b = Robolectric.setupActivity(SettingsActivity.class);
		// A new instance shows the saved minutes, the other-zone radio and spinner position 1, so
		// loading mirrors what the first instance saved.
		assertEquals("45", text(b, R.id.edtPhuongVi2));
		assertTrue(((RadioButton) b.findViewById(R.id.optotherdegree)).isChecked());
		assertEquals(1, ((Spinner) b.findViewById(R.id.selectedElipsoid)).getSelectedItemPosition());

		// cs2cs +a=6378245 +rf=298.29998779296875 (the float saved) +lon_0=107.75 +k=0.9999 +x_0=500000: 108.2 16.0
		ConvertTools2Activity t = Robolectric.setupActivity(ConvertTools2Activity.class);
		// ConvertTools2Activity takes its projection from the saved setup. The input is latitude
		// 16° and longitude 108°12′ (108.2), and the results must match the reference values
		// within 1 mm.
		setText(t, R.id.edtPhuongVi1B, "16");
		setText(t, R.id.edtPhuongVi1L, "108");
		setText(t, R.id.edtPhuongVi2L, "12");
		// The handler is called directly with a null view rather than through a button click.
		t.handleApply_convertBLtoXY(null);
		assertEquals(1769550.0051, Double.parseDouble(text(t, R.id.toadoX)), 0.001);
		assertEquals(548161.8934, Double.parseDouble(text(t, R.id.toadoY)), 0.001);
	}

	@Test
	public void provincePickFillsMeridianAndListIsReadAgain() throws Exception {
		SettingsActivity a = Robolectric.setupActivity(SettingsActivity.class);
		Spinner p = (Spinner) a.findViewById(R.id.selectedProvince);
		// Da Nang is the second file line but sits at position 2, so the spinner shows one entry
		// ahead of the file's lines.
		assertEquals("VN - Da Nang", p.getItemAtPosition(2));
		p.setSelection(2);
		// The selection callback is posted rather than run at once, so the main looper is idled
		// before the fields are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("107", text(a, R.id.edtPhuongVi1));
		assertEquals("45", text(a, R.id.edtPhuongVi2));

		// The setup button opens the meridian list editor for a result, with the request code
		// taken from Constants.
		a.findViewById(R.id.setup).performClick();
		IntentForResult f = shadowOf(a).getNextStartedActivityForResult();
		assertEquals(KinhTuyenTrucUpdateActivity.class.getName(), f.intent.getComponent().getClassName());
		assertEquals(Constants.REQUEST_CODE_KINHTUYEN_TRUC, f.requestCode);
		File ktt = new File(Environment.getExternalStorageDirectory().getPath() + app.getString(R.string.main_dir), "listktt.txt");
		// The file is overwritten with a single Hue line before any result reaches the screen.
		Files.write(ktt.toPath(), Arrays.asList("VN;Hue;107;0;0"));
		// Even a cancelled result makes the screen reread listktt.txt. The count of 2 is the
		// leading entry plus the one new line.
		shadowOf(a).receiveResult(f.intent, Activity.RESULT_CANCELED, null);
		assertEquals(2, p.getCount());
		assertEquals("VN - Hue", p.getItemAtPosition(1));
	}

	@Test
	public void badInputIsRefusedAndNothingSaved() {
		SettingsActivity a = Robolectric.setupActivity(SettingsActivity.class);
		// A value of 60 in the minutes field gives the range alert rather than the number-format
		// alert.
		setText(a, R.id.edtPhuongVi2, "60");
		a.findViewById(R.id.btn_ok).performClick();
		assertFalse(a.isFinishing());
		assertEquals(app.getString(R.string.smsLoiNhapDuLieuPhamVi), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		setText(a, R.id.edtPhuongVi2, "0");
		// The Y offset is given letter O's in place of zeros, so parsing fails and the general
		// input alert appears.
		setText(a, R.id.dolechY, "5OOOOO");
		a.findViewById(R.id.btn_ok).performClick();
		assertFalse(a.isFinishing());
		assertEquals(app.getString(R.string.smsLoiNhapDuLieu), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// Neither refused OK wrote the projection key to the preferences file named by PREFS_NAME.
		assertFalse(app.getSharedPreferences(Constants.PREFS_NAME, 0).contains(Constants.CONFIG_MUICHIEU));
	}
}
