package com.torrinix.game.score;

import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.Resizable2DTextureObject;
import com.torrinix.game.objects.Text;

import javax.microedition.khronos.opengles.GL10;

/**
 * Shows the top-ten table of {@link com.torrinix.game.GameUI#scores} in the 320x480 layout.
 */
public class ScoreboardHandler extends GameHandler {
	protected static final int ROW_X = 10;
	protected static final int ROW_Y = 370;
	protected static final int ROW_DX = 300;
	protected static final int ROW_DY = 30;
	protected static final int ROW_STEP = 34;

	/**
	 * Lays out the screen: background, title and ten rows of rank, name and score.
	 * 
	 * @param background the background texture
	 * @param title the title texture
	 * @param rowTexture the texture of the odd rows (1st, 3rd, ...)
	 * @param rowTexture2 the texture of the even rows
	 * @param font the font of the rows
	 * @param size the text size of ranks and names
	 * @param size2 the text size of scores
	 */
	public void init(String background, String title, String rowTexture, String rowTexture2, String font,
			float size, float size2) {
		game.map.initializeEmptyMap(0, 0, 0);
		game.map.disable2DCollisionChecks();
		game.map.allow2DResize(320, 480);

		game.map.addObject(new Resizable2DTextureObject(game.map, 0, 0, 320, 480, background));
		game.map.addObject(new Resizable2DTextureObject(game.map, 70, 415, 180, 50, title));

		ScoreTable scores = game.scores;
		for (int i = 0; i < ScoreTable.SIZE; i++) {
			int y = ROW_Y - i * ROW_STEP;
			game.map.addObject(new Resizable2DTextureObject(game.map, ROW_X, y, ROW_DX, ROW_DY,
					i % 2 == 0 ? rowTexture : rowTexture2));
			// Glyphs are 32 * size high, so the text is raised to sit in the middle of the row.
			int ty = y + (int) ((ROW_DY - 32 * size) / 2);
			game.map.addObject(new Text(game.map, 20, ty, 30, ROW_DY, (i + 1) + ".", font, size));
			if (i < scores.size()) {
				game.map.addObject(new Text(game.map, 55, ty, 170, ROW_DY, scores.getName(i), font, size));
				game.map.addObject(new Text(game.map, 230, y + (int) ((ROW_DY - 32 * size2) / 2), 75,
						ROW_DY, String.valueOf(scores.getScore(i)), font, size2));
			}
		}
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
