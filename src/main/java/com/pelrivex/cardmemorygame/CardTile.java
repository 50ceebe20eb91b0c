package com.pelrivex.cardmemorygame;

import android.widget.ImageView;

//a class that represent each tile in the board
public class CardTile {
	
	//the column of the tile on the board
	public int column;
	
	//image that opened/closed (card image)
	public ImageView image;
	
	//the row of the tile on the board
	public int row;

	public CardTile(ImageView image,int column,int row)
	{
		
		this.column = column;
		this.row = row;
		this.image = image;
		
	}

}
