package com.torrinix.game.ads;

import android.content.Intent;
import android.net.Uri;

import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.Button;
import com.torrinix.game.objects.Resizable2DTextureObject;
import com.torrinix.game.objects.Text;

import javax.microedition.khronos.opengles.GL10;

/**
 * The more-games screen: one button per game, each opening the market's page for that game.
 */
public class AdsHandler extends GameHandler {
	/**
	 * The games that can be offered.
	 */
	public enum Games {
		/** Woodebox. */
		Woodebox,
		/** Solitaire. */
		Solitaire,
		/** Bubble Breaker. */
		BubbleBreaker,
		/** Jewelz. */
		Jewelz
	}

	/**
	 * The markets a game can be opened in.
	 */
	public enum Market {
		/** Google Play, searched by name. */
		GooglePlay("market://search?q=");

		/** The link to which the game's name is appended. */
		public final String link;

		Market(String link) {
			this.link = link;
		}
	}

	protected static final float FONT_SIZE = 0.5f;

	protected Games[] games;
	protected Market market;

	/**
	 * Lays out one button per game, with the game's name on it; button ids are the games' indices.
	 * 
	 * @param background the background texture, or null for none
	 * @param font the font of the names
	 * @param games the games offered
	 * @param market the market to open them in
	 */
	public void init(String background, String font, Games[] games, Market market) {
		this.games = games;
		this.market = market;

		game.map.initializeEmptyMap(0, 0, 0);
		game.map.disable2DCollisionChecks();
		game.map.allow2DResize(320, 480);

		if (background != null) {
			game.map.addObject(new Resizable2DTextureObject(game.map, 0, 0, 320, 480, background));
		}
		for (int i = 0; i < games.length; i++) {
			int y = 330 - i * 70;
			game.map.addObject(new Button(game.map, i, 40, y, 240, 50, "btn_side3.png"));
			String name = games[i].name();
			// Centred: a glyph advances 16 * size.
			int x = 160 - (int) (name.length() * 8 * FONT_SIZE);
			game.map.addObject(new Text(game.map, x, y + 17, 200, 16, name, font, FONT_SIZE));
		}
	}

	/**
	 * Opens the market's search for game i.
	 * 
	 * @param i the index of the game
	 */
	public void open(int i) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(market.link + games[i].name())));
	}

	/**
	 * Nothing moves on this screen.
	 * 
	 * @return true
	 */
	@Override
	public boolean onRun(long millis) {
		return true;
	}

	/**
	 * Draws the map objects.
	 */
	@Override
	public void onDraw(GL10 gl) {
		game.standardDraw(gl);
	}
}
