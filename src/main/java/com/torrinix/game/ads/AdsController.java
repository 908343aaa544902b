package com.torrinix.game.ads;

import com.torrinix.game.GameController;
import com.torrinix.game.objects.Button;

/**
 * A click opens the chosen game; back returns to the main menu.
 */
public class AdsController extends GameController {

	/**
	 * Opens the game whose button was clicked.
	 */
	@Override
	public void onClick(Button object) {
		((AdsHandler) handler).open(object.getID());
	}

	/**
	 * Returns to the main menu.
	 */
	@Override
	public void onBackPressed() {
		handler.activity.mainMenu();
	}
}
