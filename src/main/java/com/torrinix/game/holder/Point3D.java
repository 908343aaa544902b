package com.torrinix.game.holder;

/**
 * A point in space.
 */
public class Point3D {
	private float x;
	private float y;
	private float z;

	/**
	 * Creates a point.
	 */
	public Point3D(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	/** @return x */
	public float getX() {
		return x;
	}

	/** @return y */
	public float getY() {
		return y;
	}

	/** @return z */
	public float getZ() {
		return z;
	}

	/** @param x the new x */
	public void setX(float x) {
		this.x = x;
	}

	/** @param y the new y */
	public void setY(float y) {
		this.y = y;
	}

	/** @param z the new z */
	public void setZ(float z) {
		this.z = z;
	}

	/**
	 * @return the distance from this point to (x, y, z)
	 */
	public float distance(float x, float y, float z) {
		float dx = this.x - x;
		float dy = this.y - y;
		float dz = this.z - z;
		return (float) Math.sqrt(dx * dx + dy * dy + dz * dz);
	}
}
