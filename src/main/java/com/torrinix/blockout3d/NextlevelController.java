/*
 * Handles input on the level-intro screen: lifting a finger starts play, the back key returns to
 * the main menu, and key presses and button clicks do nothing.
 */
package com.torrinix.blockout3d;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.torrinix.game.GameController;
import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.Button;

public class NextlevelController extends GameController {

	NextlevelHandler nextlevelHandler;
	
	public void setHandler(GameHandler handler) {
		super.setHandler(handler);		
		nextlevelHandler = (NextlevelHandler)handler;
	}
	
	@Override
	public boolean onTouch(MotionEvent event) {
		super.onTouch(event);		
		// Only ACTION_UP starts play, so a tap acts once the finger lifts; the base handler still
		// sees every event first.
		if (event.getAction()==MotionEvent.ACTION_UP) {
			((Blockout3DActivity)handler.activity).play();
		}			
		return true;		
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	@Override
	public void onClick(final Button object) {
	}

	public void onBackPressed() {
		super.onBackPressed();
		handler.activity.mainMenu();
	}
}
