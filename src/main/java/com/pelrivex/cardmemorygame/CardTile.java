package com.pelrivex.cardmemorygame;

import android.widget.ImageView;

//a class that represent each tile in the board
public class CardTile {
	
	//the position of the tile on the board
	public int position;
	
	//image that opened/closed (card image)
	public ImageView image;
	
	//the id of the card's image (resource id)
	public int resourceId;

	/**
	 * p is the tile's board position, r the card image resource and i the view that shows it.
	 */
	public CardTile(ImageView i,int p,int r)
	{
		
		position = p;
		resourceId = r;
		image = i;
		
	}

}
