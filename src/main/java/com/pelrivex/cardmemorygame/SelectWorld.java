/*
 * Shows six world buttons for the chosen difficulty and opens the level screen for an unlocked
 * world. setupViews, which onCreate runs once the application object is fetched, reads the
 * difficulty from MyApp and has the level database copied into place before any query. Each
 * onResume builds one entry per world from the LevelNo 1 rows, so a world counts as unlocked when
 * its first level's Status is TRUE, and repaints each button with a locked or unlocked thumbnail.
 * A click on an unlocked world stores its number in MyApp.selectedWorld, which SelectLevel copies
 * when it starts.
 */
package com.pelrivex.cardmemorygame;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SelectWorld extends AppCompatActivity implements View.OnClickListener {

	// Holds one entry per world
	ArrayList<Card> levels = new ArrayList<Card>();
	
	LevelDatabaseHelper levelDatabase;

	ImageButton world1Button, world2Button, world3Button, world4Button,
			world5Button, world6Button;
	
	MyApp app;
	/**
	 * Copied once from MyApp in setupViews.
	 */
	String difficulty;
	

	// Loads Worlds by Difficulty
	private void loadWorlds(String levelType) {
		// Cleared because onResume calls this on every return, which would otherwise duplicate
		// entries and shift the indexes that onClick reads.
		levels.clear();
		Card newWorld;
		// Only the LevelNo 1 rows of this LevelType are fetched, one per world, and each row's
		// Status stands for the whole world.
		Cursor levelDataQuery = levelDatabase.getLevelsByLevelNo(1, levelType);
		if (levelDataQuery.getCount() > 0) {
			levelDataQuery.moveToFirst();
			do {
				newWorld = new Card();
				newWorld.setId(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("ID")));
				int worldNo = levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("World"));
				newWorld.setWorld(worldNo);
				newWorld.setGameId(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("GameID")));
				newWorld.setLevelNo(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("LevelNo")));
				newWorld.setLevelType(levelDataQuery.getString(levelDataQuery
						.getColumnIndex("LevelType")));
				newWorld.setStatus(levelDataQuery.getString(levelDataQuery
						.getColumnIndex("Status")));

				// Thumbnails follow the same offsets as the backgrounds: Easy 1 to 6, Medium 7 to
				// 12, Hard 13 to 18.
				if (worldNo == 1) {
					// For example, Hard world 2 uses small_bg_14 and its locked twin. A difficulty
					// matching none of the three leaves both images unset, and a World outside 1
					// to 6 gets no button.
					newWorld.setButton(world1Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_1);
						newWorld.setLockedImage(R.drawable.small_bg_1_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_7);
						newWorld.setLockedImage(R.drawable.small_bg_7_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_13);
						newWorld.setLockedImage(R.drawable.small_bg_13_locked);
					}
				} else if (worldNo == 2) {
					newWorld.setButton(world2Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_2);
						newWorld.setLockedImage(R.drawable.small_bg_2_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_8);
						newWorld.setLockedImage(R.drawable.small_bg_8_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_14);
						newWorld.setLockedImage(R.drawable.small_bg_14_locked);
					}
				} else if (worldNo == 3) {
					newWorld.setButton(world3Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_3);
						newWorld.setLockedImage(R.drawable.small_bg_3_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_9);
						newWorld.setLockedImage(R.drawable.small_bg_9_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_15);
						newWorld.setLockedImage(R.drawable.small_bg_15_locked);
					}
				} else if (worldNo == 4) {
					newWorld.setButton(world4Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_4);
						newWorld.setLockedImage(R.drawable.small_bg_4_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_10);
						newWorld.setLockedImage(R.drawable.small_bg_10_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_16);
						newWorld.setLockedImage(R.drawable.small_bg_16_locked);
					}
				} else if (worldNo == 5) {
					newWorld.setButton(world5Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_5);
						newWorld.setLockedImage(R.drawable.small_bg_5_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_11);
						newWorld.setLockedImage(R.drawable.small_bg_11_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_17);
						newWorld.setLockedImage(R.drawable.small_bg_17_locked);
					}
				} else if (worldNo == 6) {
					newWorld.setButton(world6Button);
					
					if (difficulty.equals(getString(R.string.Easy))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_6);
						newWorld.setLockedImage(R.drawable.small_bg_6_locked);
					} else if (difficulty.equals(getString(R.string.Medium))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_12);
						newWorld.setLockedImage(R.drawable.small_bg_12_locked);
					} else if (difficulty.equals(getString(R.string.Hard))) {
						newWorld.setUnlockedImage(R.drawable.small_bg_18);
						newWorld.setLockedImage(R.drawable.small_bg_18_locked);
					}
				}
				levels.add(newWorld);
			} while (levelDataQuery.moveToNext());
		}
		// Closing the cursor ends this query; the helper's connection stays open in its field
		// until its next openDatabase or close call.
		levelDataQuery.close();
		// Update World Buttons Image
		updateWorldButtons();
	}

	/**
	 * Needs app set first. createDatabase copies the bundled database into the files directory
	 * when it cannot be opened there, and it has to run before onResume issues the first query.
	 */
	private void setupViews() {
		world1Button = findViewById(R.id.ibWorld1);
		world2Button = findViewById(R.id.ibWorld2);
		world3Button = findViewById(R.id.ibWorld3);
		world4Button = findViewById(R.id.ibWorld4);
		world5Button = findViewById(R.id.ibWorld5);
		world6Button = findViewById(R.id.ibWorld6);

		world1Button.setOnClickListener(this);
		world2Button.setOnClickListener(this);
		world3Button.setOnClickListener(this);
		world4Button.setOnClickListener(this);
		world5Button.setOnClickListener(this);
		world6Button.setOnClickListener(this);
		
		difficulty = app.difficulty;
		levelDatabase = new LevelDatabaseHelper(this);
		// Creating Database
		levelDatabase.createDatabase();

		// Checking soundOn support
		if (app.soundOn) {
			if (!MainActivity.backgroundMusic.isPlaying())
				MainActivity.backgroundMusic.start();
		}

	}

	// Update All World Buttons According to their unlock status
	private void updateWorldButtons() {
		// Images go on each ImageButton's content, chosen by the entry's Status, unlike the level
		// screen, which sets label backgrounds.
		for (int f = 0; f < levels.size(); f++) {
			Card currentCard = levels.get(f);
			if (currentCard.getStatus().equals("TRUE")) {
				currentCard.getButton()
						.setImageResource(currentCard.getUnlockedImage());
			} else {
				currentCard.getButton()
						.setImageResource(currentCard.getLockedImage());
			}
		}
	}

	@Override
	public void onClick(View v) {
		// Entry n-1 is read for world n, which relies on the rows arriving in World order; a
		// locked world returns before anything is stored.
		switch (v.getId()) {
		case R.id.ibWorld1:
			if (levels.get(0).getStatus().equals("TRUE")) {
				app.selectedWorld = 1;
			} else
				return;
			break;

		case R.id.ibWorld2:
			if (levels.get(1).getStatus().equals("TRUE")) {
				app.selectedWorld = 2;
			} else
				return;
			break;

		case R.id.ibWorld3:
			if (levels.get(2).getStatus().equals("TRUE")) {
				app.selectedWorld = 3;
			} else
				return;
			break;
		case R.id.ibWorld4:
			if (levels.get(3).getStatus().equals("TRUE")) {
				app.selectedWorld = 4;
			} else
				return;
			break;
		case R.id.ibWorld5:
			if (levels.get(4).getStatus().equals("TRUE")) {
				app.selectedWorld = 5;
			} else
				return;
			break;
		case R.id.ibWorld6:
			if (levels.get(5).getStatus().equals("TRUE")) {
				app.selectedWorld = 6;
			} else
				return;
			break;
		}
		// Started only after an unlocked world was stored in app.selectedWorld, which SelectLevel
		// reads in its setupViews.
		Intent inWorld = new Intent(this, SelectLevel.class);
		startActivity(inWorld);
	}	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_world);
	    // Fetched before setupViews, which reads the difficulty from it.
	    app = (MyApp) getApplication();
		setupViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// A failure while pausing the shared player is swallowed.
		if (app.soundOn) {
			try {
				MainActivity.backgroundMusic.pause();
			} catch (Exception e) {
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Exceptions from loading are swallowed, leaving the buttons with whatever images they
		// already had, so the music check below still runs.
		try {
			loadWorlds(difficulty);
		} catch (Exception e) {
		}

		// Checking sound support
		if (app.soundOn) {
			if (MainActivity.backgroundMusic.isPlaying()) {
			} else {
				MainActivity.backgroundMusic.start();
			}
		}
	}
}
