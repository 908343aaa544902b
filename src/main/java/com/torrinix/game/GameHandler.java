package com.torrinix.game;

import javax.microedition.khronos.opengles.GL10;

/**
 * Runs and draws one screen of the game.
 */
public abstract class GameHandler {
	/** The game view this handler runs in. */
	public GameUI game;
	/** The activity of the game. */
	public GameActivity activity;

	/**
	 * Advances the screen.
	 * 
	 * @param millis the time since the last frame
	 * @return true if it ran
	 */
	public abstract boolean onRun(long millis);

	/**
	 * Draws the screen.
	 */
	public abstract void onDraw(GL10 gl);

	/**
	 * Called when the screen size changes.
	 */
	public void onSurfaceChanged() {
	}
}
