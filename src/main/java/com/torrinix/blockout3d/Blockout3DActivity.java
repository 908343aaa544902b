package com.torrinix.blockout3d;

import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import com.torrinix.blockout3d.free.R;
import com.torrinix.blockout3d.resources.Resources;
import com.torrinix.blockout3d.settings.Settings;
import com.torrinix.game.GameActivity;
import com.torrinix.game.GameExceptionHandler;
import com.torrinix.game.Graphics2D;
import com.torrinix.game.ads.AdsController;
import com.torrinix.game.ads.AdsHandler;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.score.ScoreboardController;
import com.torrinix.game.score.ScoreboardHandler;
import com.appbrain.AppBrain;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

/**
 * <h2>Description</h2>
 * <p>
 * Main activity of the Blockout 3D game.
 * </p>
 * 
 */
public class Blockout3DActivity extends GameActivity {
	/**
	 * Main menu handler.
	 */
	protected MainMenuHandler mainMenuHandler = new MainMenuHandler();

	/**
	 * Splash handler.
	 */
	protected SplashHandler splashHandler = new SplashHandler();

	/**
	 * Main game handler.
	 */
	protected Blockout3DGameHandler gameHandler = new Blockout3DGameHandler();

	/**
	 * Next level handler.
	 */
	protected NextlevelHandler nextlevelHandler = new NextlevelHandler();

	/**
	 * Scored handler.
	 */
	protected ScoreboardHandler scoreboardHandler = new ScoreboardHandler();

	/**
	 * Sound
	 */
	public int soundCardDrop;

	/**
	 * Sound
	 */
	public int soundShuffle;

	/**
	 * Ads handler.
	 */
	protected AdsHandler adsHandler = new AdsHandler();

	/**
	 * AdMob view.
	 */
	protected AdView adView;

	/**
	 * The admob linear layout
	 */
	protected LinearLayout admobLayout;

	protected final Handler refreshHandler = new Handler();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		Log.d("SolitaireActivity", "onCreate");
		super.onCreate(savedInstanceState);
		// Installed right after super.onCreate so crashes in the rest of setup are handled too; it
		// uses the same BLOCKOUT3D directory as the save file.
		Thread.setDefaultUncaughtExceptionHandler(new GameExceptionHandler(
				Environment.getExternalStorageDirectory().getPath()
						+ "/BLOCKOUT3D"));

		// load resources
		Resources.init(this);

		// Set the activity's view from game_screen.xml
		setContentView(R.layout.game_screen);

		// Find your newgame view
		gameObject = findViewById(R.id.newgame);
		gameObject.setActivity(this);

		// register handlers
		gameObject.registerGameHandler(1, splashHandler, new SplashController());
		// Status numbers are the values passed to setStatus below and checked by the handlers: 1
		// splash, 2 menu, 3 game, 6 next level, 9 scores, 11 ads.
		gameObject.registerGameHandler(2, mainMenuHandler,
				new MainMenuController());
		gameObject.registerGameHandler(3, gameHandler,
				new Blockout3DGameController());
		gameObject.registerGameHandler(6, nextlevelHandler,
				new NextlevelController());
		// Statuses 5, 10 and 7 reuse what is registered for 3. The game handler sets 7 on game
		// over and still checks for it in onDraw, and the controller checks for it on touch.
		gameObject
				.copyGameHandler(3, 5);
		gameObject.copyGameHandler(3, 10);
		gameObject.copyGameHandler(3, 7);
		gameObject.registerGameHandler(9, scoreboardHandler,
				new ScoreboardController());
		gameObject.registerGameHandler(11, adsHandler, new AdsController());

		// sets game screen size
		gameObject.map.allow2DResize(160, 240);

		// load settings
		Settings.loadSettings(this);
		// Writes the loaded values straight back, so the stored settings always match what
		// loadSettings produced.
		Settings.saveSettings(this);

		// Try to set admob
		admobLayout = findViewById(R.id.AdMobLayout);
		// Stays hidden until showAd runs. In the paid build it is never shown.
		admobLayout.setVisibility(View.GONE);
		if (Resources.isFree()) {
			// create the view
			adView = new AdView(this, AdSize.BANNER,
					"ca-app-pub-0000000000000000/0000000000");

			// Add the adView to it
			admobLayout.addView(adView);

			// Initiate a generic request to load it with an ad
			adView.loadAd(new AdRequest());

			// AppBrain must be initialised here because exit() asks it for an interstitial in the
			// free build.
			AppBrain.init(this);
		}

