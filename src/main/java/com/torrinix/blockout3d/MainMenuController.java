/*
 * Turns main-menu input into actions. Clicks on 3D buttons are dispatched by ID either to the
 * activity (play, load, scores, exit and more games) or to MainMenuHandler (the size and
 * difficulty toggles), and the back key exits.
 */
package com.torrinix.blockout3d;

import android.view.KeyEvent;

import com.torrinix.game.GameController;
import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.Button3D;

public class MainMenuController extends GameController {

	MainMenuHandler menuHandler;
	
	/**
	 * The cast requires a MainMenuHandler; any other handler throws ClassCastException here.
	 */
	public void setHandler(GameHandler handler) {
		super.setHandler(handler);		
		menuHandler = (MainMenuHandler)handler;
	}
	
	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	@Override
	public void onClick(final Button3D object) {
		switch (object.getID()) {
		case 1 : // NEW GAME
			((Blockout3DActivity)handler.activity).play();
			break;
		case 2 : // LOAD 
			((Blockout3DActivity)handler.activity).loadGame();
			break;
		case 3 : // SCORES
			((Blockout3DActivity)handler.activity).scores();
			break;		
		case 4 : // EXIT
			((Blockout3DActivity)handler.activity).exit();
			break;
		case 5 : // ADS
			((Blockout3DActivity)handler.activity).ads();
			break;
		case 10 : // CHANGE SIZE
			menuHandler.changeSize();
			break;	
		case 11 : // CHANGE DIFFICULTY
			menuHandler.changeDifficulty();
			break;
		}		
	}

	public void onBackPressed() {
		// Exit is skipped while no activity is attached.
		if (handler.activity!=null) {
			((Blockout3DActivity)handler.activity).exit();
		}			
	}
}
