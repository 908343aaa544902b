/*
 * Runs one round of the falling-block game. init lays out a 320x480 panel, buttons and camera,
 * then starts a fresh BlockoutModel or restores it from the save file. onRun receives elapsed
 * milliseconds while status is 3: it spawns pieces, counts the fall timer against a per-level
 * period, and sets status 7 when a new piece collides or FINAL_LEVEL is reached. onDraw renders
 * the model and the HUD. Moves, ticks, saving and drawing all lock on this handler, so they never
 * interleave on the model.
 */
package com.torrinix.blockout3d;

import android.os.Environment;
import android.util.Log;

import com.torrinix.blockout3d.model.BlockoutModel;
import com.torrinix.blockout3d.model.Puzzle;
import com.torrinix.blockout3d.settings.Settings;
import com.torrinix.game.GameHandler;
import com.torrinix.game.Graphics2D;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.Button;
import com.torrinix.game.objects.Resizable2DTextureObject;
import com.torrinix.game.objects.Text;
import com.torrinix.game.objects.opengl.OpenGLFont;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.microedition.khronos.opengles.GL10;

/**
 * <h2>Description</h2>
 * 
 * Main game handler.
 * 
 * 
 */
public class Blockout3DGameHandler extends GameHandler {
	/**
	 * Final level.
	 */
	protected final static int FINAL_LEVEL = 21;
	/**
	 * Smallest text size.
	 */
	protected final static float FONT_SIZE = 0.5f;
	/**
	 * Small text size for game over.
	 */
	protected final static float FONT_SIZE2 = 0.5f;
	/**
	 * Bigger text size for pause and game over.
	 */
	protected final static float FONT_SIZE3 = 0.7f;

	/**
	 * Fall times depending on level.
	 */
	private static final long[] periods = { 2000, 2000, 1800, 1600, 1400, 1200, 1100, 1000, 900, 800, 700, 650, 600, 550,
			500, 450, 400, 380, 360, 340, 320, 320 };

	protected static int id = 3000;

	// model for game. responsible for game mechanisms
	BlockoutModel logicModel = new BlockoutModel();
	/**
	 * Milliseconds counted toward the next automatic fall; the overshoot carries over between
	 * steps.
	 */
	private long fallTime = 0;
	private long fallPeriod = 0;
	/**
	 * Total play time in ms, shown as MM:SS and kept in the save file.
	 */
	private long time = 0;

	DecimalFormat timeFormat = new DecimalFormat("00");

	// buttons
	private Button left;
	private Button right;
	private Button down;
	private Button up;
	private Button cw;
	private Button ccw;
	private Button save;
	private Button exit;

	protected String font = "font_calibri_white_32.png";
	protected String fontWhite = "font_verdana.png";
	protected Resizable2DTextureObject screen = null;
	protected Resizable2DTextureObject status = null;
	protected Resizable2DTextureObject next = null;

	/**
	 * Scale from the 320x480 layout space to the real screen; ratioFont averages both axes so text
	 * scales evenly.
	 */
	protected float ratioX, ratioY, ratioFont;
	protected SimpleDateFormat df = new SimpleDateFormat("dd.MMM");
	protected DecimalFormat decf = new DecimalFormat("000000");
	/**
	 * Set by storeScore and read by the controller when the finger lifts after game over; init
	 * clears it.
	 */
	public boolean bTopTen = false;

