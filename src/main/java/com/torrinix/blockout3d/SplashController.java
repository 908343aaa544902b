/*
 * Input side of the splash screen: it binds to a SplashHandler and ignores key presses and button
 * clicks, leaving the handler's timer to end the splash.
 */
package com.torrinix.blockout3d;

import android.view.KeyEvent;

import com.torrinix.game.GameController;
import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.Button;

public class SplashController extends GameController {

	SplashHandler splashHandler;
	
	
	public void setHandler(GameHandler handler) {
		super.setHandler(handler);		
		splashHandler = (SplashHandler)handler;
	}
	
	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
	}

	@Override
	public void onClick(Button object) {
	}

}
