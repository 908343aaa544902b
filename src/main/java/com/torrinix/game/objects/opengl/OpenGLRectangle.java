package com.torrinix.game.objects.opengl;

import com.torrinix.game.holder.ColorRGBA;

/**
 * OpenGLRectangle : a flat coloured rectangle centred on its position, in its own x-y plane
 */
public class OpenGLRectangle extends OpenGLObject {

	/**
	 * Constructor
	 * @param pWidth the width along x
	 * @param pHeight the height along y
	 * @param pColor the colour
	 */
	public OpenGLRectangle( float pWidth, float pHeight, ColorRGBA pColor ) {
		float w = pWidth / 2, h = pHeight / 2;
		setVertices( new float[] { -w, -h, 0, w, -h, 0, w, h, 0, -w, h, 0 } );
		setIndices( new short[][] { { 0, 1, 2, 3 } } );
		setFlatColor( pColor );
		setLineColor( pColor );
	}
}
