/*
 * Drives the launcher Menu under Robolectric through level selection, screen paging, starting the
 * game and the choice between an interstitial and a house ad. Every test launches through
 * launch(), which rewrites the save file first. The tests share three things: that file in the
 * working directory, the static Menu.showAd flag and the "ADS" preferences that hold lastad. Each
 * ad test therefore sets showAd itself.
 */
package com.rennero.cycleengine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennero.adclient.LocalAd;
import com.rennero.cycleengine.MouseRun;
import com.rennero.mouserun.R;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The native stand-in's save file, in surefire's working directory. */
	private static final Path SAVE = Paths.get("game.sav");

	/** Writes the unlocked levels to the save file and starts the app from its launcher intent. */
	private static Menu launch(int unlocked) throws IOException {
		// Save line as the tests read it: unlocked count, then chosen level. launch(3) writes "3
		// 0", and after tapping level 4 the file reads "3 4".
		Files.writeString(SAVE, unlocked + " 0\n");
		// Resolving the launcher intent from the manifest lets the assertion below also check that
		// Menu is the app's launch activity.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.rennero.mouserun");
		assertEquals(Menu.class.getName(), launcher.getComponent().getClassName());
		return Robolectric.buildActivity(Menu.class, launcher).setup().get();
	}

	/**
	 * Gives the drawable resource the ImageView was created from, which is how enabled images are
	 * told from disabled ones and which ad image is shown.
	 */
	private static int shownImage(View view) {
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	/** The next or back control is the last child of its screen. */
	private static View control(View screen) {
		// Depends on layout order: a view added after the control would receive these clicks
		// instead.
		ViewGroup group = (ViewGroup) screen;
		return group.getChildAt(group.getChildCount() - 1);
	}

	private static SharedPreferences ads() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("ADS", Context.MODE_PRIVATE);
	}

	@Test
	public void opensWithUnlockedLevelsAndTheirScreen() throws IOException {
		// With 3 saved, buttons 2 to 4 are enabled and 5 is disabled, so one level past the saved
		// count is open.
		Menu menu = launch(3);
		assertEquals(R.drawable.level2_enable, shownImage(menu.findViewById(R.id.levelbtn2)));
		assertEquals(R.drawable.level3_enable, shownImage(menu.findViewById(R.id.levelbtn3)));
		assertEquals(R.drawable.level4_enable, shownImage(menu.findViewById(R.id.levelbtn4)));
		assertEquals(R.drawable.level5_disable, shownImage(menu.findViewById(R.id.levelbtn5)));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.firstscreen).getVisibility());
		assertEquals(View.GONE, menu.findViewById(R.id.secondscreen).getVisibility());

		// A saved count of 6 opens on the second screen, while 3 opened on the first.
		menu = launch(6);
		assertEquals(View.GONE, menu.findViewById(R.id.firstscreen).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.secondscreen).getVisibility());
	}

	@Test
	public void openLevelStartsTheGameAndLockedDoesNothing() throws IOException {
		Menu menu = launch(3);
		// A disabled level starts nothing, so no intent is queued.
		menu.findViewById(R.id.levelbtn5).performClick();
		assertNull(shadowOf(menu).getNextStartedActivity());

		menu.findViewById(R.id.levelbtn4).performClick();
		Intent started = shadowOf(menu).getNextStartedActivity();
		assertEquals(MouseRun.class.getName(), started.getComponent().getClassName());
		assertEquals("3 4", Files.readString(SAVE).trim());
		// Building MouseRun from the started intent runs its onCreate with that intent.
		assertNotNull(Robolectric.buildActivity(MouseRun.class, started).setup().get());
	}

	@Test
	public void nextAndBackSwapTheScreens() throws IOException {
		Menu menu = launch(0);
		View first = menu.findViewById(R.id.firstscreen);
		View second = menu.findViewById(R.id.secondscreen);
		control(first).performClick();
		assertEquals(View.GONE, first.getVisibility());
		assertEquals(View.VISIBLE, second.getVisibility());
		control(second).performClick();
		assertEquals(View.VISIBLE, first.getVisibility());
		assertEquals(View.GONE, second.getVisibility());
	}

	@Test
	public void firstLaunchShowsAnInterstitial() throws IOException {
		Menu.showAd = true;
		Menu menu = launch(0);
		// The interstitial only logs when shown, so a log entry under its tag proves show ran.
		// lastad must also hold a time within 70000 ms of now.
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		assertTrue(System.currentTimeMillis() - ads().getLong("lastad", 0) < 70000);
		assertNull(shadowOf(menu).getNextStartedActivity());
	}

	@Test
	public void recentInterstitialGivesAHouseAdForAnAppNotInstalled() throws IOException {
		Menu.showAd = true;
		// A lastad of now counts as a recent interstitial, so launch starts LocalAd instead.
		ads().edit().putLong("lastad", System.currentTimeMillis()).commit();
		Intent started = shadowOf(launch(0)).getNextStartedActivity();
		assertEquals(LocalAd.class.getName(), started.getComponent().getClassName());
		// The chosen house ad must keep image and url at the same index of the two arrays.
		int index = Arrays.asList(LocalAd.urls).indexOf(LocalAd.url);
		assertEquals(LocalAd.images[index], LocalAd.image);
		LocalAd ad = Robolectric.buildActivity(LocalAd.class, started).setup().get();
		assertEquals(LocalAd.images[index], shownImage(ad.findViewById(R.id.fullscreen)));

		// With every package in LocalAd.apps installed, no house ad is left to offer and launch
		// starts nothing.
		for (String app : LocalAd.apps) {
			PackageInfo info = new PackageInfo();
			info.packageName = app;
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
		assertNull(shadowOf(launch(0)).getNextStartedActivity());
	}

	@Test
	public void showAdFalseSkipsTheAdsOnce() throws IOException {
		// Expected with showAd false: no ad activity and no lastad written. showAd is reset to
		// true afterwards, and the banner is still requested.
		Menu.showAd = false;
		Menu menu = launch(0);
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(ads().contains("lastad"));
		assertTrue(Menu.showAd);
		assertFalse(ShadowLog.getLogsForTag("AdView").isEmpty());
	}
}
