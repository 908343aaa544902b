/*
 * Shows the splash image with "LEVEL n" for the current game.level, then starts play once 3000 ms
 * have accumulated in onRun; a tap through NextlevelController can start it sooner.
 */
package com.torrinix.blockout3d;

import com.torrinix.game.GameHandler;
import com.torrinix.game.Graphics2D;
import com.torrinix.game.objects.Button3D;
import com.torrinix.game.objects.opengl.OpenGLFont;
import com.torrinix.game.objects.opengl.OpenGLTexturedRectangle;

import javax.microedition.khronos.opengles.GL10;

public class NextlevelHandler extends GameHandler {

	protected long time = 0;
	protected long timer2 = 0;
	
	float ratioX;
	float ratioY;
	float ratioFont;
	
	protected String font = "font_scifi.png";

	protected OpenGLTexturedRectangle background = null;
	
	protected Button3D btnTitle;
	
	public NextlevelHandler() {
	}
	
	
	public void init() {
		time = 0;
		timer2 = 0;
		game.map.initializeEmptyMap(0, 0, 0);
		
		game.map.disable2DCollisionChecks();
		game.map.allow2DResize(320, 480);

		// Scale from the map's original size to the screen; the font scale is the mean of the two,
		// e.g. 1.5 and 1.667 give about 1.58.
		ratioX = (float)game.getScreenDX()/game.map.getOrigDX();
		ratioY = (float)game.getScreenDY()/game.map.getOrigDY();
		ratioFont = (ratioX + ratioY)/2f;
		
		time = 0;

		background = new OpenGLTexturedRectangle(360, 540, "scr_splash.png");
		background.setX(160);
		background.setY(240);
		background.setZ(0);		
		
		game.camera.setXYZ(160, 240, 1000);
	}
	
	@Override
	public boolean onRun(long timePassed) {
		time += timePassed;
		timer2 += timePassed;

		// Every tick after 3000 ms calls play.
		if (time>3000) {
			((Blockout3DActivity)activity).play();
		}
		
		return true;
	}

	@Override
	public void onDraw(GL10 gl) {
		gl.glPushMatrix();
		background.draw(gl);
		gl.glPopMatrix();
		
		game.standardDraw(gl);
		
		// The text anchor (60, 220) is in map units, scaled by ratioX/ratioY and then by the
		// Graphics2D ratio and shift; the text size is 0.6 of ratioFont.
		OpenGLFont.drawText(gl, font, "LEVEL   "+game.level, (int)(60*ratioX*Graphics2D.ratioX+Graphics2D.shiftX), (int)(220*ratioY*Graphics2D.ratioY+Graphics2D.shiftY), ratioFont*0.6f);
	}

}
