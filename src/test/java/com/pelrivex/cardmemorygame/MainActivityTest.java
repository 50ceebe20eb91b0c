/*
 * Checks the main menu as a player meets it: the controls and music at start, the sound toggle and
 * the choice it stores, the three difficulty buttons, the settings button and the ad trigger
 * count. Each test starts the menu through the launcher intent, as the shared base does.
 */
package com.pelrivex.cardmemorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import org.junit.Test;

public class MainActivityTest extends GameTestBase {

	@Test
	public void startsTheMenuWithMusic() throws Exception {
		MainActivity menu = launchMenu();
		// All five menu controls, the three difficulties plus settings and volume, must be on
		// screen.
		for (int id : new int[] { R.id.ivEasy, R.id.ivMedium, R.id.ivHard, R.id.ibSettings, R.id.ibVolume }) {
			assertTrue(menu.findViewById(id).isShown());
		}
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.volume, resIdOf(menu.volumeButton.getDrawable()));
	}

	@Test
	public void soundToggleSwapsIconMusicAndStoredChoice() throws Exception {
		MainActivity menu = launchMenu();
		menu.volumeButton.performClick();
		assertEquals(R.drawable.novolume, resIdOf(menu.volumeButton.getDrawable()));
		assertFalse(MainActivity.backgroundMusic.isPlaying());

		// the next start reads the choice back and stays silent
		app.soundOn = true;
		app.loadSoundPreference(app);
		assertFalse(app.soundOn);
		menu = launchMenu();
		assertFalse(MainActivity.backgroundMusic.isPlaying());
		assertEquals(R.drawable.novolume, resIdOf(menu.volumeButton.getDrawable()));

		menu.volumeButton.performClick();
		assertEquals(R.drawable.volume, resIdOf(menu.volumeButton.getDrawable()));
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		app.loadSoundPreference(app);
		assertTrue(app.soundOn);
	}

	@Test
	public void difficultyButtonsSetTheDifficultyAndOpenTheWorlds() throws Exception {
		MainActivity menu = launchMenu();
		int[][] buttons = { { R.id.ivEasy, R.string.Easy }, { R.id.ivMedium, R.string.Medium },
				{ R.id.ivHard, R.string.Hard } };
		for (int[] button : buttons) {
			menu.findViewById(button[0]).performClick();
			assertEquals(menu.getString(button[1]), app.difficulty);
			// follow checks the started screen and takes its intent, so the next button's check
			// sees only the start that button made.
			follow(menu, SelectWorld.class);
		}
		// The last button was HARD, so this pins the string resource's value as well as the field.
		assertEquals("HARD", app.difficulty);
	}

	@Test
	public void settingsButtonDoesNothing() throws Exception {
		MainActivity menu = launchMenu();
		menu.settingsButton.performClick();
		// A null next intent means the click started no screen.
		assertEquals(null, shadowOf(menu).getNextStartedActivity());
		assertTrue(MainActivity.backgroundMusic.isPlaying());
	}

	@Test
	public void anAdIsShownOnceTheIntervalIsCounted() throws Exception {
		app.setAdSettings(3, 0, 100);
		launchMenu(); // each resume of the menu is one trigger
		// The menu's one resume on launch is the only trigger so far, so the count starts at 1.
		assertEquals(1, app.adCounter);
		app.recordAdTrigger();
		assertEquals(2, app.adCounter);
		app.recordAdTrigger();
		// With an interval of 3, the third trigger brings the count back to 0.
		assertEquals(0, app.adCounter);

		// that ad is used up: the next due trigger loads another, which the one after shows
		app.setAdSettings(1, 0, 100);
		app.recordAdTrigger();
		assertEquals(1, app.adCounter);
		app.recordAdTrigger();
		assertEquals(0, app.adCounter);
	}
}
