package com.torrinix.game.holder;

/**
 * A point in the plane.
 */
public class Point2D {
	private float x;
	private float y;

	/**
	 * Creates a point.
	 */
	public Point2D(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** @return x */
	public float getX() {
		return x;
	}

	/** @return y */
	public float getY() {
		return y;
	}

	/** @param x the new x */
	public void setX(float x) {
		this.x = x;
	}

	/** @param y the new y */
	public void setY(float y) {
		this.y = y;
	}
}
