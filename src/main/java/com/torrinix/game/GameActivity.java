package com.torrinix.game;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * Activity holding the game view; it hands pauses, back and keys on to it.
 */
public class GameActivity extends Activity {
	/** The game view. */
	protected GameUI gameObject;

	/**
	 * Called when the score table is left.
	 */
	public void onScoreExit() {
	}

	/**
	 * Opens the main menu.
	 */
	public void mainMenu() {
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (gameObject != null) {
			gameObject.pause();
			gameObject.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (gameObject != null) {
			gameObject.onResume();
		}
	}

	@Override
	public void onBackPressed() {
		gameObject.onBackPressed();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		gameObject.onKeyDown(keyCode, event);
		return super.onKeyDown(keyCode, event);
	}
}
