/*
 * Checks the house ad screen: the fourth image and store link are put in LocalAd's static fields
 * before the activity is built, a tap on the fullscreen image must start a VIEW intent for that
 * link with NEW_TASK set, and a tap on the close control must finish the activity.
 */
package com.rennero.adclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.rennero.mouserun.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocalAdTest {

	@Test
	public void tapOpensTheStorePageAndCloseFinishes() {
		LocalAd.image = LocalAd.images[3];
		LocalAd.url = LocalAd.urls[3];
		LocalAd ad = Robolectric.buildActivity(LocalAd.class).setup().get();
		ad.findViewById(R.id.fullscreen).performClick();
		Intent store = shadowOf(ad).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse(LocalAd.urls[3]), store.getData());
		assertTrue((store.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// The close control has no id here, so it is reached as child 1 of the fullscreen image's
		// parent.
		ViewGroup root = (ViewGroup) ad.findViewById(R.id.fullscreen).getParent();
		root.getChildAt(1).performClick();
		assertTrue(ad.isFinishing());
	}
}
