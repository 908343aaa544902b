/*
 * Draws an open box of four textured walls and a textured floor, sized from the constructor's size
 * and height. The constructor builds ten rectangles once, and draw repositions and rotates the
 * first five every frame before rendering them, so their placement depends only on size and the
 * fixed angles. Each one is drawn between glPushMatrix and glPopMatrix, so whatever transform it
 * applies stays local to it.
 */
package com.torrinix.blockout3d.objects;

import com.torrinix.game.GameMap;
import com.torrinix.game.holder.ColorRGBA;
import com.torrinix.game.objects.StaticObject;
import com.torrinix.game.objects.opengl.OpenGLObject;
import com.torrinix.game.objects.opengl.OpenGLRectangle;
import com.torrinix.game.objects.opengl.OpenGLTexturedRectangle;

import javax.microedition.khronos.opengles.GL10;

public class TubeObject extends StaticObject{
	
	/**
	 * Held as float, so size/2 in draw is float division: a size of 5 gives 2.5, not 2.
	 */
	protected float size;
	protected float height;
	protected OpenGLObject[] wall = new OpenGLObject[10];
	
	public TubeObject(GameMap map, int id, int size, int height) {
		super(map,id);
		this.size = size;
		this.height = height;
		wall[0] = new OpenGLTexturedRectangle(size,height,"wall4.png" );
		wall[1] = new OpenGLTexturedRectangle(size,height,"wall3.png" );
		wall[2] = new OpenGLTexturedRectangle(size,height,"wall3.png" );
		wall[3] = new OpenGLTexturedRectangle(size,height,"wall4.png" );
		wall[4] = new OpenGLTexturedRectangle(size,size,"wallbottom.png" );
		wall[5] = new OpenGLRectangle(size,height,ColorRGBA.GREY1);
		wall[6] = new OpenGLRectangle(size,height,ColorRGBA.GREY4);
		wall[7] = new OpenGLRectangle(size,height,ColorRGBA.GREY3);
		wall[8] = new OpenGLRectangle(size,height,ColorRGBA.GREY2);
		wall[9] = new OpenGLRectangle(size,size,ColorRGBA.GREY5);
	}

	@Override
	public OpenGLObject getOpenGLObject() {
		return wall[0]; // Dummy
	}
	
	@Override
	public void draw(GL10 gl){
		// Each side wall sits at the centre of one box edge at z = size. With size 4, wall 0 is at
		// (2, 0, 4), wall 1 at (0, 2, 4), wall 2 at (2, 4, 4) and wall 3 at (4, 2, 4).
		wall[0].setX(0+size/2);
		wall[0].setY(0);
		wall[0].setZ(0+size);
		wall[0].setAngleX(270.0f);
		wall[0].setAngleY(0.0f);
		wall[0].setAngleZ(180.0f);

		gl.glPushMatrix();
		wall[0].draw(gl);
		gl.glPopMatrix();

		wall[1].setX(0);
		wall[1].setY(0+size/2);
		wall[1].setZ(0+size);
		wall[1].setAngleX(90.0f);
		wall[1].setAngleY(90.0f);
		wall[1].setAngleZ(0.0f);

		gl.glPushMatrix();
		wall[1].draw(gl);
		gl.glPopMatrix();


		wall[2].setX(0+size/2);
		wall[2].setY(0+size);
		wall[2].setZ(size);
		wall[2].setAngleX(90.0f);
		wall[2].setAngleY(0.0f);
		wall[2].setAngleZ(0.0f);

		gl.glPushMatrix();
		wall[2].draw(gl);
		gl.glPopMatrix();

		wall[3].setX(0+size);
		wall[3].setY(0+size/2);
		wall[3].setZ(size);
		wall[3].setAngleX(90.0f);
		wall[3].setAngleY(270.0f);
		wall[3].setAngleZ(0.0f);

		gl.glPushMatrix();
		wall[3].draw(gl);
		gl.glPopMatrix();
		
		// The floor uses size for both sides and lies at z = 0, centred under the walls.
		wall[4].setX(0+size/2);
		wall[4].setY(0+size/2);
		wall[4].setZ(0);
		wall[4].setAngleX(0.0f);
		wall[4].setAngleY(0.0f);
		wall[4].setAngleZ(180.0f);

		gl.glPushMatrix();
		wall[4].draw(gl);
		gl.glPopMatrix();
																		
	}

}