	public boolean init(boolean loadGame) {
		// disable collision checks
		game.map.disable2DCollisionChecks();

		// sets game screen size
		game.map.allow2DResize(320, 480);
		// resets map and game elements
		game.map.initializeEmptyMap(0, 0, 0);

		// background color
		game.clearColor = new ColorRGBA(0.6f, 0.9f, 1f, 1f);

		// With an original size of 320x480 and a 480x800 screen, ratioX is 1.5, ratioY is about
		// 1.667 and ratioFont is about 1.583.
		ratioX = (float) game.getScreenDX() / game.map.getOrigDX();
		ratioY = (float) game.getScreenDY() / game.map.getOrigDY();
		ratioFont = (ratioX + ratioY) / 2.0f;

		screen = new Resizable2DTextureObject(game.getMap(), 0, 0, 0, 320, 100, "game-panel.jpg");
		status = new Resizable2DTextureObject(game.getMap(), 0, 0, 450, 320, 30, "game-status.png");
		next = new Resizable2DTextureObject(game.getMap(), 0, 20, 20, 50, 50, "puzzle_t.png");

		// Three 50-px columns at x 90, 140 and 190, in rows at y 5 and 50; save and exit are 70 px
		// wide at x 245.
		int dx = 50;
		int dx2 = 70;
		int dy = 45;
		int x1 = 90, x2 = x1 + dx, x3 = x2 + dx, x4 = 245;
		int y1 = 5, y2 = y1 + dy;

		// buttons
		left = new Button(game.getMap(), 2, x1, y1, dx, dy, "btn_left.png", "btn_left2.png");
		game.map.addObject(left);
		cw = new Button(game.getMap(), 5, x1, y2, dx, dy, "btn_cw.png", "btn_cw2.png");
		game.map.addObject(cw);
		down = new Button(game.getMap(), 3, x2, y1, dx, dy, "btn_down.png", "btn_down2.png");
		game.map.addObject(down);
		up = new Button(game.getMap(), 4, x2, y2, dx, dy, "btn_up.png", "btn_up2.png");
		game.map.addObject(up);
		right = new Button(game.getMap(), 1, x3, y1, dx, dy, "btn_right.png", "btn_right2.png");
		game.map.addObject(right);
		ccw = new Button(game.getMap(), 6, x3, y2, dx, dy, "btn_ccw.png", "btn_ccw2.png");
		game.map.addObject(ccw);
		save = new Button(game.getMap(), 8, x4, y2, dx2, dy, "btn_save.png", "btn_save2.png");
		game.map.addObject(save);
		exit = new Button(game.getMap(), 9, x4, y1, dx2, dy, "btn_exit.png", "btn_exit2.png");
		game.map.addObject(exit);

		bTopTen = false;
		int size = Settings.getInstance().getGameSize();

		setupCamera();
		// A new game centres the piece position in the size by size well and takes the fall period
		// for the model's starting level.
		if (!loadGame) {
			logicModel.initialize(game.getMap(), size, size, 30, 1);
			logicModel.setAX(0);
			logicModel.setX(size / 2f);
			logicModel.setY(size / 2f);
			logicModel.setZ(12.5f);
			fallTime = 0;
			fallPeriod = periods[logicModel.getLevel()];
			time = 0;
			return true;
		} else {
			// On failure this returns false, and the activity's loadGame falls back to the main
			// menu.
			return loadGame();
		}
	}

