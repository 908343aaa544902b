package com.torrinix.game.objects.opengl;

import com.torrinix.game.holder.ColorRGBA;

/**
 * OpenGLTexturedRectangle : a textured rectangle centred on its position, in its own x-y plane
 */
public class OpenGLTexturedRectangle extends OpenGLRectangle {

	/**
	 * Constructor
	 * @param pWidth the width along x
	 * @param pHeight the height along y
	 * @param pTexture the texture name
	 */
	public OpenGLTexturedRectangle( float pWidth, float pHeight, String pTexture ) {
		super( pWidth, pHeight, ColorRGBA.WHITE );
		// the bitmap's first row is v = 0, at the top
		setTexture( pTexture, new float[] { 0, 1, 1, 1, 1, 0, 0, 0 } );
	}
}
