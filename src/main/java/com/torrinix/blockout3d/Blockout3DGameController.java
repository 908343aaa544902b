/*
 * Turns game-screen input into actions on the game handler. Button IDs map to piece rotations,
 * save and exit. Raw touches first go to the base-class click map unless a drag is already
 * running. After that, a second press within 250 ms drops the piece, and a horizontal or vertical
 * drag shifts it one cell for every half cell of finger travel. Lifting the finger after game over
 * (status 7) opens the scores or the main menu. setHandler must run before any input so that
 * gameHandler is set.
 */
package com.torrinix.blockout3d;

import android.view.MotionEvent;

import com.torrinix.game.GameController;
import com.torrinix.game.GameHandler;
import com.torrinix.game.holder.Point2D;
import com.torrinix.game.objects.Button;

/**
 * <h2>Description</h2>
 * 
 * Controller for the game screen. Capturing button clicks and touch gestures for activation of adequate action.
 * 
 * 
 */
public class Blockout3DGameController extends GameController {
	/**
	 * Typed view of the base handler, set in setHandler; every action below is routed through it.
	 */
	protected Blockout3DGameHandler gameHandler;
	/**
	 * Anchor of the current drag, non-null from ACTION_DOWN to ACTION_UP; it is moved after each
	 * one-cell shift, so the next shift needs fresh travel.
	 */
	protected Point2D startTouch;
	/**
	 * Time of the previous unmatched press; it is reset to zero after a double tap, so a third
	 * quick tap starts a new pair instead of dropping again.
	 */
	protected long lastTouchTime = 0;

	@Override
	public void setHandler(GameHandler handler) {
		super.setHandler(handler);
		gameHandler = (Blockout3DGameHandler) handler;
	}

	@Override
	public void onClick(Button object) {
		// IDs must match those given to the buttons in the handler's init; for example, the button
		// built from btn_left.png has ID 2 and rotates about y.
		switch (object.getID()) {
		case 1:// right
			gameHandler.rotatePuzzle(0, -1, 0);
			break;
		case 2:// left
			gameHandler.rotatePuzzle(0, 1, 0);
			break;
		case 3:// down
			gameHandler.rotatePuzzle(-1, 0, 0);
			break;
		case 4:// up
			gameHandler.rotatePuzzle(1, 0, 0);
			break;
		case 5:// cw
			gameHandler.rotatePuzzle(0, 0, -1);
			break;
		case 6:// ccw
			gameHandler.rotatePuzzle(0, 0, 1);
			break;
		case 8:// save
			gameHandler.saveGame();
			break;
		case 9:// exit
			handler.activity.mainMenu();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onTouch(MotionEvent event) {
		// Button hit-testing is skipped while a drag is running, so a finger sliding over a button
		// keeps moving the piece.
		if (startTouch == null) {
			// Check click map.
			if (super.onTouch(event)) {
				return true;
			}
		}

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startTouch = new Point2D(x, y);
			long thisTime = System.currentTimeMillis();
			// double tap drops the puzzle
			if (thisTime - lastTouchTime < 250) {
				gameHandler.fallDown();
				lastTouchTime = 0;
			} else {
				lastTouchTime = thisTime;
			}
			break;
		case MotionEvent.ACTION_UP:
			// Releasing after game over leaves the screen, to the scoreboard only if storeScore
			// marked a top-ten result.
			if (gameHandler.game.isStatus(7)) {
				if (gameHandler.bTopTen) {
					((Blockout3DActivity) handler.activity).scores();
				} else {
					handler.activity.mainMenu();
				}
			}
			startTouch = null;
			break;
		case MotionEvent.ACTION_MOVE:
			if (startTouch != null) {
				float dx = (x - startTouch.getX());
				float dy = (y - startTouch.getY());
				if (Math.abs(dx) > Math.abs(dy)) {
					// move left/right
					float move = gameHandler.game.getScreenDX() / gameHandler.logicModel.getDX();
					// Threshold is half a cell: with a screen width of 320 and a model width of
					// 10, one cell is 32 px, so 16 px of horizontal travel shifts once.
					if (Math.abs(dx) > move / 2.0f) {
						if (dx > 0) {
							gameHandler.moveRight();
						} else {
							gameHandler.moveLeft();
						}

						// move 1
						startTouch = new Point2D(x, y);
					}
				} else {
					// move up/down
					float move = gameHandler.game.getScreenDY() / gameHandler.logicModel.getDY();
					if (Math.abs(dy) > move / 2.0f) {
						if (dy > 0) {
							gameHandler.moveDown();
						} else {
							gameHandler.moveUp();
						}

						// move 1
						startTouch = new Point2D(x, y);
					}
				}
			}
			break;
		}
		return true;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		handler.activity.mainMenu();
	}
}
