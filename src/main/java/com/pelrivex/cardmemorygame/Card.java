package com.pelrivex.cardmemorygame;

import android.widget.ImageButton;
import android.widget.TextView;

//a plain holder for one row of levelTB and the button that shows it
public class Card {

	// the row's ID, World, GameID, LevelNo, LevelType and Status
	private int id;
	/**
	 * Plain setters take any value; nothing here checks a number against the table's range.
	 */
	private int world;
	private int gameId;
	private int levelNo;
	private String levelType;
	private String status;

	// the unlocked and locked images of the button
	private int unlockedImage;
	private int lockedImage;

	/**
	 * Holding these views keeps them, and the screen whose context they carry, reachable for as
	 * long as this Card is.
	 */
	private ImageButton button;
	private TextView label;

	public int getId() {
		return id;
	}

	public void setId(int i) {
		id = i;
	}

	public void setWorld(int w) {
		world = w;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int g) {
		gameId = g;
	}

	public int getLevelNo() {
		return levelNo;
	}

	public void setLevelNo(int n) {
		levelNo = n;
	}

	public String getLevelType() {
		return levelType;
	}

	public void setLevelType(String t) {
		levelType = t;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String s) {
		status = s;
	}

	public int getUnlockedImage() {
		return unlockedImage;
	}

	public void setUnlockedImage(int u) {
		unlockedImage = u;
	}

	public int getLockedImage() {
		return lockedImage;
	}

	public void setLockedImage(int l) {
		lockedImage = l;
	}

	public ImageButton getButton() {
		return button;
	}

	public void setButton(ImageButton b) {
		button = b;
	}

	public TextView getLabel() {
		return label;
	}

	public void setLabel(TextView l) {
		label = l;
	}
}
