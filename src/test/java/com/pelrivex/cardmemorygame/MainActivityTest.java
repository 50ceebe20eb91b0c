package com.pelrivex.cardmemorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;

public class MainActivityTest extends GameTestBase {

	@Test
	public void startsTheMenuWithMusic() throws Exception {
		MainActivity menu = launchMenu();
		for (int id : new int[] { R.id.ivEasy, R.id.ivMedium, R.id.ivHard, R.id.ibSettings, R.id.ibVolume }) {
			assertEquals(View.VISIBLE, menu.findViewById(id).getVisibility());
		}
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.volume, shadowOf(menu.volumeButton.getDrawable()).getCreatedFromResId());
	}
}
