/*
 * The more-games screen hides the banner. Tapping an entry starts a view intent for a store
 * search, and back returns to the menu (status 2).
 */
package com.torrinix.blockout3d;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The more-games screen opens a game's store page, and back returns to the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	@Test
	public void aGameOpensItsStorePageAndBackReturnsToTheMenu() {
		GameRig rig = new GameRig();
		rig.activity.ads();
		rig.frames(40);
		assertEquals(View.GONE, rig.activity.admobLayout.getVisibility());
		// This spot on the 320x480 map must hit the Solitaire entry.
		rig.tapMap(160, 355 - 70);
		Intent intent = shadowOf(rig.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://search?q=Solitaire", intent.getDataString());
		rig.activity.onBackPressed();
		assertEquals(2, rig.ui.getStatus());
	}
}
