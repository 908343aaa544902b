/*
 * Draws a line of text with a bitmap font at a map position, scaled to the screen. It can remove
 * itself from the map once a move finishes or once a delay runs out.
 */
package com.torrinix.game.objects;

import com.torrinix.game.GameMap;
import com.torrinix.game.Graphics2D;
import com.torrinix.game.objects.opengl.OpenGLFont;

import javax.microedition.khronos.opengles.GL10;

public class Text extends Resizable2DTextureObject {

	protected String text;
	protected String font = "font_verdana.png";
	protected float ratioFont;
	
	protected boolean fadeOut = false;
	protected boolean timeout = false;
	protected long timer = 0;
	
	protected float size = 0.4f;
	
	public Text( GameMap pMap, int pId, int pX, int pY, int pDx, int pDy, String pText, String pFont, float pSize ) {
		super( pMap, pId, pX, pY, pDx, pDy, "" );
		
		text = pText;
		font = pFont;
		size = pSize;
		
		// Computes ratioFont, which the parent constructor leaves unset; that constructor is given
		// an empty texture name.
		reInitResize();
	}
	
	public Text( GameMap pMap, int pX, int pY, int pDx, int pDy, String pText, String pFont, float pSize ) {
		super( pMap, pX, pY, pDx, pDy, "" );
		
		text = pText;
		font = pFont;
		size = pSize;
		
		reInitResize();
	}
	
	@Override
	public void reInitResize() {
		super.reInitResize();
		// Averages both axes. For example, ratios 1.5 and 1.0 give 1.25, which draw multiplies by
		// size (0.4 gives 0.5).
		ratioFont = ( ratioX + ratioY ) / 2;
	}
	
	/**
	 * Set the text
	 * @param pText
	 */
	public void setText( String pText ) {
		text = pText;
	}
	
	/**
	 * Make the thing fade out after finishing its move
	 */
	public void fadeOut( float pX, float pY, float pSpeed ) {
		fadeOut = true;
		moveTo( pX, pY, pSpeed );
	}
	
	/**
	 * Make the thing fade out once the timeout has elapsed
	 */
	public void fadeOut( long pTimeout ) {
		timeout = true;
		timer = pTimeout;
	}
	
	/* (non-Javadoc)
	 * @see com.torrinix.game.objects.Resizable2DTextureObject#onRun(long)
	 */
	@Override
	public void onRun( long pMilliseconds ) {
		super.onRun( pMilliseconds );
		
		map.moveObjectToEnd( this );
		
		if ( fadeOut && !isMoving() ) {
			map.deleteObject( this );
		}
		
		if ( timeout )
		{
			// The timer counts down by each frame's elapsed time. A 1000 ms timeout at 16 ms
			// frames deletes the text on the 63rd frame.
			timer -= pMilliseconds;
			if ( timer <= 0 )
				map.deleteObject( this );
		}
	}
	
	@Override
	public void draw( GL10 gl ) {
		super.draw( gl );
		 
		OpenGLFont.drawText( gl, font, text, (int)( getX() * Graphics2D.ratioX + Graphics2D.shiftX ), (int)( getY() * Graphics2D.ratioY + Graphics2D.shiftY ), ratioFont * size );
	}
}
