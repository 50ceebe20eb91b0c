/*
 * Runs one level of a card-matching game as an Activity. onCreate picks the level's grid and card
 * size, shuffles 40 face images, builds a table of face-down ImageViews and gives each position a
 * pair index. Clicks go through CardClickListener, which animates a flip, shows the face after a
 * short countdown and records up to two picks. A Timer then posts to MatchHandler, which either
 * locks a matched pair or flips both cards back through HideCardsTimer, and then clears the picks.
 * When all pairs match, a dialog that cannot be cancelled advances the level number on the
 * application object, stores progress and leaves the activity.
 */
package com.pelrivex.cardmemorygame;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class MemoryGame extends AppCompatActivity {

	//Declared required variables
	private Context context;
	/**
	 * Replaced by a fresh TableLayout in buildBoard; the one found in onCreate only supplies the
	 * context.
	 */
	private TableLayout boardLayout;
	private Drawable cardBack;
	private List<Integer> cardImages;
	private CardClickListener cardClickListener;
	/**
	 * Static, so every instance shares it; onClick, the match Timer and handleMessage all
	 * synchronize on it around the two picks.
	 */
	private static Object boardLock = new Object();
	/**
	 * The two face-up cards of the current turn; both are null at the start of a turn.
	 */
	private CardTile firstPick;
	private CardTile secondPick;
	private MatchHandler matchHandler;
	LinearLayout mainLayout;
	private static int rowCount = -1;
	private static int columnCount = -1;
	/**
	 * Indexed [column][row]; each entry is a pair index from 0 to count/2 - 1 that selects an
	 * image from the shuffled cardImages.
	 */
	private int[][] cardValues;
	/**
	 * Zero-based level used to index every per-level table; onCreate replaces the selectedLevelId
	 * value with level - 1 before any use.
	 */
	int levelIndex;

	HideCardsTimer mismatchTimer;
	RevealCardTimer revealTimer;

	//Declare animations
	AnimatorSet flipLeftInOpen, flipLeftOutCloseFirst, flipLeftOutCloseSecond, flipRightInCloseFirst, flipRightInCloseSecond, flipRightOutOpen;
	Animation vibrateAnim;

	MediaPlayer mediaPlayer;
	int lives, level, themeIndex, initialRows, initialColumns;
	String difficulty;
	Typeface cardTypeface;
	TextView levelText;
	MyApp app;
	/**
	 * onClick sets it when the clicked card still shows cardBack, and flipCard clears it once a
	 * flip starts.
	 */
	boolean canFlip;
	LevelDatabaseHelper progressStore;

	//Declare column on the basis of number of levels
	Integer[] columnsPerLevel = {2, 3, 3, 3, 3, 4, 4, 4, 4, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 6};
	/**
	 * cardsCreated counts board slots across all rows, including slots left empty.
	 */
	int matchedPairs = 0, cardsCreated = 0;

	//Set card size on the basis of number of levels. cardSizesHigh is used
	// for screen density == 240 devices
	Integer[] cardSizesHigh = {92, 92, 92, 92, 92, 92, 92, 92, 92, 75, 75, 75, 75, 75, 75, 75, 60, 60, 60, 60};
	Integer[] cardSizesLow = {70, 70, 70, 70, 70, 70, 70, 60, 60, 55, 55, 50, 50, 50, 50, 50, 50, 42, 42, 42};
	Integer[] rowsPerLevel = {2, 2, 3, 4, 4, 4, 4, 5, 5, 5, 5, 6, 6, 7, 6, 6, 6, 7, 7, 7};
	/**
	 * Always even, so there are count/2 pairs; the most is 21 pairs, fewer than the 40 images.
	 */
	Integer[] cardsPerLevel = {4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32, 34, 36, 38, 40, 42};

	//card size chosen for the screen density
	Integer[] cardSize = new Integer[20];

	//card size for the other high screen densities
	Integer[] cardSizesXHigh = {160, 160, 160, 160, 160, 160, 160, 150, 150, 130, 130, 120, 120, 120, 92, 92, 47, 47, 47, 47};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.memory_game);
		app = (MyApp) getApplication();

		mainLayout = findViewById(R.id.llMain);
		levelText = findViewById(R.id.tvLevel1);

		//Get the selected level, lives and selected number of level
		levelIndex = app.selectedLevelId;
		lives = app.selectedGameId;
		level = app.selectedLevelNo;

		themeIndex = app.selectedWorld;
		difficulty = app.difficulty;
		progressStore = new LevelDatabaseHelper(this);

		//Load animation objects
		flipRightOutOpen = (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_right_out_open);
		flipLeftInOpen =  (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_left_in_open);
		flipRightInCloseFirst =  (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_right_in_close);
		flipLeftOutCloseFirst =  (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_left_out_close);
		flipRightInCloseSecond =  (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_right_in_close);
		flipLeftOutCloseSecond =  (AnimatorSet) AnimatorInflater.loadAnimator(MemoryGame.this, R.animator.card_flip_left_out_close);
		vibrateAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.vibrate);

		//music
		if (app.soundOn)
		MainActivity.backgroundMusic.start();

		//Decide the card size on the basis of screen density
		if (getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_LOW) {
			cardSize = cardSizesLow;
		} else if (getResources().getDisplayMetrics().densityDpi <= DisplayMetrics.DENSITY_MEDIUM) {
			cardSize = cardSizesLow;
		} else if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_HIGH) {
			cardSize = cardSizesHigh;
		} else if (getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_XHIGH) {
			cardSize = cardSizesXHigh;
		} else {
			cardSize = cardSizesXHigh;
		}

		//Initialize MatchHandler object
		matchHandler = new MatchHandler();
		//Declare ArrayList object (Shuffling the images)
		cardImages = new ArrayList<Integer>();

		// Must run before the shuffle; the shuffled order decides which image each pair index
		// shows.
		loadCardImages();

		//Shuffle the images
		Collections.shuffle(cardImages);

		//Create Typeface from asset folder
		cardTypeface = Typeface.createFromAsset(getAssets(), "CarterOne.ttf");

		//Set typeface of level TextView on canvas
		levelText.setTypeface(cardTypeface);

		//Set initial back for card
		cardBack = getResources().getDrawable(R.drawable.back_img);
		cardClickListener = new CardClickListener();

		//Retrieve table layout from canvas
		boardLayout = findViewById(R.id.tlMain);
		context = boardLayout.getContext();
		// levelIndex must be final before buildBoard, because createCardView and shuffleCards
		// index their tables with it.
		levelIndex = level - 1;
		initialRows = rowsPerLevel[levelIndex];
		initialColumns = columnsPerLevel[levelIndex];
		buildBoard(initialRows, initialColumns);

		//Set board background on the basis of difficulty level
		setBoardBackground();
	}

	/**
	 * Releases and nulls the player, so calling it twice does nothing; each sound site creates a
	 * fresh player afterwards.
	 */
	private void stopSound() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}

	private View createCardView(int col, int row) {
		ImageView image = new ImageView(context);
		image.setBackgroundDrawable(cardBack);
		// Encodes the position as col*100 + row, and onClick decodes it with / 100 and % 100; for
		// example, column 3, row 2 gives 302. This holds while rows stay below 100.
		image.setId(col * 100 + row);
		TableRow.LayoutParams params = new TableRow.LayoutParams(cardSize[levelIndex], cardSize[levelIndex]);
		params.setMargins(5, 5, 5, 5);
		image.setLayoutParams(params);
		image.setOnClickListener(cardClickListener);
		return image;
	}

	private void buildBoard(int rows, int cols) {
		MemoryGame.rowCount = rows;
		MemoryGame.columnCount = cols;
		levelText.setText("Level  " + level);
		cardValues = new int[columnCount][rowCount];
		TableRow mainRow = findViewById(R.id.trThird);
		// Clears the host row so only the new board is shown.
		mainRow.removeAllViews();
		boardLayout = new TableLayout(context);

		mainRow.addView(boardLayout);
		for (int row = 0; row < MemoryGame.rowCount; row++) {
			boardLayout.addView(createRow(row));
		}
		firstPick = null;
		// Only fills cardValues; the views stay face down until clicked.
		shuffleCards();
	}

	private TableRow createRow(int row) {
		TableRow newRow = new TableRow(context);
		newRow.setHorizontalGravity(Gravity.CENTER);
		TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.FILL_PARENT, TableRow.LayoutParams.WRAP_CONTENT);
		newRow.setLayoutParams(params);
		int col = 0;
		for (col = 0; col < columnCount; col++) {
			// Only the first cardsPerLevel slots get a card, filled row by row; level 3 with 3
			// columns places 8 cards and leaves the last slot of row 2 empty, but the counter
			// still advances.
			if (cardsCreated < cardsPerLevel[levelIndex]) {
				View cardView = createCardView(col, row);
				newRow.addView(cardView);
			}
			cardsCreated++;
		}
		return newRow;
	}

	//Called when all the pairs are matched
	private void showLevelComplete() {
		// Reset so the count starts at zero if the board is played again.
		matchedPairs = 0;
		stopSound();
		if (app.soundOn){
		mediaPlayer = MediaPlayer.create(MemoryGame.this, R.raw.level_comple);
		mediaPlayer.start();
		}

		final Dialog dialog = new Dialog(MemoryGame.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.level_complete_dialog);
		// Neither the back key nor a tap outside closes the dialog; only its two buttons lead on.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		ImageView iv_highscore1 = dialog.findViewById(R.id.ivHighscore1);
		ImageView iv_highscore2 = dialog.findViewById(R.id.ivHighscore2);
		TextView tv_level = dialog.findViewById(R.id.tvLevel);
		ImageView iv_next_level = dialog.findViewById(R.id.ivNextLevel);
		ImageView iv_home = dialog.findViewById(R.id.iv_home);
		dialog.show();
		tv_level.setText(String.valueOf(level));

		// At level 10 the dialog swaps its images and shows the level number.
		if (level == 10) {
			iv_highscore1.setImageResource(R.drawable.txt_all);
			iv_highscore2.setImageResource(R.drawable.txt_level);
			iv_highscore2.setVisibility(View.INVISIBLE);
			tv_level.setVisibility(View.VISIBLE);
		}

		/**
		 * NEXT BUTTON
		 */
		iv_next_level.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The level number wraps from 10 back to 1, while the stored progress is keyed by
				// selectedLevelId.
				app.selectedLevelNo++;
				if (app.selectedLevelNo > 10) {
					app.selectedLevelNo = 1;
				}
				// Store level progress
				progressStore.unlockNextLevel(app.selectedLevelId);


				dialog.dismiss();
				// Finishing returns to the activity that started this one; the next level is read
				// from the application object.
				finish();
			}
		});

		/**
		 * Home BUTTON
		 */
		iv_home.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				app.selectedLevelNo++;
				if (app.selectedLevelNo > 10) {
					app.selectedLevelNo = 1;
				}
				// Store level progress
				progressStore.unlockNextLevel(app.selectedLevelId);


				// Progress is recorded on every tap, but the dialog closes and MainActivity starts
				// only when lives is below 3.
				if (lives < 3) {

					dialog.dismiss();
					MemoryGame.this.finish();
					Intent intent = new Intent(MemoryGame.this,MainActivity.class);
					startActivity(intent);

				}
			}
		});
	}

	//Load drawable id in cardImages ArrayList
	private void loadCardImages() {
		cardImages.add(R.drawable.cow);
		cardImages.add(R.drawable.dog);
		cardImages.add(R.drawable.cat);
		cardImages.add(R.drawable.goat);
		cardImages.add(R.drawable.buffalo);
		cardImages.add(R.drawable.donkey);
		cardImages.add(R.drawable.monkey);
		cardImages.add(R.drawable.elephant);
		cardImages.add(R.drawable.sheep);
		cardImages.add(R.drawable.horse);
		cardImages.add(R.drawable.camel);
		cardImages.add(R.drawable.rabbit);
		cardImages.add(R.drawable.lion);
		cardImages.add(R.drawable.tiger);
		cardImages.add(R.drawable.zebra);
		cardImages.add(R.drawable.snake);
		cardImages.add(R.drawable.fox);
		cardImages.add(R.drawable.squirrel);
		cardImages.add(R.drawable.pig);
		cardImages.add(R.drawable.mouse);
		cardImages.add(R.drawable.fish);
		cardImages.add(R.drawable.frog);
		cardImages.add(R.drawable.leopard);
		cardImages.add(R.drawable.giraffe);
		cardImages.add(R.drawable.bear);
		cardImages.add(R.drawable.hippopotamus);
		cardImages.add(R.drawable.tortoise);
		cardImages.add(R.drawable.panda);
		cardImages.add(R.drawable.kangaroo);
		cardImages.add(R.drawable.chimpanzee);
		cardImages.add(R.drawable.deer);
		cardImages.add(R.drawable.gorilla);
		cardImages.add(R.drawable.yak);
		cardImages.add(R.drawable.rhinoceros);
		cardImages.add(R.drawable.reindeer);
		cardImages.add(R.drawable.anteater);
		cardImages.add(R.drawable.pinguin);
		cardImages.add(R.drawable.crocodile);
		cardImages.add(R.drawable.dolphins);
		cardImages.add(R.drawable.wolf);
	}

	/**
	 * This method will shuffle the cards on the board
	 */
	private void shuffleCards() {
		try {
			// Fills each position with a value from 0..count-1, drawn without replacement, then
			// reduces it modulo count/2, so every pair index appears exactly twice.
			int count = cardsPerLevel[levelIndex];

			ArrayList<Integer> values = new ArrayList<Integer>();
			for (int c = 0; c < count; c++) {
				values.add(c);
			}

			Random randomNumberGen = new Random();
			for (int c = count - 1; c >= 0; c--) {
				// Draws from the c + 1 values still left, so every ordering is equally likely.
				int loc = (c > 0) ? randomNumberGen.nextInt(c + 1) : 0;
				// Position c is split into column (c % columnCount) and row (c / columnCount),
				// matching the [column][row] layout of cardValues.
				int col = c % columnCount;
				int row = c / columnCount;
				// Values v and v + count/2 share a pair index; with count 8, the values 1 and 5
				// both become 1.
				cardValues[col][row] = (values.remove(loc).intValue() % (count / 2));
			}
		} catch (Exception e) {
		}
	}

	//To setup background on the basis of difficulty and theme
	private void setBoardBackground() {
		// EASY is compared as a literal, while the other difficulties use string resources; a
		// themeIndex outside 1 to 6, or a difficulty that matches none, leaves the background
		// unchanged.
		if (difficulty.equals("EASY")) {
			if (themeIndex == 1) {
				mainLayout.setBackgroundResource(R.drawable.bg1);
			} else if (themeIndex == 2) {
				mainLayout.setBackgroundResource(R.drawable.bg2);
			} else if (themeIndex == 3) {
				mainLayout.setBackgroundResource(R.drawable.bg3);
			} else if (themeIndex == 4) {
				mainLayout.setBackgroundResource(R.drawable.bg4);
			} else if (themeIndex == 5) {
				mainLayout.setBackgroundResource(R.drawable.bg5);
			} else if (themeIndex == 6) {
				mainLayout.setBackgroundResource(R.drawable.bg6);
			}
		} else if (difficulty.equals(getString(R.string.Medium))) {
			if (themeIndex == 1) {
				mainLayout.setBackgroundResource(R.drawable.bg7);
			} else if (themeIndex == 2) {
				mainLayout.setBackgroundResource(R.drawable.bg8);
			} else if (themeIndex == 3) {
				mainLayout.setBackgroundResource(R.drawable.bg9);
			} else if (themeIndex == 4) {
				mainLayout.setBackgroundResource(R.drawable.bg10);
			} else if (themeIndex == 5) {
				mainLayout.setBackgroundResource(R.drawable.bg11);
			} else if (themeIndex == 6) {
				mainLayout.setBackgroundResource(R.drawable.bg12);
			}
		} else if (difficulty.equals(getString(R.string.Hard))) {
			if (themeIndex == 1) {
				mainLayout.setBackgroundResource(R.drawable.bg13);
			} else if (themeIndex == 2) {
				mainLayout.setBackgroundResource(R.drawable.bg14);
			} else if (themeIndex == 3) {
				mainLayout.setBackgroundResource(R.drawable.bg15);
			} else if (themeIndex == 4) {
				mainLayout.setBackgroundResource(R.drawable.bg16);
			} else if (themeIndex == 5) {
				mainLayout.setBackgroundResource(R.drawable.bg17);
			} else if (themeIndex == 6) {
				mainLayout.setBackgroundResource(R.drawable.bg18);
			}
		}
	}

	//Click listener implemented on cards on board
	class CardClickListener implements View.OnClickListener {
		private void flipCard(final ImageView imageView, int col, int row) {


			// The flip sound plays for every processed click, even when the card does not animate.
			if (app.soundOn){
			mediaPlayer = MediaPlayer.create(MemoryGame.this, R.raw.flip);
			mediaPlayer.start();
			}

			//Flip the card
			if (canFlip) {
				flipLeftInOpen.setTarget(imageView);
				flipLeftInOpen.start();
				final int imageResource = cardImages.get(cardValues[col][row]);
				// The countdown ends after 200 ms and sets the face partway through the open
				// animation.
				revealTimer = new RevealCardTimer(200, 800, imageView, imageResource);
				revealTimer.start();
				canFlip = false;
			}
			//Set the image to first pick if first pick is clicked
			if (firstPick == null) {
				firstPick = new CardTile(imageView, col, row);
			}
			//Add second tile if first tile is already clicked
			else if ((firstPick.column != col) || (firstPick.row != row)) {
				secondPick = new CardTile(imageView, col, row);
				//Check first tile and second tile are matched
				final Timer matchTimer = new Timer(false);
				matchTimer.schedule(new TimerTask() {
					public void run() {
						try {
							synchronized (boardLock) {
								matchHandler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							Log.e("E1", e.getMessage());
						}
						matchTimer.cancel();
					}
				}, 800);
			}
		}

		@Override
		public void onClick(View imageView) {
			// Stops any earlier sound before flipCard or checkMatch starts a new one.
			stopSound();
			// This is an identity check: face-down cards hold the exact cardBack object, while
			// RevealCardTimer gives face-up cards another background; if it fails, canFlip keeps
			// its last value.
			if (imageView.getBackground() == cardBack) {
				//Card not visible currently -- safe to flip
				canFlip = true;
			}
			synchronized (boardLock) {
				// While both picks are set a match check is pending, so further clicks are dropped
				// until checkMatch clears them.
				if (firstPick == null || secondPick == null) {
					int id = imageView.getId();
					int col = (id / 100);
					int row = id % 100;
					// Ends a running open animation so the set can be retargeted to the new card.
					if (flipRightOutOpen.isRunning() || flipLeftInOpen.isRunning()) {
						System.out.println("Inside running");
						flipRightOutOpen.end();
						flipLeftInOpen.end();
					}
					flipCard((ImageView) imageView, col, row);
				}
			}
		}
	}


	/**
	 * This MatchHandler object compares the two picked cards
	 * It shows level complete screen if all pairs are matched
	 */
	class MatchHandler extends Handler {
		public void checkMatch() {
			// Cards match when they hold the same pair index, not the same view.
			if (cardValues[secondPick.column][secondPick.row] == cardValues[firstPick.column][firstPick.row]) {
				matchedPairs++;
				stopSound();
				if (app.soundOn) {
					mediaPlayer = MediaPlayer.create(MemoryGame.this, R.raw.match);
					mediaPlayer.start();
				}
				firstPick.image.startAnimation(vibrateAnim);
				secondPick.image.startAnimation(vibrateAnim);
				// Matched cards stop taking clicks, so they cannot be picked again.
				firstPick.image.setClickable(false);
				secondPick.image.setClickable(false);
				// Level 1 has 4 cards, for example, so its second matched pair completes it.
				if (matchedPairs == cardsPerLevel[levelIndex]/2) {
					showLevelComplete();
				}
			} else {
				flipLeftOutCloseFirst.setTarget(firstPick.image);
				flipRightInCloseFirst.setTarget(cardBack);
				flipLeftOutCloseFirst.start();
				flipRightInCloseFirst.start();

				flipLeftOutCloseSecond.setTarget(secondPick.image);
				flipRightInCloseSecond.setTarget(cardBack);
				flipLeftOutCloseSecond.start();
				flipRightInCloseSecond.start();
				// Restores the backs once the 200 ms countdown ends, after the close animations
				// have started.
				mismatchTimer = new HideCardsTimer(200, 800, firstPick, secondPick);
				mismatchTimer.start();
			}
			// Clearing both picks reopens clicks for the next turn; HideCardsTimer keeps its own
			// references to the old picks.
			firstPick = null;
			secondPick = null;
		}

		@Override
		public void handleMessage(Message msg) {
			// Uses the same lock as onClick, so a click cannot change the picks during the
			// comparison.
			synchronized (boardLock) {
				checkMatch();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		app.recordAdTrigger();

		// Music restarts only when it is stopped and sound is on.
		if (MainActivity.backgroundMusic.isPlaying())
			return;
		if (app.soundOn)
			MainActivity.backgroundMusic.start();
	}

	//If cards are mismatched
	public class HideCardsTimer extends CountDownTimer {
		CardTile firstCard, secondCard;
		public HideCardsTimer(long millisInFuture, long countDownInterval, CardTile cardTile, CardTile cardTile2) {
			super(millisInFuture, countDownInterval);
			firstCard = cardTile;
			secondCard = cardTile2;
		}

		@Override
		public void onFinish() {
			// Clearing the image and restoring the exact cardBack object makes onClick treat these
			// cards as face down again.
			firstCard.image.setImageDrawable(null);
			firstCard.image.setBackgroundDrawable(cardBack);
			secondCard.image.setImageDrawable(null);
			secondCard.image.setBackgroundDrawable(cardBack);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// not used
		}
	}

	//Shows the card face when a card is flipped open
	public class RevealCardTimer extends CountDownTimer {
		ImageView cardView;
		int imageRes;

		public RevealCardTimer(long millisInFuture, long countDownInterval, ImageView imageView, int imageResource) {
			super(millisInFuture, countDownInterval);
			cardView = imageView;
			imageRes = imageResource;
		}

		@Override
		public void onFinish() {
			cardView.setImageResource(imageRes);
			// Replacing the background removes cardBack, so onClick no longer sets canFlip for
			// this card.
			cardView.setBackgroundResource(R.drawable.front_img);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// not used
		}
	}
}
