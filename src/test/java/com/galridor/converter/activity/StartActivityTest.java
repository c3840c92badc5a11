package com.galridor.converter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.com.thsoft.geopro.SettingsActivity;
import com.galridor.converter.R;
import com.galridor.thegioiphunu.utils.AdsDialog;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	private HttpServer server;

	@After
	public void tearDown() {
		// A loaded flag left set would carry the ad into the next test.
		AdsDialog.isloaded = false;
		if (server != null)
			server.stop(0);
	}

	/** Lets AdsControl's threads (and the image loader's) finish and runs what they post. */
	private static void waitFor(BooleanSupplier done, int ms) throws InterruptedException {
		// Polls every 20 ms until done or until about ms has passed, idling the main looper each
		// time so posted callbacks run. A supplier that always returns false just waits the full
		// time.
		for (int t = 0; t < ms && !done.getAsBoolean(); t += 20) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The ads-server stand-in: the files of stubs/ads-server, some answers replaced by text. */
	private void serve(Map<String, String> text) throws IOException {
		// The address and port are fixed, and a backlog of 0 leaves the queue size to the system
		// default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8765), 0);
		server.createContext("/", ex -> {
			String p = ex.getRequestURI().getPath();
			// A path found in the map is answered with its text; any other path is read from
			// stubs/ads-server plus the request path.
			byte[] b = text.containsKey(p) ? text.get(p).getBytes() : Files.readAllBytes(Paths.get("stubs/ads-server" + p));
			// Sending the exact byte count fixes the content length, so the body is not chunked.
			ex.sendResponseHeaders(200, b.length);
			ex.getResponseBody().write(b);
			ex.close();
		});
		server.start();
	}

	/** Starts the manifest's launcher activity as the host does. */
	private static StartActivity start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galridor.converter");
		// The test first checks that the manifest's launch intent names StartActivity, then starts
		// the activity with that intent.
		assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
		return Robolectric.buildActivity(StartActivity.class, launch).setup().get();
	}

	@Test
	public void withoutServerSetsUpAndShowsNoDialog() throws Exception {
		StartActivity a = start();
		// With no server running, the full 1.5 s is waited so that failed requests finish and
		// their callbacks run before the checks.
		waitFor(() -> false, 1500);
		File dir = new File(Environment.getExternalStorageDirectory().getPath() + a.getString(R.string.main_dir));
		// Start-up leaves the three list files in the app folder.
		for (String f : new String[] { "listktt.txt", "listdatum.txt", "listelipsoid.txt" })
			assertTrue(f, new File(dir, f).isFile());
		assertEquals(View.GONE, a.findViewById(R.id.framelayoutads).getVisibility());
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(a.isFinishing());
		// With no ad loaded, back finishes the screen.
		a.onBackPressed();
		assertTrue(a.isFinishing());
	}

	@Test
	public void withServerShowsHouseAdAndUpdateDialog() throws Exception {
		serve(Collections.emptyMap());
		StartActivity a = start();
		// Waits up to 15 s for both the loaded ad and the update alert.
		waitFor(() -> AdsDialog.isloaded && ShadowAlertDialog.getLatestAlertDialog() != null, 15000);
		ShadowActivity s = shadowOf(a);

		AlertDialog up = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull(up);
		assertEquals(a.getString(R.string.version_messge), shadowOf(up).getMessage().toString());
		// The update alert's positive button opens the store page for the app's own package.
		up.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("market://details?id=com.galridor.converter", s.getNextStartedActivity().getDataString());

		assertTrue(AdsDialog.isloaded);
		Dialog ad = null;
		// The ad dialog is the shown dialog that contains img_ads; the loop keeps the last such
		// dialog.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d.findViewById(R.id.img_ads) != null)
				ad = d;
		assertTrue(ad.isShowing());
		// Tapping the ad opens the advertised package's store page and dismisses the dialog.
		ad.findViewById(R.id.img_ads).performClick();
		assertEquals("market://details?id=com.example.otherapp", s.getNextStartedActivity().getDataString());
		assertFalse(ad.isShowing());

		// Back shows the loaded ad again; its close finishes the screen.
		assertDialogAgainOnBack(a, R.id.img_close);
		// Closing with img_close starts nothing.
		assertNull(s.getNextStartedActivity());

		// On a new start screen of the same process a tap on the ad opens its store page and finishes.
		server.stop(0);
		server = null;
		StartActivity b = start();
		assertDialogAgainOnBack(b, R.id.img_ads);
		assertEquals("market://details?id=com.example.otherapp", shadowOf(b).getNextStartedActivity().getDataString());
	}

	/**
	 * With an ad loaded, back shows a new ad dialog instead of finishing. Tapping the given view
	 * dismisses that dialog and finishes the screen.
	 */
	private static void assertDialogAgainOnBack(StartActivity a, int tapped) {
		Dialog before = ShadowDialog.getLatestDialog();
		a.onBackPressed();
		Dialog again = ShadowDialog.getLatestDialog();
		assertTrue(again != before && again.isShowing());
		assertFalse(a.isFinishing());
		again.findViewById(tapped).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(again.isShowing());
		assertTrue(a.isFinishing());
	}

	@Test
	public void installedAdvertisedAppAndCurrentVersionShowNothing() throws Exception {
		Map<String, String> text = new HashMap<>();
		// The ad line names this app's own package and the version file answers 1, so neither the
		// ad nor the update alert appears and isloaded stays false.
		text.put("/ads.txt", "ads.png;com.galridor.converter\n");
		text.put("/version.txt", "1\n");
		serve(text);
		StartActivity a = start();
		waitFor(() -> false, 1500);
		assertNull(ShadowDialog.getLatestDialog());
		assertFalse(AdsDialog.isloaded);
		assertFalse(a.isFinishing());
	}

	@Test
	public void buttonsOpenTheirScreensAndRegistrationShowsItsText() {
		StartActivity a = start();
		ShadowActivity s = shadowOf(a);
		// Setup and tools each start their own screen, and btnAdv shows the getmore alert.
		a.findViewById(R.id.btnsetup).performClick();
		assertEquals(SettingsActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btntools).performClick();
		assertEquals(ConvertToolsTabsActivity.class.getName(), s.getNextStartedActivity().getComponent().getClassName());
		a.findViewById(R.id.btnAdv).performClick();
		assertEquals(a.getString(R.string.getmore), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

		// The code makes tvDangKy unclickable; its onClick still starts registration.
		a.findViewById(R.id.tvDangKy).performClick();
		// Registration is started for a result with request code 1.
		ShadowActivity.IntentForResult r = s.getNextStartedActivityForResult();
		assertEquals(DangKyActivity.class.getName(), r.intent.getComponent().getClassName());
		assertEquals(1, r.requestCode);
		DangKyActivity d = Robolectric.buildActivity(DangKyActivity.class, r.intent).setup().get();
		assertEquals(d.getString(R.string.lblHuongDan1Dangky), ((TextView) d.findViewById(R.id.lblHuongDan1)).getText().toString());
		// The localsetup button on the registration screen opens the system locale settings.
		d.findViewById(R.id.localsetup).performClick();
		assertEquals(Settings.ACTION_LOCALE_SETTINGS, shadowOf(d).getNextStartedActivity().getAction());
	}
}
