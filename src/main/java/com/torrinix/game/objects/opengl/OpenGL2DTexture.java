package com.torrinix.game.objects.opengl;

import com.torrinix.game.Graphics2D;
import com.torrinix.game.TextureManager;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * OpenGL2DTexture : a texture drawn flat on the screen, in screen pixels
 */
public class OpenGL2DTexture extends OpenGLObject {
	protected float dx;
	protected float dy;

	/**
	 * Constructor
	 * @param pX the left edge in pixels
	 * @param pY the bottom edge in pixels
	 * @param pDx the width in pixels
	 * @param pDy the height in pixels
	 * @param pTexture the texture name, empty for none
	 */
	public OpenGL2DTexture( float pX, float pY, float pDx, float pDy, String pTexture ) {
		setX( pX );
		setY( pY );
		dx = pDx;
		dy = pDy;
		texture = pTexture;
	}

	/** @return the width in pixels */
	public float getDX() {
		return dx;
	}

	/** @return the height in pixels */
	public float getDY() {
		return dy;
	}

	/** @param pDx the new width in pixels */
	public void setDX( float pDx ) {
		dx = pDx;
	}

	/** @param pDy the new height in pixels */
	public void setDY( float pDy ) {
		dy = pDy;
	}

	/**
	 * Draw the texture through the crop rectangle that the TextureManager set, scaled and shifted by
	 * Graphics2D
	 * @param gl the GL context
	 */
	@Override
	public void draw( GL10 gl ) {
		if ( texture == null || texture.length() == 0 )
			return;
		gl.glEnable( GL10.GL_TEXTURE_2D );
		gl.glEnable( GL10.GL_BLEND );
		gl.glBlendFunc( GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA );
		gl.glBindTexture( GL10.GL_TEXTURE_2D, TextureManager.instance().getTextureId( gl, texture ));
		( (GL11Ext)gl ).glDrawTexfOES( getX() * Graphics2D.ratioX + Graphics2D.shiftX, getY() * Graphics2D.ratioY + Graphics2D.shiftY, 0,
				dx * Graphics2D.ratioX, dy * Graphics2D.ratioY );
		gl.glDisable( GL10.GL_BLEND );
		gl.glDisable( GL10.GL_TEXTURE_2D );
	}
}
