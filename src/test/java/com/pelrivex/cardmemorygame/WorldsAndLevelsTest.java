/*
 * Checks the world and level screens and the level database behind them: which worlds and levels
 * show open or locked for each difficulty, what a click on an open or a locked one records and
 * starts, how an unlock shows once a screen is paused and resumed, and how level IDs and statuses
 * sit in the copied database. Screens are reached from the menu through the shared base.
 */
package com.pelrivex.cardmemorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class WorldsAndLevelsTest extends GameTestBase {

	@Test
	public void worldOneIsOpenForEachDifficultyAndTheOthersLocked() throws Exception {
		// the button, then N of small_bg_N for its world 1
		int[][] difficulties = { { R.id.ivEasy, 1 }, { R.id.ivMedium, 7 }, { R.id.ivHard, 13 } };
		// Image names are built from a base number: MEDIUM's world 3 (w = 2) expects 7 + 2,
		// small_bg_9_locked.
		for (int[] difficulty : difficulties) {
			SelectWorld worlds = openWorlds(difficulty[0]).get();
			ImageButton[] buttons = { worlds.world1Button, worlds.world2Button, worlds.world3Button,
					worlds.world4Button, worlds.world5Button, worlds.world6Button };
			for (int w = 0; w < buttons.length; w++) {
				String image = "small_bg_" + (difficulty[1] + w) + (w == 0 ? "" : "_locked");
				// Comparing resource entry names lets the expected image be built from numbers.
				assertEquals(image, app.getResources().getResourceEntryName(resIdOf(buttons[w].getDrawable())));
			}

			worlds.world2Button.performClick();
			assertNull(shadowOf(worlds).getNextStartedActivity());
			// Zeroing the field first makes the 1 after the click proof that the click set it.
			app.selectedWorld = 0;
			worlds.world1Button.performClick();
			assertEquals(1, app.selectedWorld);
			follow(worlds, SelectLevel.class);
		}
	}

	@Test
	public void levelScreenShowsLevelOneOpenAndOpensIt() throws Exception {
		SelectLevel levels = openLevels(R.id.ivMedium).get();
		// MEDIUM world 1 uses bg7, the same base 7 as its world images.
		assertEquals(R.drawable.bg7, resIdOf(levels.backgroundLayout.getBackground()));
		assertEquals(R.drawable.btn_red, resIdOf(levels.level1Button.getBackground()));
		assertEquals("1", levels.level1Button.getText().toString());
		assertNotNull(levels.level1Button.getAnimation());
		TextView[] locked = { levels.level2Button, levels.level3Button, levels.level4Button,
				levels.level5Button, levels.level6Button, levels.level7Button, levels.level8Button,
				levels.level9Button, levels.level10Button };
		for (TextView level : locked) {
			assertEquals(R.drawable.btn_red_lock, resIdOf(level.getBackground()));
			assertEquals("", level.getText().toString());
		}

		levels.level2Button.performClick();
		assertNull(shadowOf(levels).getNextStartedActivity());
		levels.level1Button.performClick();
		// IDs run through the difficulties in order, 60 each (6 worlds of 10 levels), so MEDIUM's
		// first level is 61.
		assertEquals(61, app.selectedLevelId);
		assertEquals(1, app.selectedGameId);
		assertEquals(1, app.selectedLevelNo);
		assertEquals("MEDIUM", app.selectedLevelType);
		follow(levels, MemoryGame.class);
	}

	@Test
	public void unlockingShowsOnTheLevelAndWorldScreens() throws Exception {
		ActivityController<SelectWorld> worldScreen = openWorlds(R.id.ivEasy);
		SelectWorld worlds = worldScreen.get();
		worlds.world1Button.performClick();
		ActivityController<SelectLevel> levelScreen = follow(worlds, SelectLevel.class);
		SelectLevel levels = levelScreen.get();

		levels.levelDatabase.unlockNextLevel(1);
		// The unlock goes straight to the database, so the screen is paused and resumed before its
		// buttons are checked.
		levelScreen.pause().resume();
		assertEquals(R.drawable.btn_red, resIdOf(levels.level2Button.getBackground()));
		assertEquals("2", levels.level2Button.getText().toString());
		assertNotNull(levels.level2Button.getAnimation());
		// The animation moves to the newly opened level; level 1 keeps none.
		assertNull(levels.level1Button.getAnimation());

		// level 10 of world 1 (ID 10) unlocks level 1 of world 2 (ID 11)
		levels.levelDatabase.unlockNextLevel(10);
		assertEquals(2, levels.levelDatabase.getLastUnlockedWorld("EASY"));
		worldScreen.pause().resume();
		assertEquals(R.drawable.small_bg_2, resIdOf(worlds.world2Button.getDrawable()));
		worlds.world2Button.performClick();
		assertEquals(2, app.selectedWorld);
		levels = follow(worlds, SelectLevel.class).get();
		// World 2 uses bg2, matching its world number on EASY.
		assertEquals(R.drawable.bg2, resIdOf(levels.backgroundLayout.getBackground()));
		assertEquals("1", levels.level1Button.getText().toString());
	}

	/**
	 * Rows come back in level order, so index 0 is level 1 and index 1 is level 2.
	 */
	static String statusOf(Cursor rows, int index) {
		rows.moveToPosition(index);
		return rows.getString(rows.getColumnIndex("Status"));
	}

	@Test
	public void databaseIsCopiedOnceAndUnlocksByNextId() {
		LevelDatabaseHelper database = new LevelDatabaseHelper(app);
		database.createDatabase();
		Cursor hardWorld1 = database.getLevelsByWorld(1, "HARD");
		assertEquals(10, hardWorld1.getCount());
		assertEquals("TRUE", statusOf(hardWorld1, 0));
		assertEquals("FALSE", statusOf(hardWorld1, 1));
		assertEquals(1, database.getLastUnlockedWorld("HARD"));

		database.unlockNextLevel(121); // HARD world 1 level 1 unlocks level 2, ID 122
		// If this second helper copied the database again, the check below would see level 2
		// locked once more.
		new LevelDatabaseHelper(app).createDatabase(); // no second copy over the progress
		assertEquals("TRUE", statusOf(database.getLevelsByWorld(1, "HARD"), 1));
		// MEDIUM's level 2 staying locked shows that unlocking by ID touched only the next row,
		// 122.
		assertEquals("FALSE", statusOf(database.getLevelsByWorld(1, "MEDIUM"), 1));

		database.unlockNextLevel(130); // ID 131: HARD world 2 level 1
		// ID 130 is 121 + 9, the last level of HARD world 1; EASY's own last unlocked world stays
		// at 1.
		assertEquals(2, database.getLastUnlockedWorld("HARD"));
		assertEquals(1, database.getLastUnlockedWorld("EASY"));
	}
}
