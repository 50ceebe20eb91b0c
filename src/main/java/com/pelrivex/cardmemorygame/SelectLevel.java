/*
 * Shows the ten level buttons for one world at one difficulty, read from the level table, and
 * starts the game for an unlocked level. setupViews copies the difficulty and world from the
 * shared MyApp once; onCreate runs it after fetching the application object. Every onResume then
 * reloads the rows through loadLevels, which binds each row to the button matching its LevelNo and
 * repaints the locked and unlocked images. On the world holding the last unlocked level, the
 * highest unlocked button blinks between two animations that restart each other. A click on an
 * unlocked button copies that level's fields into MyApp and opens MemoryGame.
 */
package com.pelrivex.cardmemorygame;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SelectLevel extends AppCompatActivity implements View.OnClickListener {
	
	// Levels/Card Holder
	ArrayList<Card> levels = new ArrayList<Card>();
	/**
	 * Index in levels of the last entry whose Status is TRUE, set by updateLevelButtons; the blink
	 * listeners and onResume read it, so it has to be refreshed before the animation starts.
	 */
	int currentLevelIndex;
	/**
	 * Created in setupViews; each query through it opens a fresh connection in the helper's own
	 * field.
	 */
	LevelDatabaseHelper levelDatabase;
	
	TextView level1Button, level2Button, level3Button, level4Button,
			level5Button, level6Button, level7Button, level8Button,
			 level9Button, level10Button;

	LinearLayout backgroundLayout;
	// Animation Object
	Animation buttonAnimation1;
	Animation buttonAnimation2;

	MyApp app;
	/**
	 * Both are copied from MyApp in setupViews only, so they stay fixed for this activity's
	 * lifetime even if MyApp's values change later.
	 */
	String difficulty;
	int selectedWorld;

	// Loads Levels By World Number
	private void loadLevels(int world, String levelType) {
		// Cleared first because onResume calls this on every return to the screen; without it,
		// entries would pile up and the indexes used by onClick would shift.
		levels.clear();
		// Rows of levelTB for this World and LevelType; the helper keeps its connection open for
		// this cursor, and its next openDatabase call closes it.
		Cursor levelDataQuery = levelDatabase
				.getLevelsByWorld(world, levelType);
		if (levelDataQuery.getCount() > 0) {
			levelDataQuery.moveToFirst();
			do {
				Card newLevel = new Card();
				newLevel.setId(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("ID")));
				newLevel.setWorld(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("World")));
				newLevel.setGameId(levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("GameID")));
				int levelNo = levelDataQuery.getInt(levelDataQuery
						.getColumnIndex("LevelNo"));
				newLevel.setLevelNo(levelNo);
				newLevel.setLevelType(levelDataQuery.getString(levelDataQuery
						.getColumnIndex("LevelType")));

				newLevel.setStatus(levelDataQuery.getString(levelDataQuery
						.getColumnIndex("Status")));
				
				// LevelNo, not row position, picks the button, so a row with LevelNo 3 lands on
				// the third button; a LevelNo outside 1 to 10 gets no label.
				if(levelNo == 1)
				newLevel.setLabel(level1Button);
				else if (levelNo == 2)
				newLevel.setLabel(level2Button);
				else if (levelNo == 3)
				newLevel.setLabel(level3Button);
				else if (levelNo == 4)
				newLevel.setLabel(level4Button);
				else if (levelNo == 5)
				newLevel.setLabel(level5Button);
				else if (levelNo == 6)
				newLevel.setLabel(level6Button);
				else if (levelNo == 7)
				newLevel.setLabel(level7Button);
				else if (levelNo == 8)
				newLevel.setLabel(level8Button);
				else if (levelNo == 9)
				newLevel.setLabel(level9Button);
				else if (levelNo == 10)
				newLevel.setLabel(level10Button);
				
				// Button images are only assigned to levels that have a label
				if (levelNo >= 1 && levelNo <= 10) {
					newLevel.setUnlockedImage(R.drawable.btn_red);
					newLevel.setLockedImage(R.drawable.btn_red_lock);
				}
				levels.add(newLevel);
			} while (levelDataQuery.moveToNext());
		}
		levelDataQuery.close();
		// Update Level Buttons Image
		updateLevelButtons();
	}

	/**
	 * Takes a one-based level number and reads entry level - 1; a locked entry leaves the MyApp
	 * selection unchanged.
	 */
	private void selectLevel(int level) {
		if (levels.get(level - 1).getStatus().equals("TRUE")) {
			app.selectedLevelId = levels.get(level - 1).getId();
			app.selectedGameId = levels.get(level - 1).getGameId();
			app.selectedLevelNo = levels.get(level - 1).getLevelNo();
			app.selectedLevelType = levels.get(level - 1).getLevelType();
		}
	}

	/**
	 * Must run after app is set, since it reads the difficulty, world and sound flag from it; it
	 * also creates the helper and animations that onResume uses later.
	 */
	private void setupViews() {
		backgroundLayout = findViewById(R.id.llMain);
		level1Button = findViewById(R.id.tv1);
		level2Button = findViewById(R.id.tv2);
		level3Button = findViewById(R.id.tv3);
		level4Button = findViewById(R.id.tv4);
		level5Button = findViewById(R.id.tv5);
		level6Button = findViewById(R.id.tv6);
		level7Button = findViewById(R.id.tv7);
		level8Button = findViewById(R.id.tv8);
		level9Button = findViewById(R.id.tv9);
		level10Button = findViewById(R.id.tv10);

		level1Button.setOnClickListener(this);
		level2Button.setOnClickListener(this);
		level3Button.setOnClickListener(this);
		level4Button.setOnClickListener(this);
		level5Button.setOnClickListener(this);
		level6Button.setOnClickListener(this);
		level7Button.setOnClickListener(this);
		level8Button.setOnClickListener(this);
		level9Button.setOnClickListener(this);
		level10Button.setOnClickListener(this);
		
		difficulty = app.difficulty;
		selectedWorld = app.selectedWorld;
		
		// Checking soundOn support
		if (app.soundOn) {
			// backgroundMusic is a static player on MainActivity that the screens share; it is
			// started only when it is not already playing.
			if (!MainActivity.backgroundMusic.isPlaying())
				MainActivity.backgroundMusic.start();
		}

		levelDatabase = new LevelDatabaseHelper(this);

		// Animation Initialization
		buttonAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_animation_1);
		buttonAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.button_animation_2);

		// Font Face Initialization
		Typeface font = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

		// Setting Font Style
		level1Button.setTypeface(font);
		level2Button.setTypeface(font);
		level3Button.setTypeface(font);
		level4Button.setTypeface(font);
		level5Button.setTypeface(font);
		level6Button.setTypeface(font);
		level7Button.setTypeface(font);
		level8Button.setTypeface(font);
		level9Button.setTypeface(font);
		level10Button.setTypeface(font);

		// Needs difficulty and selectedWorld, so it runs after they are copied above.
		applyWorldBackground();

		// Level Complete Button Blink Animation
		buttonAnimation1.setAnimationListener(new Animation.AnimationListener() {
			// Continue blinking with the second animation
			@Override
			public void onAnimationEnd(Animation animation) {
				// Each animation starts the other when it ends, so the label at currentLevelIndex
				// keeps blinking until clearAnimation is called on it.
				levels.get(currentLevelIndex).getLabel()
						.startAnimation(buttonAnimation2);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});

		// Level Complete Button Blink Animation
		buttonAnimation2.setAnimationListener(new Animation.AnimationListener() {
			// Continue blinking with the first animation
			@Override
			public void onAnimationEnd(Animation animation) {
				levels.get(currentLevelIndex).getLabel()
						.startAnimation(buttonAnimation1);
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
		});
	}

	// Update Background Source of the background layout
	private void applyWorldBackground() {
		// Backgrounds run by offset: world n uses bg n for Easy, bg n+6 for Medium and bg n+12 for
		// Hard, so Medium world 3 shows bg9. A difficulty matching none of the three, or a world
		// outside 1 to 6, leaves the layout's own background.
		if (difficulty.equals(getString(R.string.Easy))) {
			if (selectedWorld == 1) {
				backgroundLayout.setBackgroundResource(R.drawable.bg1);
			} else if (selectedWorld == 2) {
				backgroundLayout.setBackgroundResource(R.drawable.bg2);
			} else if (selectedWorld == 3) {
				backgroundLayout.setBackgroundResource(R.drawable.bg3);
			} else if (selectedWorld == 4) {
				backgroundLayout.setBackgroundResource(R.drawable.bg4);
			} else if (selectedWorld == 5) {
				backgroundLayout.setBackgroundResource(R.drawable.bg5);
			} else if (selectedWorld == 6) {
				backgroundLayout.setBackgroundResource(R.drawable.bg6);
			}
		} else if (difficulty.equals(getString(R.string.Medium))) {
			if (selectedWorld == 1) {
				backgroundLayout.setBackgroundResource(R.drawable.bg7);
			} else if (selectedWorld == 2) {
				backgroundLayout.setBackgroundResource(R.drawable.bg8);
			} else if (selectedWorld == 3) {
				backgroundLayout.setBackgroundResource(R.drawable.bg9);
			} else if (selectedWorld == 4) {
				backgroundLayout.setBackgroundResource(R.drawable.bg10);
			} else if (selectedWorld == 5) {
				backgroundLayout.setBackgroundResource(R.drawable.bg11);
			} else if (selectedWorld == 6) {
				backgroundLayout.setBackgroundResource(R.drawable.bg12);
			}
		} else if (difficulty.equals(getString(R.string.Hard))) {
			if (selectedWorld == 1) {
				backgroundLayout.setBackgroundResource(R.drawable.bg13);
			} else if (selectedWorld == 2) {
				backgroundLayout.setBackgroundResource(R.drawable.bg14);
			} else if (selectedWorld == 3) {
				backgroundLayout.setBackgroundResource(R.drawable.bg15);
			} else if (selectedWorld == 4) {
				backgroundLayout.setBackgroundResource(R.drawable.bg16);
			} else if (selectedWorld == 5) {
				backgroundLayout.setBackgroundResource(R.drawable.bg17);
			} else if (selectedWorld == 6) {
				backgroundLayout.setBackgroundResource(R.drawable.bg18);
			}
		}
	}

	// Update All Level Buttons According to their unlock status
	private void updateLevelButtons() {
		// Walks entries in list order and shows the position plus one as text; currentLevelIndex
		// ends on the last unlocked entry, so statuses TRUE, TRUE, TRUE, FALSE give index 2.
		// Locked buttons get no setText call and keep their existing text.
		for (int f = 0; f < levels.size(); f++) {
			Card currentCard = levels.get(f);
			if (currentCard.getStatus().equals("TRUE")) {
				currentCard.getLabel().setBackgroundResource(
						currentCard.getUnlockedImage());
				currentCard.getLabel().setText(""+(f+1));
				currentLevelIndex = f;
			} else {
				currentCard.getLabel().setBackgroundResource(
						currentCard.getLockedImage());
			}
		}
	}

	// button onclick handler
	@Override
	public void onClick(View v) {
		// Each case reads the entry at the button number minus one and returns early for a locked
		// level, so only an unlocked level reaches the MemoryGame launch below.
		switch (v.getId()) {

		case R.id.tv1:
			if (levels.get(0).getStatus().equals("TRUE")) {
				selectLevel(1);
			} else
				return;
			break;

		case R.id.tv2:
			if (levels.get(1).getStatus().equals("TRUE")) {
				selectLevel(2);
			} else
				return;
			break;

		case R.id.tv3:
			if (levels.get(2).getStatus().equals("TRUE")) {
				selectLevel(3);
			} else
				return;
			break;
		case R.id.tv4:
			if (levels.get(3).getStatus().equals("TRUE")) {
				selectLevel(4);
			} else
				return;
			break;
		case R.id.tv5:
			if (levels.get(4).getStatus().equals("TRUE")) {
				selectLevel(5);
			} else
				return;
			break;
		case R.id.tv6:
			if (levels.get(5).getStatus().equals("TRUE")) {
				selectLevel(6);
			} else
				return;
			break;
		case R.id.tv7:
			if (levels.get(6).getStatus().equals("TRUE")) {
				selectLevel(7);
			} else
				return;
			break;
		case R.id.tv8:
			if (levels.get(7).getStatus().equals("TRUE")) {
				selectLevel(8);
			} else
				return;
			break;
		case R.id.tv9:
			if (levels.get(8).getStatus().equals("TRUE")) {
				selectLevel(9);
			} else
				return;
			break;
		case R.id.tv10:
			if (levels.get(9).getStatus().equals("TRUE")) {
				selectLevel(10);
			} else
				return;
			break;				
		}
		// Reached through a break, once selectLevel has stored the chosen level in MyApp's fields.
		Intent inLevel = new Intent(this, MemoryGame.class);
		startActivity(inLevel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fetched before setupViews, which reads the difficulty, world and sound flag from it.
		app = (MyApp) getApplication();
		setContentView(R.layout.select_level);
		setupViews();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Any exception from pausing the shared player is swallowed.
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
		// Counts a screen view toward the interstitial. With the interval of 1 set in
		// MyApp.onCreate, a counter of 0 becomes 1 and reaches it, so each resume either shows a
		// loaded ad or requests one.
		app.recordAdTrigger();
		
		// Any exception from loading or from the blink setup is swallowed, so the screen still
		// shows and the music check below still runs.
		try {
			// Reloading on each resume picks up Status changes written to the table since the last
			// visit.
			loadLevels(selectedWorld, difficulty);
			// Only Highest Level has animation
			if (selectedWorld == levelDatabase.getLastUnlockedWorld(difficulty)) {
				// getLastUnlockedWorld returns the World of the last TRUE row for this difficulty,
				// and the blink is applied only on that world. The previous button's animation is
				// cleared first; when currentLevelIndex is 0, the lookup at -1 throws and the
				// empty catch skips that step.
				try {
					levels.get(currentLevelIndex - 1).getLabel()
							.clearAnimation();
					// reset the previous level's text color to white
					levels.get(currentLevelIndex - 1).getLabel()
					.setTextColor(Color.parseColor("#FFFFFF"));
				} catch (Exception e) {
				}
				// The highest unlocked label turns white and starts the alternating blink.
				levels.get(currentLevelIndex).getLabel()
						.setTextColor(Color.parseColor("#FFFFFF"));
				levels.get(currentLevelIndex).getLabel()
						.startAnimation(buttonAnimation1);
			}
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
