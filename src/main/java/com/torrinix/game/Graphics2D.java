package com.torrinix.game;

/**
 * Scale and shift, in screen pixels, applied on top of the 2D drawing and undone for touches, so
 * that the 2D area can make room for a banner.
 */
public class Graphics2D {
	/** Horizontal scale of the 2D area. */
	public static float ratioX = 1;
	/** Vertical scale of the 2D area. */
	public static float ratioY = 1;
	/** Horizontal shift of the 2D area in pixels. */
	public static float shiftX = 0;
	/** Vertical shift of the 2D area in pixels. */
	public static float shiftY = 0;

	private static float shrinkX = 0;
	private static float shrinkY = 0;
	private static int screenDX = 0;
	private static int screenDY = 0;

	/**
	 * Shrinks the 2D area by dx, dy pixels and shifts it by shiftX, shiftY pixels.
	 */
	public static void setShrinking(float dx, float dy, float shiftX, float shiftY) {
		shrinkX = dx;
		shrinkY = dy;
		Graphics2D.shiftX = shiftX;
		Graphics2D.shiftY = shiftY;
		ratioX = screenDX > 0 ? (screenDX - dx) / screenDX : 1;
		ratioY = screenDY > 0 ? (screenDY - dy) / screenDY : 1;
	}

	/**
	 * Sets the screen size that the shrinking is measured against.
	 */
	static void setScreenSize(int dx, int dy) {
		screenDX = dx;
		screenDY = dy;
		setShrinking(shrinkX, shrinkY, shiftX, shiftY);
	}
}
