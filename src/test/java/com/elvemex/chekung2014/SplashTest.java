/*
 * Tests the logo screen both offline and with ads loading. Offline, it opens the menu after five
 * seconds and finishes itself. With ShadowInterstitialAd, the ad is shown once and the screen
 * waits for the enter button.
 */
package com.elvemex.chekung2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

public class SplashTest extends AppTest {

	@Test
	public void offlineSplashOpensTheMenuAfterFiveSeconds() {
		goOffline();
		LogoActivity logo = open(LogoActivity.class, new Intent(context, LogoActivity.class));
		ShadowActivity shadow = shadowOf(logo);
		assertEquals("Powered by ACME [1.0]", text(logo, R.id.tv_logo_version));

		// 4900 ms and then 100 ms more bracket the 5000 ms delay: nothing is started just before
		// it, and the menu is started at it.
		idle(4900);
		assertNull(shadow.peekNextStartedActivity());
		idle(100);
		assertEquals(MainActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}

	@Test
	@Config(shadows = ShadowInterstitialAd.class)
	public void onlineSplashShowsTheAdAndWaitsForTheEnterButton() {
		LogoActivity logo = open(LogoActivity.class, new Intent(context, LogoActivity.class));
		// 10000 ms is well past the offline delay, so an unchanged screen shows that no timer
		// moves on while the ad is up.
		idle(10000);
		assertEquals(1, ShadowInterstitialAd.shows);
		assertNull(shadowOf(logo).peekNextStartedActivity());
		assertFalse(logo.isFinishing());

		click(logo, R.id.ib_logo);
		assertEquals(MainActivity.class.getName(), shadowOf(logo).getNextStartedActivity().getComponent().getClassName());
		assertTrue(logo.isFinishing());
	}
}
