package com.torrinix.game.objects;

import com.torrinix.game.GameMap;
import com.torrinix.game.objects.opengl.OpenGL2DTexture;
import com.torrinix.game.objects.opengl.OpenGLObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

import javax.microedition.khronos.opengles.GL10;

/**
 * StaticObject : an object of the map, drawn through its OpenGL object
 */
public class StaticObject {
	/** The map of the object. */
	protected GameMap map;
	/** The identifier of the object. */
	protected int id;
	/** The OpenGL object that holds the position and draws. */
	protected OpenGLObject openGL;

	/**
	 * Constructor
	 * @param pMap the GameMap of the object
	 */
	public StaticObject( GameMap pMap ) {
		map = pMap;
	}

	/**
	 * Constructor
	 * @param pMap the GameMap of the object
	 * @param pId the identifier of the object
	 */
	public StaticObject( GameMap pMap, int pId ) {
		map = pMap;
		id = pId;
	}

	/**
	 * @return the identifier of the object
	 */
	public int getID() {
		return id;
	}

	/**
	 * @return the OpenGL object of this object
	 */
	public OpenGLObject getOpenGLObject() {
		return openGL;
	}

	/** @return x */
	public float getX() {
		return getOpenGLObject().getX();
	}

	/** @return y */
	public float getY() {
		return getOpenGLObject().getY();
	}

	/** @return z */
	public float getZ() {
		return getOpenGLObject().getZ();
	}

	/** @param pX the new x */
	public void setX( float pX ) {
		getOpenGLObject().setX( pX );
	}

	/** @param pY the new y */
	public void setY( float pY ) {
		getOpenGLObject().setY( pY );
	}

	/** @param pZ the new z */
	public void setZ( float pZ ) {
		getOpenGLObject().setZ( pZ );
	}

	/**
	 * Draw the object
	 * @param gl the GL context
	 */
	public void draw( GL10 gl ) {
		if ( getOpenGLObject() != null )
			getOpenGLObject().draw( gl );
	}

	/**
	 * Is the point on the object, in screen pixels (only 2D textures have an area)
	 * @param pX x
	 * @param pY y
	 * @return true if (pX, pY) is on the object
	 */
	public boolean isOn2dXY( float pX, float pY ) {
		if ( !( getOpenGLObject() instanceof OpenGL2DTexture ))
			return false;
		OpenGL2DTexture texture = (OpenGL2DTexture)getOpenGLObject();
		return pX >= texture.getX() && pX <= texture.getX() + texture.getDX()
			&& pY >= texture.getY() && pY <= texture.getY() + texture.getDY();
	}

	/**
	 * Load the object
	 * @param pReader the reader to read from
	 * @return true if ok
	 */
	public boolean loadObject( BufferedReader pReader ) throws IOException {
		String[] tmp = pReader.readLine().split(":")[1].split(",");
		setX( Float.parseFloat( tmp[0] ));
		setY( Float.parseFloat( tmp[1] ));
		setZ( Float.parseFloat( tmp[2] ));
		return true;
	}

	/**
	 * Save the object
	 * @param pWriter the writer to write to
	 * @return true if ok
	 */
	public boolean saveObject( Writer pWriter ) throws IOException {
		pWriter.write( "POSITION:" + getX() + "," + getY() + "," + getZ() + "\n" );
		return true;
	}

	/**
	 * Would a move by (pX, pY) hit another object or leave the board
	 * @param pX x offset
	 * @param pY y offset
	 * @return true if there is a collision
	 */
	public boolean isCollision( float pX, float pY ) {
		int cell = map.getBoardCell( (int)( getX() + pX ), (int)( getY() + pY ));
		return cell != 0 && cell != id;
	}

	/**
	 * Remove the object from the collision board
	 */
	public void clearCollisionBoard() {
		map.setBoardCell( (int)getX(), (int)getY(), 0 );
	}

	/**
	 * Put the object on the collision board
	 */
	public void updateCollisionBoard() {
		map.setBoardCell( (int)getX(), (int)getY(), id );
	}
}
