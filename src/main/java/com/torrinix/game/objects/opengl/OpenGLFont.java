package com.torrinix.game.objects.opengl;

import com.torrinix.game.TextureManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * OpenGLFont : draws text from a font atlas of 16 columns by 8 rows of 16x32 pixel cells, ASCII
 * code c in column c % 16 and row c / 16 from the top
 */
public class OpenGLFont {
	private static final int CELL_DX = 16;
	private static final int CELL_DY = 32;

	/**
	 * Draw a text left to right
	 * @param gl the GL context
	 * @param pFont the font atlas texture name
	 * @param pText the text
	 * @param pX the left edge in screen pixels
	 * @param pY the bottom edge in screen pixels
	 * @param pSize the scale of a glyph cell
	 */
	public static void drawText( GL10 gl, String pFont, String pText, int pX, int pY, float pSize ) {
		float dx = CELL_DX * pSize;
		float dy = CELL_DY * pSize;
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, TextureManager.instance().getTextureId( gl, pFont ));
		for ( int i = 0; i < pText.length(); i++ ) {
			char c = pText.charAt( i );
			if ( c >= 128 )
				continue;
			int[] crop = { c % 16 * CELL_DX, ( c / 16 + 1 ) * CELL_DY, CELL_DX, -CELL_DY };
			( (GL11)gl ).glTexParameteriv( GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, crop, 0 );
			( (GL11Ext)gl ).glDrawTexfOES( pX + i * dx, pY, 0, dx, dy );
		}
		gl.glDisable( GL10.GL_BLEND );
		gl.glDisable( GL10.GL_TEXTURE_2D );
	}
}
