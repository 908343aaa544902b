/*
 * Runs the main menu: init lays out a background scaled to the screen aspect, seven 3D buttons on
 * game.map and a small BlockoutModel, and onRun then plays a demo where a piece falls one step
 * every 500 ms with random shifts and turns. Clicks reach MainMenuController, which calls
 * changeSize and changeDifficulty here; each flips a value in the shared Settings, swaps the
 * button texture to match and saves at once.
 */
package com.torrinix.blockout3d;

import com.torrinix.blockout3d.model.BlockoutModel;
import com.torrinix.blockout3d.model.Puzzle;
import com.torrinix.blockout3d.settings.Settings;
import com.torrinix.game.GameHandler;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.Button3D;
import com.torrinix.game.objects.opengl.OpenGLTexturedRectangle;

import javax.microedition.khronos.opengles.GL10;

public class MainMenuHandler extends GameHandler {

	protected long timer = 0;
	/**
	 * Reset to 0 whenever it passes 500, so the demo steps about twice a second.
	 */
	protected long demoTimer = 0;
	
	protected Button3D btnNewGame;
	protected Button3D btnLoadGame;
	protected Button3D btnScores;
	protected Button3D btnMoreGames;
	protected Button3D btnExit;
	protected Button3D btnSize;
	protected Button3D btnDifficulty;
	protected Button3D btnTitle;
	
	protected OpenGLTexturedRectangle background;
	
	/**
	 * Main button column: 120x30 buttons, the first at y 280 and each next one 35 lower, giving
	 * 280, 245, 210, 175 and 140.
	 */
	protected static final int BUTTONS_X = 70;
	protected static final int BUTTONS_Y = 280;
	protected static final int BUTTONS_Z = 100;
	protected static final int BUTTONS_DX = 120;
	protected static final int BUTTONS_DY = 30;
	protected static final int BUTTONS_DY2 = 35;

	protected BlockoutModel blockout;
	protected static final int DEMO_HEIGHT = 15;
	
