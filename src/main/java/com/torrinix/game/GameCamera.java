package com.torrinix.game;

import com.torrinix.game.holder.Point3D;
import com.torrinix.game.objects.StaticObject;

import javax.microedition.khronos.opengles.GL10;

public class GameCamera {
	protected int width;
	protected int height;
	protected int perspective;
	
	
	// Position
	protected Point3D position = new Point3D(0.0f, 0.0f, 0.0f);
	
	protected float angleX = 0.0f;
	protected float angleY = 0.0f;
	protected float angleZ = 0.0f;
	
	protected boolean moving = false;
	
	protected Point3D movement =  new Point3D(0.0f, 0.0f, 0.0f);
	protected Point3D target =	  new Point3D(0.0f, 0.0f, 0.0f);
	
	public void setXYZ(float X,float Y,float Z){
		this.position = new Point3D( X, Y, Z);  
	}
	
	public void setX(float X){
		this.position.setX(X);
	}

	public void setY(float Y){
		this.position.setY(Y);
	}
	
	public void setZ(float Z){
		this.position.setZ(Z);
	}
	
	public float getX(){
		return this.position.getX();
	}

	public float getY(){
		return this.position.getY();
	}
	
	public float getZ(){
		return this.position.getZ();
	}
	
	public void setAngle(float dX,float dY,float dZ){ 
		angleX = dX;
		angleY = dY;
		angleZ = dZ;
	}
	
	public float getAngleX(){
		return angleX;
	}
	
	public float getAngleY(){
		return angleY;
	}

	public float getAngleZ(){
		return angleZ;
	}
	
	public void setWidth(int w){
		this.width = w;
	}
	
	public void setHeight(int h){
		this.height = h;
	}

	public void setPerspective(int p){
		this.perspective = p;
	}
	
	/**
	 * Visible only when the object is at least 40 units ahead on Y and |dx|/|dy| is at most 0.6.
	 * For example, dy 50 with dx 30 gives 0.6 and is visible, while dx 31 gives 0.62 and is not.
	 * dy is at least 40 here, so the division never divides by zero.
	 */
	public boolean isObjectVisible(StaticObject so){
		
		if (!(so.getY() < this.getY() + 40)){
			float dx  = Math.abs( so.getX() - this.getX());
			float dy  = Math.abs( so.getY() - this.getY());
			float tga = Math.abs(dx)/Math.abs(dy);
			if (Math.abs(tga) > .6f) {
				return false;
			} else {
				return true;
			}			
		} else {
			return false;
		}
	}
	
	public void onDraw(GL10 gl){
		// GL applies these to vertices in reverse order: the scene is translated by minus the
		// position first, which puts the eye at the position, then rotated about Z, Y and X.
		// Reordering them changes the pivot.
		gl.glRotatef(angleX, 1.0f, 0.0f, 0.0f);
		gl.glRotatef(angleY, 0.0f, 1.0f, 0.0f);
		gl.glRotatef(angleZ, 0.0f, 0.0f, 1.0f);
		gl.glTranslatef(-this.position.getX(), -this.position.getY(), -this.position.getZ());
	}
	
	public Point3D getTarget(){
		return target;
	}
	
	/**
	 * While already moving, offsets add to the pending target, so repeated calls chain. The step
	 * is recomputed from the current position: distance 20 at speed 1 gives 2 per onRun, and speed
	 * 10 covers it in one step.
	 */
	public void moveTo(float dx,float dy, float dz,float speed){
		if (!this.moving){
			this.moving = true;
			this.target.setX(this.position.getX() + dx);
			this.target.setY(this.position.getY() + dy);
			this.target.setZ(this.position.getZ() + dz);
		} else {
			this.target.setX(this.target.getX() + dx);
			this.target.setY(this.target.getY() + dy);
			this.target.setZ(this.target.getZ() + dz);
		}
		this.movement.setX((this.target.getX() - this.getX())*speed/10.0f);
		this.movement.setY((this.target.getY() - this.getY())*speed/10.0f);
		this.movement.setZ((this.target.getZ() - this.getZ())*speed/10.0f);
	}
	
	public boolean isMoving(){
		return this.moving;
	}
	
	public void onRun(long timestep){
		if (this.moving){
			if (this.position.distance(this.target.getX(), this.target.getY(), this.target.getZ()) <= this.movement.distance(0, 0, 0)){
				this.movement.setX(this.target.getX() - this.getX());
				this.movement.setY(this.target.getY() - this.getY());
				this.movement.setZ(this.target.getZ() - this.getZ());
			}
			this.position.setX(this.position.getX() +  this.movement.getX());
			this.position.setY(this.position.getY() +  this.movement.getY());
			this.position.setZ(this.position.getZ()	+  this.movement.getZ());
			// A step that would reach or pass the target is cut to land on it. Movement also stops
			// within 1.0 of the target without snapping onto it, so the final position can then be
			// off by less than one unit.
			if (this.position.distance(this.target.getX(), 
									   this.target.getY(), 
									   this.target.getZ()) <  1.0f){
				this.moving = false;
			}
		}
	}

	
}
