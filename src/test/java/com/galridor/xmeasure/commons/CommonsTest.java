/*
 * Robolectric tests that run FileUtil, CommonUtils and Verification against one Activity built in
 * a field initializer. The first two tests go through storage: the config lists copied under
 * external storage, then the local setup read from SharedPreferences, first with no stored keys
 * and then with stored ones. The range-check test reads the alert text from the last AlertDialog
 * Robolectric recorded. The locale test swaps the JVM default locale and puts it back in a finally
 * block. The last test checks that Verification clears its flag when the named file is absent.
 */
package com.galridor.xmeasure.commons;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Environment;

import com.galridor.converter.R;
import com.galridor.model.DatumDTO;
import com.galridor.model.LocalSetupDTO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class CommonsTest {
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own Activity.
	 */
	Activity activity = Robolectric.setupActivity(Activity.class);

	@Test
	public void initFileConfigCopiesTheListsAndKeepsAnEditedOne() throws Exception {
		FileUtil.initFileConfig(activity);
		// The path is joined by plain concatenation, so any separator between the storage root and
		// the folder has to come from the main_dir string.
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + activity.getString(R.string.main_dir));
		File ktt = new File(dir, "listktt.txt");
		assertEquals("Ha Noi", FileUtil.getListKTTFromFile(ktt.getPath(), activity).get(0).getProvinceName());
		DatumDTO vn = FileUtil.findOldDatumByName(activity, "VN 2000");
		// A delta of 0 demands an exact float match, so the literal and the value read from the
		// file must round to the same float.
		assertEquals(-191.90441429f, vn.getdx(), 0);
		assertEquals(-0.00427372f, vn.getwz(), 0);
		assertEquals("WGS84", FileUtil.getListElipsoidFromFile(activity).get(0).getname());
		assertEquals(298.257223563f, FileUtil.getListElipsoidFromFile(activity).get(0).getf(), 0);

		// The list is replaced by one semicolon-separated line whose second field is the province
		// name. The later asserts find only that entry after a second initFileConfig, so the
		// edited file is kept.
		Files.write(ktt.toPath(), Arrays.asList("VN;Mine;104;30;0"));
		FileUtil.initFileConfig(activity);
		assertEquals(1, FileUtil.getListKTTFromFile(ktt.getPath(), activity).size());
		assertEquals("Mine", FileUtil.getListKTTFromFile(ktt.getPath(), activity).get(0).getProvinceName());
	}

	@Test
	public void loadLocalSetupGivesTheDefaultsThenWhatWasSaved() {
		// No keys are stored yet, so every value here is a default: WGS84 with m 1, 105 degrees, k
		// 0.9996, DolechX 0 and DolechY 500000.
		LocalSetupDTO s = CommonUtils.loadLocalSetup(activity);
		assertEquals("WGS84", s.getHequychieuNguoidung().getElipsoid().getname());
		assertEquals(298.257223563f, s.getHequychieuNguoidung().getElipsoid().getf(), 0);
		assertEquals(1, s.getHequychieuNguoidung().getDatum().getm(), 0);
		assertEquals(105, s.getKinhtuyentruc().getDoGoc());
		assertEquals(0.9996, s.getK(), 1e-12);
		assertEquals(0, s.getDolechX(), 0);
		assertEquals(500000, s.getDolechY(), 0);

		// The prefs file is opened with mode 0 (MODE_PRIVATE). commit writes synchronously, so the
		// reload just below sees every key.
		activity.getSharedPreferences(Constants.PREFS_NAME, 0).edit()
				.putString(Constants.CONFIG_HEQUYCHIEU_DATUM, "VN 2000").putFloat(Constants.CONFIG_DATUM_DX, -191.9f)
				.putFloat(Constants.CONFIG_DATUM_WY, 0.02f).putFloat(Constants.CONFIG_DATUM_M, 1.5f)
				.putFloat(Constants.CONFIG_ELIPSOID_A, 6378245f).putInt(Constants.CONFIG_KINHTUYENTRUC_PHUT, 45)
				.putFloat(Constants.CONFIG_KINHTUYENTRUC_GIAY, 1.5f).putString(Constants.CONFIG_MUICHIEU, "3")
				.putFloat(Constants.CONFIG_DOLECH_X, 10).putFloat(Constants.CONFIG_DOLECH_Y, 200000).commit();
		s = CommonUtils.loadLocalSetup(activity);
		DatumDTO d = s.getHequychieuNguoidung().getDatum();
		assertEquals("VN 2000", d.getname());
		assertEquals(-191.9f, d.getdx(), 0);
		assertEquals(0.02f, d.getwy(), 0);
		assertEquals(1.5f, d.getm(), 0);
		assertEquals(6378245f, s.getHequychieuNguoidung().getElipsoid().geta(), 0);
		assertEquals(45, s.getKinhtuyentruc().getPhut());
		assertEquals(1.5, s.getKinhtuyentruc().getGiay(), 0);
		// No scale key is written, so loadLocalSetup must derive 0.9999 from the stored values, in
		// the same way it gave 0.9996 by default.
		assertEquals(0.9999, s.getK(), 1e-12);
		assertEquals(10, s.getDolechX(), 0);
		assertEquals(200000, s.getDolechY(), 0);
	}

	@Test
	public void rangeChecksRefuseEachOutOfRangePartWithTheirAlert() {
		// Each row is degrees, minutes, seconds, and each row breaks exactly one bound: degrees
		// past ±180, minutes of 60 or below 0, or seconds of 60 or below 0. The first two are cast
		// to int and the seconds stay double.
		double[][] bad = {{181, 0, 0}, {-181, 0, 0}, {0, 60, 0}, {0, -1, 0}, {0, 0, 60}, {0, 0, -0.5}};
		String message = activity.getString(R.string.smsLoiNhapDuLieuPhamVi);
		for (double[] b : bad) {
			// A reset before each call means getLatestAlertDialog can only return the dialog that
			// this call raised.
			ShadowAlertDialog.reset();
			assertFalse(CommonUtils.alertNhapSoLieuPhamViKTT((int) b[0], (int) b[1], b[2], activity));
			assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			ShadowAlertDialog.reset();
			assertFalse(CommonUtils.alertNhapSoLieuPhamViMocBL((int) b[0], (int) b[1], b[2], activity));
			assertEquals(message, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		}
		ShadowAlertDialog.reset();
		// The bounds are inclusive: 180°59'59.99" and -180°0'0" pass. The null latest dialog then
		// shows that neither call raised an alert after the reset just above.
		assertTrue(CommonUtils.alertNhapSoLieuPhamViKTT(180, 59, 59.99, activity));
		assertTrue(CommonUtils.alertNhapSoLieuPhamViMocBL(-180, 0, 0, activity));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void formatsReadBackUnderACommaLocale() {
		Locale old = Locale.getDefault();
		// German formatting uses a comma as decimal separator. Double.parseDouble throws on a
		// comma, so each parse below proves the formats still write a dot.
		Locale.setDefault(Locale.GERMANY);
		try {
			// The XY format pads to seven integer digits and keeps three decimals, so 12.5 becomes
			// 0000012.500 and 2324883.5688 rounds to .569.
			assertEquals("0000012.500", CommonUtils.nf_numberDoubleXY().format(12.5));
			assertEquals(2324883.569, Double.parseDouble(CommonUtils.nf_numberDoubleXY().format(2324883.5688)), 0);
			// The BL format keeps two decimals (44.806 becomes 44.81), and the decimal BL format
			// keeps seven (21.000982163 becomes 21.0009822).
			assertEquals(44.81, Double.parseDouble(CommonUtils.nf_numberDoubleBL().format(44.806)), 0);
			assertEquals(21.0009822, Double.parseDouble(CommonUtils.nf_numberDoubleBL_Decimal().format(21.000982163)), 0);
		} finally {
			// Restoring the locale in finally keeps later tests from running under German
			// formatting when an assert fails.
			Locale.setDefault(old);
		}
	}

	@Test
	public void verificationIsFalseWithoutTheFile() {
		// The flag is set true first, so the false result proves checkDeviceAndFile cleared it and
		// did not just leave a default.
		Verification.setVERIFICATION(true);
		Verification.checkDeviceAndFile("dangky.txt", activity);
		assertFalse(Verification.isVERIFICATION());
	}
}
