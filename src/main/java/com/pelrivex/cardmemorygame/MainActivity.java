/*
 * Runs the start menu, where a difficulty is picked and background music is switched on or off.
 * Each difficulty button writes its choice into the shared application object, then opens
 * SelectWorld. The music player is created in onCreate and then paused and resumed with the
 * activity's lifecycle. That happens only while the application's sound flag is set, so the flag
 * must be read before any playback call.
 */
package com.pelrivex.cardmemorygame;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
	Intent nextIntent;
    MyApp app;
    /**
     * Static, so the player outlives a single activity instance; onCreate always sets it before
     * onResume can read it.
     */
    public static MediaPlayer backgroundMusic;

    ImageView easyButton;
    ImageView mediumButton;
    ImageView hardButton;
    ImageView settingsButton;
    ImageView volumeButton;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topmain);
        app = (MyApp)getApplication();

        setupViews();
	}

    private void setupViews() {
        easyButton = findViewById(R.id.ivEasy);
        mediumButton = findViewById(R.id.ivMedium);
        hardButton = findViewById(R.id.ivHard);
        settingsButton = findViewById(R.id.ibSettings);
        volumeButton = findViewById(R.id.ibVolume);
        easyButton.setOnClickListener(this);
        mediumButton.setOnClickListener(this);
        hardButton.setOnClickListener(this);
        settingsButton.setOnClickListener(this);
        volumeButton.setOnClickListener(this);
        // The static player is replaced each time this activity is created, so the old one is
        // released first.
        if (backgroundMusic != null)
            backgroundMusic.release();
        backgroundMusic = MediaPlayer.create(this,R.raw.background_music);
        backgroundMusic.setLooping(true);
        // The saved flag decides whether playback starts at once and which volume icon is shown.
        if (app.soundOn)
        {
            backgroundMusic.start();
            volumeButton.setImageResource(R.drawable.volume);
        }
        else
        {
            volumeButton.setImageResource(R.drawable.novolume);
            app.soundOn = false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // When sound is off the player is already paused or was never started, so nothing is done.
        if (app.soundOn)
        {
            try
            {
                backgroundMusic.pause();
            }
            catch (Exception e)
            {
                // playback errors are ignored
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        app.recordAdTrigger();
        // An already-playing player is left as is, so only a paused player is started here.
        if (backgroundMusic.isPlaying())
            return;
        if (app.soundOn)
        {
            try
            {
                backgroundMusic.start();
            }
            catch (Exception e)
            {
                // playback errors are ignored
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Difficulty is stored as the resource string for the current locale, not as a fixed key.
        // Views without a case here do nothing.
        switch (v.getId())
        {
            case R.id.ivEasy:
                app.difficulty = getString(R.string.Easy);
                nextIntent = new Intent(this, SelectWorld.class);
                startActivity(nextIntent);
                break;
            case R.id.ivMedium:
                app.difficulty = getString(R.string.Medium);
                nextIntent = new Intent(this, SelectWorld.class);
                startActivity(nextIntent);
                break;
            case R.id.ivHard:
                app.difficulty = getString(R.string.Hard);
                nextIntent = new Intent(this, SelectWorld.class);
                startActivity(nextIntent);
                break;
            case R.id.ibVolume:
            {
                // The icon and playback follow the current flag, and the flag is flipped only
                // afterwards, so these branches must stay before setSoundEnabled.
                if (app.soundOn)
                {
                    volumeButton.setImageResource(R.drawable.novolume);
                    backgroundMusic.pause();
                }
                else
                {
                    volumeButton.setImageResource(R.drawable.volume);
                    backgroundMusic.start();
                }
                // Example: with soundOn true, the icon becomes novolume, playback pauses, and then
                // setSoundEnabled(false) is called.
                app.setSoundEnabled(!app.soundOn);
                break;
            }

        }
    }
}
