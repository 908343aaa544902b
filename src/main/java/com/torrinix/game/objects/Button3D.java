package com.torrinix.game.objects;

import android.view.MotionEvent;

import com.torrinix.game.GameMap;
import com.torrinix.game.objects.opengl.OpenGLTexturedCube;

import javax.microedition.khronos.opengles.GL10;

/**
 * Button3D : a textured box in the 3D scene; its position is its lower-left front corner in map
 * units. Pressed, it shows its second texture, or without one it sinks into the scene.
 */
public class Button3D extends DynamicObject {
	protected float width;
	protected float height;
	protected float depth;
	protected String[] textures = new String[3];
	protected boolean pressed = false;
	protected boolean vibrate = false;

	/**
	 * Constructor
	 * @param pMap the GameMap of the button
	 * @param pId the identifier of the button
	 * @param pX the left edge
	 * @param pY the bottom edge
	 * @param pZ the z of the box centre
	 * @param pDx the width
	 * @param pDy the height
	 * @param pDz the depth
	 * @param pTexture the texture
	 * @param pTexture2 the pressed texture, or null
	 * @param pTexture3 a third texture, or null
	 */
	public Button3D( GameMap pMap, int pId, float pX, float pY, float pZ, float pDx, float pDy, float pDz,
			String pTexture, String pTexture2, String pTexture3 ) {
		super( pMap, pId );
		width = pDx;
		height = pDy;
		depth = pDz;
		openGL = new OpenGLTexturedCube( pDx, pDy, pDz, pTexture );
		setX( pX );
		setY( pY );
		setZ( pZ );
		setTextures( pTexture, pTexture2, pTexture3 );
	}

	/**
	 * Set the textures
	 * @param pTexture the texture
	 * @param pTexture2 the pressed texture, or null
	 * @param pTexture3 a third texture, or null
	 */
	public void setTextures( String pTexture, String pTexture2, String pTexture3 ) {
		textures[0] = pTexture;
		textures[1] = pTexture2;
		textures[2] = pTexture3;
		setPressed( pressed );
	}

	/**
	 * Set the pressed look
	 * @param pPressed true if pressed
	 */
	public void setPressed( boolean pPressed ) {
		pressed = pPressed;
		openGL.setTexture( pressed && textures[1] != null ? textures[1] : textures[0] );
	}

	/**
	 * @param pVibrate true to vibrate on a click
	 */
	public void setVibrate( boolean pVibrate ) {
		vibrate = pVibrate;
	}

	@Override
	public boolean isOn2dXY( float pX, float pY ) {
		return pX >= getX() && pX <= getX() + width && pY >= getY() && pY <= getY() + height;
	}

	@Override
	public void onClick( MotionEvent pEvent ) {
		if ( vibrate )
			map.getGame().vibrate( 30 );
	}

	@Override
	public void draw( GL10 gl ) {
		gl.glTranslatef( width / 2, height / 2, pressed && textures[1] == null ? -depth : 0 );
		super.draw( gl );
	}
}