	public MainMenuHandler() {
		
	}
	
	
	public void init() {
		timer = 0;
		
		// Starting at 500 makes the first tick with a positive timePassed run a demo step at once.
		demoTimer = 500;
		game.map.initializeEmptyMap(0, 0, 0);
		
		game.clearColor = new ColorRGBA(0.6f, 0.9f, 1f, 1f);
		
		game.map.disable2DCollisionChecks();
		game.map.allow2DResize(320, 480);
		
		game.clearColor = new ColorRGBA(0.57f, 0.65f, 0.78f, 1f);

		// The background is 540 high and 540*width/height wide, e.g. a 480x800 screen gives 324; a
		// zero width, meaning the size is not yet known, falls back to 330.
		float dx = game.getWidth();
		float dy = game.getHeight();
		if (dx==0) background = new OpenGLTexturedRectangle(330, 540, "scr_mainmenu.jpg");
		else background = new OpenGLTexturedRectangle(540*dx/dy, 540, "scr_mainmenu.jpg");
		background.setX(160);
		background.setY(240);
		background.setZ(0);		
		
		btnNewGame = null;
		btnLoadGame = null;
		btnScores = null;
		btnExit = null;		
		
		mainmenu = false;
		
		// The second argument is the ID MainMenuController switches on: 1 new game, 2 load, 3
		// scores, 5 more games, 4 exit, 10 size, 11 difficulty.
		btnNewGame = new Button3D(game.map, 1, -160, BUTTONS_Y, BUTTONS_Z, BUTTONS_DX, BUTTONS_DY, 20, "btn_menu_newgame.png", null, null);
		btnNewGame.setVibrate(true);
		game.map.addObject(btnNewGame);
		
		btnLoadGame = new Button3D(game.map, 2, -160, BUTTONS_Y-BUTTONS_DY2, BUTTONS_Z, BUTTONS_DX, BUTTONS_DY, 20, "btn_menu_load.png", null, null);
		btnLoadGame.setVibrate(true);
		game.map.addObject(btnLoadGame);		
		
		btnScores = new Button3D(game.map, 3, -160, BUTTONS_Y-2*BUTTONS_DY2, BUTTONS_Z, BUTTONS_DX, BUTTONS_DY, 20, "btn_menu_scores.png", null, null);
		btnScores.setVibrate(true);
		game.map.addObject(btnScores);
		
		btnMoreGames = new Button3D(game.map, 5, -160, BUTTONS_Y-3*BUTTONS_DY2, BUTTONS_Z, BUTTONS_DX, BUTTONS_DY, 20, "btn_menu_moregames.png", null, null);
		btnMoreGames.setVibrate(true);
		game.map.addObject(btnMoreGames);
		
		btnExit = new Button3D(game.map, 4, -160, BUTTONS_Y-4*BUTTONS_DY2, BUTTONS_Z, BUTTONS_DX, BUTTONS_DY, 20, "btn_menu_exit.png", null, null);
		btnExit.setVibrate(true);
		game.map.addObject(btnExit);	
		
		// The texture follows the saved size: 5 shows the 5x5 image, any other value the 7x7 one.
		btnSize = new Button3D(game.map, 10, -120, 80, BUTTONS_Z, 50, 25, 20, 
				Settings.getInstance().getGameSize()==5 ? "btn_menu_5x5.png": "btn_menu_7x7.png", null, null);
		btnSize.setVibrate(true);
		game.map.addObject(btnSize);
		
		btnDifficulty = new Button3D(game.map, 11, -40, 80, BUTTONS_Z, 80, 25, 20, 
				Settings.getInstance().getDifficulty()==0 ? "btn_menu_diff1.png": "btn_menu_diff2.png", null, null);
		btnDifficulty.setVibrate(true);
		game.map.addObject(btnDifficulty);

		showMenu();
		
		game.camera.setXYZ(160, 240, 1000);		
		
		blockout = new BlockoutModel();
		blockout.initialize(null, 5, 5, DEMO_HEIGHT, 10);
		blockout.setAX(-40);
		blockout.setAZ(70);
		blockout.setAY(0);
		blockout.setX(220);
		blockout.setY(200);
		blockout.setZ(320);
	}
	
	@Override
	public void onSurfaceChanged() {
		super.onSurfaceChanged();
		float dx = game.getWidth();
		float dy = game.getHeight();
		background = new OpenGLTexturedRectangle(540*dx/dy, 540, "scr_mainmenu.jpg");
		background.setX(160);
		background.setY(240);
		background.setZ(0);			
	}
	
	public boolean mainmenu = false;
	protected int lastMove = 0;
	
	/**
	 * showMenu and hideMenu give each button a moveTo with opposite first arguments, 250 or 170,
	 * so the two mirror each other; mainmenu records which ran last.
	 */
	public void showMenu()
	{
		mainmenu = true;		
		
		btnNewGame.moveTo(250, 0, 0, 2);
		btnLoadGame.moveTo(250, 0, 0, 2);
		btnScores.moveTo(250, 0, 0, 2);
		btnMoreGames.moveTo(250, 0, 0, 2);
		btnExit.moveTo(250, 0, 0, 2);
		
		btnSize.moveTo(170, 0, 0, 2);
		btnDifficulty.moveTo(170, 0, 0, 2);
	}

	public void hideMenu()
	{
		mainmenu = false;
		
		btnNewGame.moveTo(-250, 0, 0, 2);
		btnLoadGame.moveTo(-250, 0, 0, 2);
		btnScores.moveTo(-250, 0, 0, 2);
		btnMoreGames.moveTo(-250, 0, 0, 2);
		btnExit.moveTo(-250, 0, 0, 2);	
		
		btnSize.moveTo(-170, 0, 0, 2);
		btnDifficulty.moveTo(-170, 0, 0, 2);
	}	
	