	public boolean loadGame() {
		Log.d("Blockout", "load");
		// Any exception here, such as a missing file, a short line or a bad number, makes loading
		// return false; try-with-resources still closes the reader.
		try (FileReader fr = new FileReader(Environment.getExternalStorageDirectory().getPath() + "/BLOCKOUT3D/"
					+ "BLOCKOUT1.SAV")) {
			BufferedReader br = new BufferedReader(fr);
			String line = br.readLine();
			String value = line.split(":")[1];
			// The SIZE line is optional: without it the first line's value is read as TIME. With
			// it, the camera is rebuilt from the size in Settings.
			if (line.split(":")[0].equals("SIZE")) {
				setupCamera();
				line = br.readLine();
				value = line.split(":")[1];
			}
			time = Integer.parseInt(value);

			line = br.readLine();
			value = line.split(":")[1];
			fallPeriod = Integer.parseInt(value);

			line = br.readLine();
			value = line.split(":")[1];
			fallTime = Integer.parseInt(value);
			logicModel.loadGame(br);
			br.close();
			fr.close();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		Log.d("Blockout", "load finished.");
		return true;
	}

	protected void setupCamera() {
		float size = Settings.getInstance().getGameSize();

		// Size 5 uses a closer camera, and every other size the farther one; for example, size 5
		// puts the camera at (2.5, 1.6, 44).
		float cameraZ = size == 5 ? 21.0f : 28.0f;
		float yOffset = size == 5 ? -0.9f : -1.2f;

		// Overrides the background colour set earlier in init, because init calls this afterwards.
		game.clearColor = new ColorRGBA(0.2f, 0.2f, 0.2f, 1f);
		game.camera.setXYZ(size / 2f, size / 2f + yOffset, cameraZ + 23f);
	}

	public boolean saveGame() {
		Log.d("Blockout", "save");
		// don't want to be interrupted here.
		synchronized (this) {
			// This is critical section, must work or nothing will work.

			StringWriter sw = new StringWriter();
			try {
				File f = new File(Environment.getExternalStorageDirectory().getPath() + "/BLOCKOUT3D/");
				f.mkdir();

				// Line order must match the order loadGame reads them in.
				sw.write("SIZE:" + logicModel.getDX() + "\n");
				sw.write("TIME:" + time + "\n");
				sw.write("FALL_PERIOD:" + fallPeriod + "\n");
				sw.write("FALL_TIME:" + fallTime + "\n");
				logicModel.saveGame(sw);

				FileWriter fw = new FileWriter(Environment.getExternalStorageDirectory().getPath() + "/BLOCKOUT3D/"
						+ "BLOCKOUT1.SAV");
				fw.write(sw.toString());

				sw.flush();
				sw.close();
				fw.close();

			} catch (Exception e) {
				// something bad happened :(
				e.printStackTrace();
				return false;
			}
			Log.d("Blockout", "save finished.");
			return true;
		}
	}

	/**
	 * Each move is ignored while paused and shifts the piece one cell on one axis under the game
	 * lock.
	 */
	public void moveRight() {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.shiftPuzzle(1, 0, 0);
			}
		}
	}

	public void moveLeft() {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.shiftPuzzle(-1, 0, 0);
			}
		}
	}

	public void moveUp() {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.shiftPuzzle(0, 1, 0);
			}
		}
	}

	public void moveDown() {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.shiftPuzzle(0, -1, 0);
			}
		}
	}

	/**
	 * Hard drop: it vibrates once for the drop and once more when checkFloorCrash reports true.
	 */
	public void fallDown() {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.fallDown();
				if (Settings.getInstance().isVibrationEnabled()) {
					game.vibrate(50);
				}

				if (logicModel.checkFloorCrash()) {
					if (Settings.getInstance().isVibrationEnabled()) {
						game.vibrate(50);
					}
				}
			}
		}
	}

	public void rotatePuzzle(int x, int y, int z) {
		if (!game.isPaused()) {
			synchronized (this) {
				logicModel.rotatePuzzle(x, y, z);
			}
		}
	}

	public void storeScore() {
		// The entry name is "BLOCKOUT " plus the day and the upper-cased short month.
		String name = "BLOCKOUT " + df.format(new Date()).toUpperCase();
		bTopTen = game.scores.addScore(name, logicModel.getScore());
		game.scores.store(this.game.mainActivity.getApplicationContext());

		if (bTopTen) {
			Text msg = new Text(game.map, -1, 80, 210, 150, 20, "TOP 10 SCORE!", fontWhite, FONT_SIZE2);
			game.map.addObject(msg);
		}
	}

	@Override
	public boolean onRun(long millis) {
		// limit it to 1 sec.
		if (millis > 1000) {
			millis = 1000;
		}

		// do nothing if paused is on.
		if (game.isPaused()) {
			return false;
		}

		synchronized (this) {
			switch (game.getStatus()) {
			case 3:
				time += millis;
				// drop new block?
				if (logicModel.getActualPuzzle() == null) {
					logicModel.generatePuzzle();
					if (logicModel.checkCollision()) {
						// Uh oh, also can't drop the piece there. it's game over
						storeScore();
						game.setStatus(7);
					}
				}
				// check falling
				fallTime += millis;

				Puzzle actualPuzzle = logicModel.getActualPuzzle();
				if (actualPuzzle != null) {
					actualPuzzle.onRun(millis);
				}

				// Subtracting keeps the overshoot: with a period of 2000 and a fallTime of 2300,
				// one step falls and 300 ms carry over to the next.
				if (fallTime > fallPeriod) {
					fallTime -= fallPeriod;
					if (logicModel.fallPuzzle()) {
						if (Settings.getInstance().isVibrationEnabled()) {
							game.vibrate(50);
						}
					}
					if (logicModel.checkFloorCrash()) {
						if (Settings.getInstance().isVibrationEnabled()) {
							game.vibrate(50);
						}
					}
				}

				// game is won when the final level is reached
				if (logicModel.getLevel() == FINAL_LEVEL) {
					storeScore();
					game.setStatus(7);
				}
				// The period is refreshed every tick, so a level change speeds up falling at once;
				// periods has 22 entries, covering levels 0 to 21.
				fallPeriod = periods[logicModel.getLevel()];
				break;
			default:
				break;
			}
		}
		return true;
	}

	@Override
	public void onDraw(GL10 gl) {
		synchronized (this) {
			logicModel.draw(gl);

			// draw panel
			screen.draw(gl);
			status.draw(gl);
			if (logicModel.getNextPuzzle() != null) {
				next.setTexture(logicModel.getNextPuzzle().getTexture());
				next.draw(gl);
			}
			// HUD positions are in 320x480 layout units, scaled to the screen and then by the
			// Graphics2D ratio and shift that showAd sets around the ad banner.
			float size = FONT_SIZE * ratioFont;
			OpenGLFont.drawText(
					gl,
					font,
					"SCORE: " + logicModel.getScore(),
					(int) (20 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
					(int) (460 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), size);
			OpenGLFont.drawText(gl, font, "LEVEL: " + logicModel.getLevel(),
					(int) (140 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
					(int) (460 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), size);
			OpenGLFont.drawText(
					gl,
					font,
					"TIME: " + timeFormat.format(time / 60000) + ":" + timeFormat.format((time / 1000) % 60),
					(int) (220 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
					(int) (460 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), size);

			if (game.isPaused()) {
				OpenGLFont.drawText(gl, fontWhite, "PAUSED",
						(int) (80 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
						(int) (220 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), FONT_SIZE3 * ratioFont);
			}

			if (game.isStatus(7)) {
				if (logicModel.getLevel() == FINAL_LEVEL) {
					OpenGLFont.drawText(gl, fontWhite, "CONGRATULATIONS!",
							(int) (10 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
							(int) (220 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), FONT_SIZE3 * ratioFont);
				} else {
					OpenGLFont.drawText(gl, fontWhite, "GAME OVER",
							(int) (70 * ratioX * Graphics2D.ratioX + Graphics2D.shiftX),
							(int) (220 * ratioY * Graphics2D.ratioY + Graphics2D.shiftY), FONT_SIZE3 * ratioFont);
				}
			}
		}
		game.standardDraw(gl);
	}

}
