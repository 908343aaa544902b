package com.torrinix.blockout3d.objects;

import com.torrinix.game.objects.opengl.OpenGLObject;
import com.torrinix.game.objects.opengl.OpenGLTexturedRectangle;

import javax.microedition.khronos.opengles.GL10;

/**
 * Open box of four textured walls and a textured floor, centred on its position: walls at plus and
 * minus size/2 on X and Y, floor at -height/2.
 */
public class TexturedTubeObject extends OpenGLObject {

	protected OpenGLObject[] wall = new OpenGLObject[5];

	// Per wall: x, y, z as multiples of size/2, size/2 and height/2, then the angles, as in
	// TubeObject.
	private static final float[][] PLACES = {
		{ 0, -1, 0, 270, 0, 180 },
		{ -1, 0, 0, 90, 90, 0 },
		{ 0, 1, 0, 90, 0, 0 },
		{ 1, 0, 0, 90, 270, 0 },
		{ 0, 0, -1, 0, 0, 180 } };

	/**
	 * @param size the width of the walls and the floor
	 * @param height the height of the walls
	 * @param wallTexture the texture of the walls
	 * @param bottomTexture the texture of the floor
	 */
	public TexturedTubeObject(float size, float height, String wallTexture, String bottomTexture) {
		for (int i = 0; i < 4; i++)
			wall[i] = new OpenGLTexturedRectangle(size, height, wallTexture);
		wall[4] = new OpenGLTexturedRectangle(size, size, bottomTexture);
		for (int i = 0; i < 5; i++) {
			wall[i].setX(PLACES[i][0] * size / 2);
			wall[i].setY(PLACES[i][1] * size / 2);
			wall[i].setZ(PLACES[i][2] * height / 2);
			wall[i].setAngleX(PLACES[i][3]);
			wall[i].setAngleY(PLACES[i][4]);
			wall[i].setAngleZ(PLACES[i][5]);
		}
	}

	/**
	 * Translates and turns to the tube's place, then draws each wall between push and pop.
	 */
	@Override
	public void draw(GL10 gl) {
		gl.glTranslatef(getX(), getY(), getZ());
		gl.glRotatef(angleX, 1f, 0f, 0f);
		gl.glRotatef(angleY, 0f, 1f, 0f);
		gl.glRotatef(angleZ, 0f, 0f, 1f);
		for (OpenGLObject w : wall) {
			gl.glPushMatrix();
			w.draw(gl);
			gl.glPopMatrix();
		}
	}
}
