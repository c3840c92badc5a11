/*
 * Robolectric tests of ConvertToolsTabsActivity's tabs and of the settings item in both tools'
 * options menus. Through @Config, empty shadows take the place of Robolectric's default
 * TabActivity, TabHost and TabSpec shadows, and LocalActivityManager.startActivity builds each
 * tab's activity with Robolectric. The tab test checks the tab colours before and after a switch,
 * and the menu test selects localsetup in each tool.
 */
package com.galridor.converter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Menu;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.com.thsoft.geopro.SettingsActivity;
import com.galridor.converter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric fakes tabs (no indicator views) and cannot launch embedded activities: these shadows
 * let the real tabs run and create each tab's activity with Robolectric.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { ConvertToolsTabsActivityTest.RealTabActivity.class, ConvertToolsTabsActivityTest.RealTabHost.class,
		ConvertToolsTabsActivityTest.RealTabSpec.class, ConvertToolsTabsActivityTest.TabContent.class })
public class ConvertToolsTabsActivityTest {

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	// An @Implements class with no @Implementation methods lets every TabSpec call run the
	// framework code.
	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(LocalActivityManager.class)
	public static class TabContent {
		@Implementation
		@SuppressWarnings("unchecked")
		protected Window startActivity(String id, Intent intent) throws Exception {
			// The tab intent names the activity class, which is loaded by name. The activity is
			// only created, not resumed, before its window is returned as the tab content.
			Class<Activity> c = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(c, intent).create().get().getWindow();
		}
	}

	// The tab view's background must be a ColorDrawable, or the cast fails.
	private static int colour(TabWidget w, int i) {
		return ((ColorDrawable) w.getChildTabViewAt(i).getBackground()).getColor();
	}

	@Test
	public void switchingTabsRecoloursThemAndShowsTool2() {
		TabHost h = Robolectric.setupActivity(ConvertToolsTabsActivity.class).getTabHost();
		TabWidget w = h.getTabWidget();
		// Tab 0 starts with one colour and tab 1 with the other, and a click on tab 1 swaps them.
		assertEquals(0xFFB43104, colour(w, 0));
		assertEquals(0xFF808080, colour(w, 1));
		w.getChildTabViewAt(1).performClick();
		assertEquals(0xFF808080, colour(w, 0));
		assertEquals(0xFFB43104, colour(w, 1));
		// The current tab's content holds toadoX, a field from the second tool's layout.
		assertNotNull(h.getCurrentView().findViewById(R.id.toadoX));
	}

	@Test
	public void menuOfEitherToolStartsSettings() {
		// For each tool, the menu is inflated into a RoboMenu and the menu callbacks are called
		// directly; selecting localsetup must start SettingsActivity.
		for (Class<? extends Activity> c : new Class[] { ConvertTools1Activity.class, ConvertTools2Activity.class }) {
			Activity a = Robolectric.setupActivity(c);
			Menu m = new RoboMenu(a);
			a.onCreateOptionsMenu(m);
			a.onOptionsItemSelected(m.findItem(R.id.localsetup));
			assertEquals(SettingsActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