	/**
	 * Flips the size between 5 and 7, any value other than 5 becoming 5, then saves through the
	 * activity.
	 */
	public void changeSize() {
		if (Settings.getInstance().getGameSize() == 5) {
			Settings.getInstance().setGameSize(7);
			btnSize.setTextures("btn_menu_7x7.png", null, null);
		} else {
			Settings.getInstance().setGameSize(5);
			btnSize.setTextures("btn_menu_5x5.png", null, null);
		}
		Settings.saveSettings(activity);
	}
	
	/**
	 * Flips difficulty between 0 and 1, any non-zero value becoming 0, and saves the same way as
	 * changeSize.
	 */
	public void changeDifficulty() {
		if (Settings.getInstance().getDifficulty() == 0) {
			Settings.getInstance().setDifficulty(1);
			btnDifficulty.setTextures("btn_menu_diff2.png", null, null);
		} else {
			Settings.getInstance().setDifficulty(0);
			btnDifficulty.setTextures("btn_menu_diff1.png", null, null);
		}	
		Settings.saveSettings(activity);
	}
	
	@Override
	public boolean onRun(long timePassed) {
		timer += timePassed;	
		demoTimer += timePassed;		
		
		// init leaves mainmenu true, so this only shows the menu again after hideMenu has run.
		if (timer > 100)
		{
			if (mainmenu==false) {
				showMenu();
			}						
		}

		Puzzle puzzle = blockout.getActualPuzzle();
		if (puzzle != null) puzzle.onRun(timePassed);
		
		if (demoTimer>500) {
			demoTimer = 0;
			// With no piece falling a new one is made; if it collides straight away the model is
			// initialized afresh and the demo restarts.
			if (blockout.getActualPuzzle()==null) {
				blockout.generatePuzzle();

				if (blockout.checkCollision()) {
					blockout.initialize(null, 5, 5, DEMO_HEIGHT, 10);	
				}
			}
			
			if (blockout.getActualPuzzle()!=null) {					
				blockout.fallPuzzle();
				
				// A 4-in-40 chance of a shift. lastMove blocks the reverse of the last shift, e.g.
				// after +x (case 0) a -x (case 1) is skipped, and since lastMove starts at 0, -x
				// waits until another shift has happened.
				int direction = (int)(Math.random()*40);
				switch (direction) {
				case 0 : 
					if (lastMove != 1) {
						blockout.shiftPuzzle(1, 0, 0);
						lastMove = direction;
					}
					break;
				case 1 : 
					if (lastMove != 0) {
						blockout.shiftPuzzle(-1, 0, 0);
						lastMove = direction;						
					}
					break;
				case 2 : 
					if (lastMove != 3) {
						blockout.shiftPuzzle(0, 1, 0);
						lastMove = direction;						
					}
					break;
				case 3 : 
					if (lastMove != 2) {
						blockout.shiftPuzzle(0, -1, 0);
						lastMove = direction;						
					}
					break;
				}					

				// Only values 4..9 out of 0..59 rotate, a one-in-ten chance per step.
				int rotate = (int)(Math.random()*60);
				switch (rotate) {
				case 4 : 
					blockout.rotatePuzzle(1, 0, 0);
					break;
				case 5 : 
					blockout.rotatePuzzle(-1, 0, 0);
					break;
				case 6 : 
					blockout.rotatePuzzle(0, 1, 0);
					break;
				case 7 : 
					blockout.rotatePuzzle(0, -1, 0);
					break;	
				case 8 : 
					blockout.rotatePuzzle(0, 0, 1);
					break;
				case 9 : 
					blockout.rotatePuzzle(0, 0, -1);
					break;					
				}
			}
		}
		
		return true;
	}

	@Override
	public void onDraw(GL10 gl) {
		// Draws the background, then the demo model, then game.standardDraw; each push/pop keeps
		// matrix changes from reaching the next.
		gl.glPushMatrix();
		background.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		blockout.draw(gl);
		gl.glPopMatrix();
		
		
		game.standardDraw(gl);
	}

}
