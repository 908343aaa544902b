package com.torrinix.game.objects;

import com.torrinix.game.GameMap;
import com.torrinix.game.objects.opengl.OpenGL2DTexture;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Writer;

/**
 * Class Resizable2DTextureObject
 */
public class Resizable2DTextureObject extends DynamicObject {

	/**
	 * resize params
	 */
	protected float ratioX;
	protected float ratioY;

	/**
	 * 
	 * Store original coordinates and size so we can resize the object correctly
	 */
	protected float origX;
	/**
	 * orig* hold map units, while the draw object holds screen units, which are orig times ratio
	 * when set through setResized*.
	 */
	protected float origY;
	protected float origDX;
	protected float origDY;
	
	/**
	 * Constructor
	 * @param pMap the gamemap of the object
	 */
	public Resizable2DTextureObject( GameMap pMap ) {
		super( pMap );
		
		// ration to resize objects
		ratioX = (float)map.getGame().getScreenDX() / map.getOrigDX();
		// Screen size over map design size: a 1280 screen for a 640 map gives ratioX 2.
		ratioY = (float)map.getGame().getScreenDY() / map.getOrigDY();
	}
	
	/**
	 * Constructor
	 * @param pMap the gamemap of the object
	 * @param pId the identifier of the object 
	 */
	public Resizable2DTextureObject( GameMap pMap, int pId ) {
		super( pMap, pId );

		// ration to resize objects
		ratioX = (float)map.getGame().getScreenDX() / map.getOrigDX();
		ratioY = (float)map.getGame().getScreenDY() / map.getOrigDY();
	}

	/**
	 * Constructor
	 * @param pMap the gamemap of the object
	 * @param pX the x position in the map
	 * @param pY the y position in the map
	 * @param pDx the width of the object (map units)
	 * @param pDy the height of the object (map units)
	 * @param pTexture the texture for the object
	 */
	public Resizable2DTextureObject( GameMap pMap, float pX, float pY, float pDx, float pDy, String pTexture ) {
		super( pMap );

		// ration to resize objects
		ratioX = (float)map.getGame().getScreenDX() / map.getOrigDX();
		ratioY = (float)map.getGame().getScreenDY() / map.getOrigDY();

		initialize( pX, pY, pDx, pDy, pTexture );
	}
	
	/**
	 * Constructor
	 * @param pMap the gamemap of the object
	 * @param pId the identifier of the object 
	 * @param pX the x position in the map
	 * @param pY the y position in the map
	 * @param pDx the width of the object (map units)
	 * @param pDy the height of the object (map units)
	 * @param pTexture the texture for the object
	 */
	public Resizable2DTextureObject( GameMap pMap, int pId, float pX, float pY, float pDx, float pDy, String pTexture ) {
		super( pMap, pId );

		// ration to resize objects
		ratioX = (float)map.getGame().getScreenDX() / map.getOrigDX();
		ratioY = (float)map.getGame().getScreenDY() / map.getOrigDY();

		initialize( pX, pY, pDx, pDy, pTexture );
	}
	
	/**
	 * Copy constructor (PAY ATTENTION! the copy does not make a complete copy any subclass which is using this should
	 * copy its own elements
	 * @param other
	 */
	public Resizable2DTextureObject( Resizable2DTextureObject other ) {
		// The draw object is rebuilt from the other's current screen coordinates and texture, not
		// recomputed from orig*.
		super( other.map, other.id );

		// update ratios
		ratioX = other.ratioX;
		ratioY = other.ratioY;
		
		// update original size
		origX = other.origX;
		origY = other.origY;
		origDX = other.origDX;
		origDY = other.origDY;		
		
		// create the openglobject
		this.openGL = new OpenGL2DTexture( other.getOpenGL2DTextureObject().getX(), other.getOpenGL2DTextureObject().getY(), other.getOpenGL2DTextureObject().getDX(), other.getOpenGL2DTextureObject().getDY(), other.getOpenGL2DTextureObject().getTexture() );
	}	

	/*
	 * (non-Javadoc)
	 * @see com.torrinix.game.objects.StaticObject#loadObject(java.io.BufferedReader)
	 */
	@Override
	public boolean loadObject( BufferedReader pReader ) throws IOException {
		// load coordinates
		// Expects one line "KEY:x,y,dx,dy,texture", as saveObject writes it. The texture name can
		// hold no comma or colon.
		String[] values = pReader.readLine().split(":")[1].split(",");
		origX = Float.parseFloat( values[0] );
		origY = Float.parseFloat( values[1] );			
		origDX = Float.parseFloat( values[2] );
		origDY = Float.parseFloat( values[3] );

		initialize( origX, origY, origDX, origDY, values[4] );		

		return true;
	}
	
	/*
	 * (non-Javadoc)
	 * @see com.torrinix.game.objects.StaticObject#saveObject(java.io.Writer)
	 */
	@Override
	public boolean saveObject( Writer pWriter ) throws IOException {
		// save texture
		pWriter.write( "COORDINATES:" + origX + "," + origY + "," + origDX + "," + origDY + "," + getOpenGL2DTextureObject().getTexture() + "\n" );
		return true;
	}
	
