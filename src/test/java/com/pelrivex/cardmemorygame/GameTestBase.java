package com.pelrivex.cardmemorygame;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;

// The host's part: media for every raw resource (an hour long, as the shadow player's looping
// multiplies its events at each end), frames drawn only as a test moves the clock
// (the level screen blinks without end), MyApp from the manifest, and the screens started as
// the app's own intents ask.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {

	MyApp app;

	@Before
	public void setUpHost() {
		// Paused, frames run only when a test idles the looper, so the level screen's endless
		// blink cannot keep the main looper busy.
		ShadowChoreographer.setPaused(true);
		// Every source gets a 3600000 ms (one hour) length and 0 ms preparation delay; a short
		// length would make the looping player fire its end events again and again as tests move
		// the clock.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		app = (MyApp) RuntimeEnvironment.getApplication();
	}

	// The resource a drawable was made from, 0 for none.
	static int resIdOf(Drawable drawable) {
		// Robolectric records the resource a drawable was loaded from; tests compare images
		// through that ID.
		return drawable == null ? 0 : shadowOf(drawable).getCreatedFromResId();
	}

	// Starts the launcher activity that the manifest names, as Android does.
	MainActivity launchMenu() throws Exception {
		// A manifest with no launcher gives null here, and a launcher that is not MainActivity
		// fails the cast; either ends the test.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		return (MainActivity) Robolectric.buildActivity(launcher, launch).setup().get();
	}

	// Menu, then a difficulty button, then the world screen.
	ActivityController<SelectWorld> openWorlds(int difficultyButton) throws Exception {
		MainActivity menu = launchMenu();
		menu.findViewById(difficultyButton).performClick();
		return follow(menu, SelectWorld.class);
	}

	// The level screen of the first world, reached as a player reaches it.
	ActivityController<SelectLevel> openLevels(int difficultyButton) throws Exception {
		SelectWorld worlds = openWorlds(difficultyButton).get();
		worlds.world1Button.performClick();
		return follow(worlds, SelectLevel.class);
	}

	// Follows the intent that the given screen started last, and returns the started screen.
	<T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
		// The shadow removes the intent it returns, so each started screen is followed once.
		Intent next = shadowOf(from).getNextStartedActivity();
		// The class is checked before building, so a wrong screen fails with both names rather
		// than later.
		assertEquals(expected.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(expected, next).setup();
	}
}
