package com.pelrivex.cardmemorygame;

import android.widget.ImageButton;
import android.widget.TextView;

//a plain holder for one row of levelTB and the button that shows it
public class Card {

	// the row's ID, World, GameID, LevelNo, LevelType and Status
	private int value;
	private int padding;
	private int position;
	private int imageId;
	private String title;
	private String description;

	// the unlocked (height) and locked (width) images of the button
	private int height;
	private int width;

	private ImageButton button;
	private TextView label;

	public int getValue() {
		return value;
	}

	public void setValue(int v) {
		value = v;
	}

	public void setPadding(int p) {
		padding = p;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int p) {
		position = p;
	}

	public int getImageId() {
		return imageId;
	}

	public void setImageId(int i) {
		imageId = i;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String t) {
		title = t;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String d) {
		description = d;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int h) {
		height = h;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int w) {
		width = w;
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