	/**
	 * Initialize objects depending on the data
	 * @param pX the x position in the map
	 * @param pY the y position in the map
	 * @param pDx the width of the object (map units)
	 * @param pDy the height of the object (map units)
	 * @param pTexture the texture for the object
	 */
	public void initialize( float pX, float pY, float pDx, float pDy, String pTexture ) {
		// resize original info
		origX = pX;
		origY = pY;
		origDX = pDx;
		origDY = pDy;		
		
		// resize start position and level if resize needed;
		if ( map.isResizing() ) {
			// Scaling happens only while the map is resizing, and sizes are truncated: ratio 1.5
			// with width 25 gives 37.
			pX *= ratioX;
			pY *= ratioY;
			pDx = (int)( ratioX * pDx );
			pDy = (int)( ratioY * pDy );
		}
	
		// create Graphics2D object
		openGL = new OpenGL2DTexture( 
				   pX,
	   			   pY,
	   			   pDx,
	   			   pDy,
	   			   pTexture );  		
	}
	
	/**
	 * Reinitialize ratio between real screen size and openGL render
	 */
	public void reInitResize() {
		// ratio to resize objects
		ratioX = (float)map.getGame().getScreenDX() / map.getOrigDX();
		ratioY = (float)map.getGame().getScreenDY() / map.getOrigDY();

		// reapply position and size with the new ratios
			setResizedX( origX );
			setResizedY( origY );
			setResizedDX( origDX );
        	setResizedDY( origDY );
	}
	
	/**
	 * @return get resized X coordinate
	 */
	public float getResizedX() {
		// Returns map units, not the scaled screen value.
		return origX;
	}
	
	/**
	 * set the resize X coordinate
	 * @param pX
	 */
	public void setResizedX( float pX ) {
		origX = pX;

		float x = origX * ratioX;
		if ( openGL != null )
			openGL.setX( x );
	}
	
	/**
	 * get resized Y coordinate
	 * @return get Y coordinate resized
	 */
	public float getResizedY() {
		return origY;
	}
	
	/**
	 * set the resize Y coordinate
	 * @param pY
	 */
	public void setResizedY( float pY ) {
		origY = pY;
		float y = origY * ratioY;
		if ( openGL != null )
			openGL.setY( y );
	}
	
	/**
	 * Get the resized DX
	 * @return the resized DX
	 */
	public float getResizedDX() {
		return origDX;
	}

	/**
	 * Set the resized DX
	 * @param pDX DX
	 */
	public void setResizedDX( float pDX ) {
		origDX = pDX;

		float dx = origDX * ratioX;
		if ( getOpenGL2DTextureObject() != null )
			getOpenGL2DTextureObject().setDX( dx );
	}
	
	/**
	 * Get the resized DY
	 * @return the resized DY
	 */
	public float getResizedDY() {
		return origDY;
	}
	
	/**
	 * Set the resized DY
	 * @param pDY DY
	 */
	public void setResizedDY( float pDY ) {
		origDY = pDY;

		float dy = origDY * ratioY;
		if ( getOpenGL2DTextureObject() != null )
			getOpenGL2DTextureObject().setDY( dy );
	}
	
	public float getRatioX() {
		return ratioX;
	}
	
	public float getRatioY() {
		return ratioY;
	}
	
	public void setTexture( String pTexture ) {
		if ( getOpenGL2DTextureObject() != null )
			getOpenGL2DTextureObject().setTexture( pTexture );
	}
	
	/**
	 * 2D isOn which take into account resizing
	 */
	@Override
	public boolean isOn2dXY( float pX, float pY ) {
		// When resizing, the test runs in map units, so pX and pY must be map coordinates.
		if ( map.isResizing() ) {
			return ( pX >= getResizedX() && pX <= getResizedX() + getResizedDX() 
				  && pY >= getResizedY() && pY <= getResizedY() + getResizedDY() );			
		}
		else
			return super.isOn2dXY( pX, pY );
	}
	
	/**
	 * Method to return the 2D Texture element
	 * @return a OpenGL2DTexture pointer
	 */
	public OpenGL2DTexture getOpenGL2DTextureObject() {
		// Null when the draw object is another kind; callers check before use.
		if ( openGL instanceof OpenGL2DTexture )
			return (OpenGL2DTexture)openGL;
		else
			return null;
	}
	
	/**
	 * Move the object to a point
	 * @param pX x
	 * @param pY y
	 * @param pSpeed speed of movement
	 * @return true if ok
	 */
	public boolean moveTo( float pX, float pY, float pSpeed ) {
		distance = 0;

		// Offsets are converted to screen units because the steps are applied to screen
		// coordinates: with a 1280 screen and a 640 map, 50 becomes 100.
		float tmpX = map.getGame().getScreenDX() * pX / map.getOrigDX();
		float tmpY = map.getGame().getScreenDY() * pY / map.getOrigDY();
		
		if ( Math.abs( tmpX ) > Math.abs( tmpY ))
			distance = Math.abs( tmpX ) / pSpeed;
		else
			distance = Math.abs( tmpY ) / pSpeed;
		
		moveX = distance == 0 ? 0 : tmpX / distance;
		moveY = distance == 0 ? 0 : tmpY / distance;

		moving = true;
		
		return true;
	}		

	/**
	 * Is the object moving (ie: moveTo)
	 * @return true if moving
	 */
	@Override
	public boolean isMoving() {
		return moving;
	}
	
	/**
	 * Do next moving step
	 * @param pMilliseconds the time between 2 frames
	 */	
    @Override
	public void onRun( long pMilliseconds ) {
		// Read before the step, because the last step clears moving and that final position must
		// still be copied back.
		boolean oldMoving = moving;

		super.onRun( pMilliseconds );
		
		if ( oldMoving ) {
			// Converts the screen position back to map units, so orig*, saveObject and setResized*
			// follow the movement.
			origX = getX() * map.getOrigDX() / map.getGame().getScreenDX();
			origY = getY() * map.getOrigDY() / map.getGame().getScreenDY();
		}
    }
}
