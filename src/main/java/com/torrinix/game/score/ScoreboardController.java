package com.torrinix.game.score;

import android.view.MotionEvent;

import com.torrinix.game.GameController;

/**
 * Leaves the scores screen through the activity's onScoreExit on a touch-up or back.
 */
public class ScoreboardController extends GameController {

	/**
	 * Leaves on a touch-up.
	 * 
	 * @return true, the touch is used
	 */
	@Override
	public boolean onTouch(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			handler.activity.onScoreExit();
		}
		return true;
	}

	/**
	 * Leaves the scores screen.
	 */
	@Override
	public void onBackPressed() {
		handler.activity.onScoreExit();
	}
}
