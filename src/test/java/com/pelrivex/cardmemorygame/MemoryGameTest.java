package com.pelrivex.cardmemorygame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class MemoryGameTest extends GameTestBase {

	ActivityController<SelectLevel> levelScreen;

	// Opens level n of EASY world 1 from the menu, unlocking it first when n > 1.
	MemoryGame openLevel(int n) throws Exception {
		// Locked levels ignore taps, so progress goes in through the database first; EASY world 1
		// has IDs 1 to 10, so unlocking ID n - 1 opens level n.
		if (n > 1) {
			LevelDatabaseHelper database = new LevelDatabaseHelper(app);
			database.createDatabase();
			database.unlockNextLevel(n - 1);
		}
		levelScreen = openLevels(R.id.ivEasy);
		SelectLevel levels = levelScreen.get();
		// Level buttons have IDs tv1 to tv10; getIdentifier gives 0 for a name that does not
		// exist.
		levels.findViewById(app.getResources().getIdentifier("tv" + n, "id", app.getPackageName())).performClick();
		return follow(levels, MemoryGame.class).get();
	}

	static TableLayout boardOf(MemoryGame game) {
		// The board is the first child of the row trThird and has no ID of its own.
		return (TableLayout) ((TableRow) game.findViewById(R.id.trThird)).getChildAt(0);
	}

	static List<ImageView> cardsOf(MemoryGame game) {
		TableLayout board = boardOf(game);
		List<ImageView> cards = new ArrayList<ImageView>();
		for (int r = 0; r < board.getChildCount(); r++) {
			TableRow row = (TableRow) board.getChildAt(r);
			for (int c = 0; c < row.getChildCount(); c++) {
				cards.add((ImageView) row.getChildAt(c));
			}
		}
		return cards;
	}

	// The sound the game plays now: the given raw resource while sound is on, else none.
	void assertSound(MemoryGame game, int raw) {
		if (!app.soundOn) {
			assertNull(game.mediaPlayer);
			return;
		}
		String uri = "android.resource://" + app.getPackageName() + "/" + raw;
		assertEquals(DataSource.toDataSource(uri), shadowOf(game.mediaPlayer).getDataSource());
		assertTrue(game.mediaPlayer.isPlaying());
	}

	// A tap turns the card face up (its face over front_img) after 200 ms, with the flip sound.
	int tap(MemoryGame game, ImageView card) {
		card.performClick();
		assertSound(game, R.raw.flip);
		// The face shows only after 200 ms of main-looper time; before that the card still shows
		// its back.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(R.drawable.front_img, resIdOf(card.getBackground()));
		return resIdOf(card.getDrawable());
	}

	// Lets time run (frames included) until the match check that the real 800 ms Timer posts has
	// locked the pair or started the turn-back, then until the turn-back is done.
	static void awaitMatchCheck(MemoryGame game, ImageView second, Object turnBack)
			throws InterruptedException {
		ShadowLooper main = shadowOf(Looper.getMainLooper());
		// The check comes from a real Timer thread, so wall-clock time has to pass; ten seconds
		// bound the wait if none comes.
		long end = System.currentTimeMillis() + 10000;
		// The check has come once the second card is locked (a match) or mismatchTimer differs
		// from the one seen before the taps (a turn-back started).
		while (second.isClickable() && game.mismatchTimer == turnBack && System.currentTimeMillis() < end) {
			Thread.sleep(10);
			main.idleFor(Duration.ofMillis(10));
		}
		// A further 250 ms of looper time lets the turn-back finish.
		main.idleFor(Duration.ofMillis(250));
	}

	// Two taps and the match check: an equal pair stays open and takes no more taps, with the
	// match sound; a different pair turns back to back_img.
	void pick(MemoryGame game, ImageView a, ImageView b, Map<Integer, List<ImageView>> faces)
			throws InterruptedException {
		// Taken before the taps so that a new turn-back can be told from an earlier one.
		Object turnBack = game.mismatchTimer;
		int faceA = tap(game, a), faceB = tap(game, b);
		awaitMatchCheck(game, b, turnBack);
		faces.computeIfAbsent(faceA, f -> new ArrayList<ImageView>()).add(a);
		faces.computeIfAbsent(faceB, f -> new ArrayList<ImageView>()).add(b);
		for (ImageView card : new ImageView[] { a, b }) {
			if (faceA == faceB) {
				assertFalse(card.isClickable());
				assertEquals(faceA, resIdOf(card.getDrawable()));
			} else {
				assertTrue(card.isClickable());
				assertEquals(R.drawable.back_img, resIdOf(card.getBackground()));
				assertNull(card.getDrawable());
			}
		}
		// On the last pair the level-complete dialog opens and its sound replaces the match sound,
		// so the match sound is checked only while no dialog exists.
		if (faceA == faceB && ShadowDialog.getLatestDialog() == null) {
			assertSound(game, R.raw.match);
		}
	}

	// Turns every card once, two at a time, and gives the cards of each face.
	Map<Integer, List<ImageView>> revealAll(MemoryGame game) throws InterruptedException {
		Map<Integer, List<ImageView>> faces = new HashMap<Integer, List<ImageView>>();
		List<ImageView> cards = cardsOf(game);
		// Pairs neighbours 0-1, 2-3 and so on, which needs an even card count, as every face lies
		// on two cards.
		for (int c = 0; c < cards.size(); c += 2) {
			pick(game, cards.get(c), cards.get(c + 1), faces);
		}
		return faces;
	}

	// Then pairs up the faces that are still closed, as a player who remembers them does.
	Dialog playThrough(MemoryGame game) throws InterruptedException {
		// Pairs already matched by chance while revealing are skipped; each list holds the two
		// cards of one face.
		for (List<ImageView> pair : revealAll(game).values()) {
			if (pair.get(0).isClickable()) {
				pick(game, pair.get(0), pair.get(1), new HashMap<Integer, List<ImageView>>());
			}
		}
		assertSound(game, R.raw.level_comple);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void boardHoldsEachFaceOnTwoFaceDownCards() throws Exception {
		for (int level : new int[] { 1, 7 }) {
			MemoryGame game = openLevel(level);
			// Two spaces stand between the word and the number.
			assertEquals("Level  " + level, game.levelText.getText().toString());
			assertEquals(R.drawable.bg1, resIdOf(game.mainLayout.getBackground()));
			TableLayout board = boardOf(game);
			// The per-level arrays start at index 0, so level n is at n - 1.
			assertEquals((int) game.rowsPerLevel[level - 1], board.getChildCount());
			for (int r = 0; r < board.getChildCount(); r++) {
				// A row may hold fewer cards, so only the upper bound is checked.
				assertTrue(((TableRow) board.getChildAt(r)).getChildCount() <= game.columnsPerLevel[level - 1]);
			}
			List<ImageView> cards = cardsOf(game);
			assertEquals((int) game.cardsPerLevel[level - 1], cards.size());
			for (ImageView card : cards) {
				assertEquals(R.drawable.back_img, resIdOf(card.getBackground()));
				assertNull(card.getDrawable());
			}
			Map<Integer, List<ImageView>> faces = revealAll(game);
			// Half as many faces as cards, and each face on exactly two cards.
			assertEquals(cards.size() / 2, faces.size());
			for (List<ImageView> pair : faces.values()) {
				assertEquals(2, pair.size());
			}
		}
	}

	@Test
	public void tappingTheOpenCardAgainIsNotTheSecondCard() throws Exception {
		MemoryGame game = openLevel(1);
		List<ImageView> cards = cardsOf(game);
		int face = tap(game, cards.get(0));
		assertNotEquals(0, face);
		// The second tap on the open card; waiting past the 800 ms Timer shows that no check was
		// started.
		cards.get(0).performClick();
		Thread.sleep(1200);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
		// no match check: the card neither paired with itself nor turned back
		assertTrue(cards.get(0).isClickable());
		assertNull(game.mismatchTimer);
		assertEquals(face, resIdOf(cards.get(0).getDrawable()));

		int second = tap(game, cards.get(1));
		// Null, as no turn-back has started yet in this game.
		awaitMatchCheck(game, cards.get(1), null);
		// Whatever faces came up, the two cards lock exactly when they are equal.
		assertEquals(face == second, !cards.get(0).isClickable());
	}

	@Test
	public void nextUnlocksTheNextLevelOnTheLevelScreen() throws Exception {
		MemoryGame game = openLevel(1);
		Dialog dialog = playThrough(game);
		assertEquals(View.GONE, dialog.findViewById(R.id.tvLevel).getVisibility());
		dialog.findViewById(R.id.ivNextLevel).performClick();
		assertTrue(game.isFinishing());
		// Pausing and resuming the kept level screen makes it read the database again.
		levelScreen.pause().resume();
		SelectLevel levels = levelScreen.get();
		assertEquals(R.drawable.btn_red, resIdOf(levels.level2Button.getBackground()));
		assertEquals("2", levels.level2Button.getText().toString());
	}

	@Test
	public void levelTenOpensTheNextWorldAndHomeReturnsToTheMenu() throws Exception {
		// Level 10 is the last of world 1, so finishing it is what opens world 2.
		MemoryGame game = openLevel(10);
		Dialog dialog = playThrough(game);
		assertEquals(R.drawable.txt_all, resIdOf(((ImageView) dialog.findViewById(R.id.ivHighscore1)).getDrawable()));
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.tvLevel).getVisibility());
		assertEquals("10", ((TextView) dialog.findViewById(R.id.tvLevel)).getText().toString());
		MediaPlayer music = MainActivity.backgroundMusic;
		dialog.findViewById(R.id.iv_home).performClick();
		assertTrue(game.isFinishing());
		follow(game, MainActivity.class);
		// the new menu's music replaces the old player, which is released, not left playing
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		assertTrue(MainActivity.backgroundMusic.isPlaying());
		SelectWorld worlds = openWorlds(R.id.ivEasy).get();
		assertEquals(R.drawable.small_bg_2, resIdOf(worlds.world2Button.getDrawable()));
	}

	@Test
	public void aLevelPlaysSilentlyWithSoundOff() throws Exception {
		// Sound is turned off and stored on one menu; the level opened from a new menu reads that
		// choice.
		launchMenu().volumeButton.performClick();
		MemoryGame game = openLevel(1);
		// While sound is off, assertSound checks that the game holds no player at all.
		playThrough(game);
		assertFalse(MainActivity.backgroundMusic.isPlaying());
	}
}

