package com.torrinix.game.objects;

import android.view.MotionEvent;

import com.torrinix.game.GameMap;

/**
 * DynamicObject : class to manage movement of objects
 */
public abstract class DynamicObject extends StaticObject {
	
	// movement
	protected float moveX;
	protected float moveY;
	protected float moveZ;
	
	/**
	 * Steps left in a moveTo movement, not a length.
	 */
	protected float distance = 0;
	protected long movementTimer = 0;
	
	protected boolean deleted = false;
	
	protected boolean moved = false;
	protected boolean moving = false;
	
	
	// movement2
	protected boolean moving2 = false;
	
	protected float targetX;
	protected float targetY;
	protected float targetZ;
	
	protected float dx;
	protected float dy;
	protected float dz;

	/**
	 * Constructor
	 * @param pMap the GameMap of the object
	 */
	public DynamicObject( GameMap pMap ) {
		super(pMap);
	}
	
	/**
	 * Constructor
	 * @param pMap the GameMap of the object
	 * @param pId the identifier of the object
	 */
	public DynamicObject( GameMap pMap, int pId ) {
		super(pMap, pId);
	}
	
	/**
	 * Set the object to be deleted (it will not be called for collision or draw)
	 * @param pDeleted : set if deleted (true) or not (false)
	 */
	public void setDeleted( boolean pDeleted ) {
		deleted = pDeleted;
	}
	
	/**
	 * Is deleted 
	 * @return true if deleted else false
	 */
	public boolean isDeleted() {
		return deleted;
	}
	
	/**
	 * Move the object by an offset
	 * @return false if blocked by a collision
	 */
	public boolean move(float pX, float pY, float pZ) {
		// move if no collisions
        if ( !map.is2DCollisionChecking() || !isCollision(pX, pY)) {
        	// update board
	        if ( map.is2DCollisionChecking() )
	        	clearCollisionBoard();
	        
	        setX( getX() + pX );
	        setY( getY() + pY );
	        setZ( getZ() + pZ );
	        
	        if ( map.is2DCollisionChecking() )
	        	updateCollisionBoard();
	        
	        setMoved( true );
	        
	        return true;
        }
        else
        	return false;
	}
	
	public void setMoved( boolean pMoved ) {
		moved = pMoved;
	}
	
	public boolean isMoved() {
		return moved;
	}
	
	/**
	 * Move the object to a point
	 * @param pX x
	 * @param pY y
	 * @param pZ z
	 * @param pSpeed speed of movement
	 * @return true if ok
	 */
	public boolean moveTo( float pX, float pY, float pZ, float pSpeed ) {
		distance = 0;
		
		// The largest offset sets the step count, so that axis moves pSpeed per step. Offsets
		// (30,10,0) at speed 2 give distance 15 and steps of 2, 0.667 and 0.
		if ( Math.abs( pX ) > Math.abs( pY )) {
			if ( Math.abs( pX ) > Math.abs( pZ ))
				distance = Math.abs( pX ) / pSpeed;
			else
				distance = Math.abs( pZ ) / pSpeed;
		}
		else {
			if ( Math.abs( pY ) > Math.abs( pZ ))
				distance = Math.abs( pY ) / pSpeed;
			else
				distance = Math.abs( pZ ) / pSpeed;
		}
		
		// Zero offsets give no steps, and the move ends where it started.
		moveX = distance == 0 ? 0 : pX / distance;
		moveY = distance == 0 ? 0 : pY / distance;
		moveZ = distance == 0 ? 0 : pZ / distance;
		
		moving = true;
		
		return true;
	}
	
	/**
	 * Is the object moving (ie: moveTo)
	 * @return true if moving
	 */
	public boolean isMoving() {
		return moving;
	}
	
	/**
	 * Do next moving step
	 * @param pMilliseconds the time between 2 frames
	 */
	public void doMoving( long pMilliseconds ) {
		// move it slowly ;-)
		movementTimer += pMilliseconds;
				
		// Caps catch-up after a long frame at 250 ms, which is 50 steps.
		if ( movementTimer > 250 )
			movementTimer = 250;
				
		// one step per 5 ms elapsed
		while ( movementTimer > 0 ) {
			if ( moving ) {
				setX( getX() + moveX );
				setY( getY() + moveY );
				setZ( getZ() + moveZ );
	
				distance--;
	
				if ( distance <= 0 ) {
					moving = false;
				}
			}
	
			// The timer may end below zero and the deficit carries over: 12 ms gives three steps
			// and leaves -3 for the next frame.
			movementTimer -= 5;
		}
				
        // The second movement advances once per frame, whatever the elapsed time, and stops within
        // 1.0 of the target; a step that would reach or pass the target is cut to land on it.
        if ( moving2 ) {
        	if ( getOpenGLObject().getPosition().distance( targetX, targetY, targetZ ) <= (float)Math.sqrt( dx * dx + dy * dy + dz * dz ) ) {
        		dx = targetX - getX();
        		dy = targetY - getY();
        		dz = targetZ - getZ();
        	}
    		setX( getX() + dx );
    		setY( getY() + dy );
    		setZ( getZ() + dz );
    		
    		if ( getOpenGLObject().getPosition().distance( targetX, targetY, targetZ ) < 1.0f ) {
    			moving2 = false;
    		}        	
        }
	}
	
	
    public void onRun( long pMilliseconds ) {
		// manage movement
		doMoving( pMilliseconds );    	
    }

	public void onClick(MotionEvent pEvent) {
	}
	
	/**
	 * Move the object to a point continuously
	 * @param pX x
	 * @param pY y
	 * @param pZ z
	 * @param pSpeed speed of movement
	 */
	public void moveTo2( float pX, float pY, float pZ, float pSpeed ) {
		if ( !moving2 ) {
			moving2 = true;
			
			targetX = getX() + pX;
			targetY = getY() + pY;
			targetZ = getZ() + pZ;
		}
		else {
			targetX += pX;
			targetY += pY;
			targetZ += pZ;			
		}
		
		// The step is a fixed fraction of the gap at call time: a gap of 100 at speed 1 gives 10
		// per frame, about 10 frames. Calling again while moving extends the target and recomputes
		// the step from the current position.
		dx = ( targetX - getX() ) * pSpeed / 10;
		dy = ( targetY - getY() ) * pSpeed / 10; 
		dz = ( targetZ - getZ() ) * pSpeed / 10;
	}
	
	public void stop() {
		moving = false;
		moving2 = false;
	}


}
