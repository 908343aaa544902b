/*
 * Draws the splash image until onRun has accumulated more than 5000 ms of tick time, then switches
 * the activity to the main menu.
 */
package com.torrinix.blockout3d;

import com.torrinix.game.GameHandler;
import com.torrinix.game.objects.opengl.OpenGLTexturedRectangle;

import javax.microedition.khronos.opengles.GL10;

public class SplashHandler extends GameHandler {

	protected long time = 0;
	protected long time2 = 0;
	
	protected OpenGLTexturedRectangle background;
	protected boolean load = false;
	protected boolean first = true;
	
	public SplashHandler() {
		
	}
	
	public void init() {
		game.map.disable2DCollisionChecks();
		game.map.allow2DResize(320, 480);
		
		game.camera.setXYZ(160, 240, 1000);		
		game.map.initializeEmptyMap(0, 0, 0);	
		
		background = new OpenGLTexturedRectangle(340, 600, "scr_splash.png");
		background.setX(160);
		background.setY(270);
		background.setZ(0);
		
		time = 0;
	}
	
	@Override
	public boolean onRun(long timePassed) {
		time += timePassed;	
		time2 +=timePassed;
		
		// Once past 5000 ms, every tick calls mainMenu.
		if (time>5000) {
			activity.mainMenu();
		}
		
		return true;
	}

	@Override
	public void onDraw(GL10 gl) {
		gl.glPushMatrix();
		background.draw(gl);
		gl.glPopMatrix();
		
		game.standardDraw(gl);
		
		// first is cleared after the first frame, so load turns true on the second frame drawn and
		// stays true.
		if (first==false) {
			if (!load) {
				load = true;
			}			
		}
		first = false;
	}

}