		// show the main menu, at starting
		mainMenu();
	}

	/**
	 * Open the spash screen.
	 */
	public void splash() {
		gameObject.stopGame();
		splashHandler.init();
		gameObject.setStatus(1);
		gameObject.startGame();
	}

	/**
	 * Open the main menu screen.
	 */
	public void mainMenu() {
		gameObject.stopGame();
		showAd(false);

		mainMenuHandler.init();
		gameObject.setStatus(2);
		gameObject.startGame();
	}

	/**
	 * Open the next level
	 */
	public void showNextLevel() {
		gameObject.stopGame();
		showAd(true);

		nextlevelHandler.init();
		gameObject.setStatus(6);
		gameObject.startGame();
	}

	/**
	 * Open new game.
	 */
	public void play() {
		gameObject.stopGame();
		showAd(true);

		gameHandler.init(false);
		gameObject.setStatus(3);
		gameObject.startGame();
	}

	/**
	 * Open new saved game.
	 */
	public void loadGame() {
		gameObject.stopGame();
		showAd(true);

		// If loading fails, control goes back to the menu, and the game screen is never started.
		if (gameHandler.init(true)) {
			// open game if it is ok
			gameObject.setStatus(3);
			gameObject.startGame();
		} else {
			// go back to main menu if could't load game.
			mainMenu();
		}
	}

	/**
	 * Opens the score table.
	 */
	public void scores() {
		gameObject.stopGame();
		showAd(true);

		// initialize score table
		scoreboardHandler.init("scr_mainmenu.jpg", "btn_menu_scores2.png",
				"btn_side3.png", "btn_side3.png", "font_verdana.png", 0.4f,
				0.5f);
		gameObject.setStatus(9);
		gameObject.startGame();
	}

	/**
	 * Open AppBrain Ads controller
	 */
	public void ads() {
		gameObject.stopGame();
		hideAd();

		AdsHandler.Games[] games = { AdsHandler.Games.Woodebox, AdsHandler.Games.Solitaire,
				AdsHandler.Games.BubbleBreaker, AdsHandler.Games.Jewelz };

		// The clear colour is set before the ads screen starts. Other screens set their own clear
		// colour in their handlers.
		gameObject.clearColor = new ColorRGBA(0, 0, 0, 1);
		adsHandler.init(null, "font_scifi.png", games, AdsHandler.Market.GooglePlay);

		gameObject.setStatus(11);
		gameObject.startGame();
	}

	/**
	 * Go to main menu when score table is clicked.
	 */
	@Override
	public void onScoreExit() {
		mainMenu();
	}

	/**
	 * Force exit game and save settings.
	 */
	public void exit() {
		gameObject.stopGame();

		if (Resources.isFree()) {
			// The interstitial is requested before finish(), while the activity is still alive.
			AppBrain.getAds().maybeShowInterstitial(this);
		}

		// save settings
		Settings.saveSettings(this);
		finish();
	}

	public void hideAd() {
		// restore original dimesions
		Graphics2D.setShrinking(1.f, 1.f, 0, 0);
		// Visibility changes are posted to refreshHandler. It was created with the activity, so
		// the changes run on that thread whichever thread calls this.
		refreshHandler.post(new Runnable() {
			@Override
			public void run() {
				admobLayout.setVisibility(View.GONE);
				adView.setVisibility(View.GONE);
			}
		});
	}

	public void showAd(boolean shrink) {
		if (Resources.isFree()) {
			// shrink adview part, quite hacky I must admid
			if (shrink) {
				// The height is 0 before the layout's first pass. The fallback is 75 px on a 480
				// px wide screen and 50 px otherwise.
				int dy = admobLayout.getHeight();
				if (dy == 0) {
					if (gameObject.getScreenDX() == 480) {
						dy = 75;
					} else {
						dy = 50;
					}
				}
				Graphics2D.setShrinking(0, dy, 0, dy);
			} else {
				Graphics2D.setShrinking(0, 0, 0, 0);
			}
			refreshHandler.post(new Runnable() {
				@Override
				public void run() {
					admobLayout.setVisibility(View.VISIBLE);
					adView.setVisibility(View.VISIBLE);
				}
			});
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// AdMob
		if (Resources.isFree()) {
			// adView exists only when isFree() held in onCreate, so this check must match that
			// one.
			adView.destroy();
		}
		super.onDestroy();
	}
}
