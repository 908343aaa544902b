/*
 * Holds the state of a falling-block game in a dx by dy by dz grid (the tube), where -1 marks an
 * empty cell, along with the current and next Puzzle, the score and the level. Either initialize
 * or loadGame must run first; each builds the grid, the ten textured cubes and the tube graphic.
 * generatePuzzle moves the next piece into the actual slot. shiftPuzzle, rotatePuzzle and
 * fallPuzzle move the actual piece and undo any move that collides. When a piece lands, its cells
 * are written into the grid, and checkFloorCrash clears full z layers; both add score and call
 * nextLevelCheck. fallPuzzle and the grid part of draw both synchronize on the model.
 */
package com.torrinix.blockout3d.model;

import android.util.Log;

import com.torrinix.blockout3d.objects.TexturedTubeObject;
import com.torrinix.blockout3d.settings.Settings;
import com.torrinix.game.GameMap;
import com.torrinix.game.objects.Text;
import com.torrinix.game.objects.opengl.OpenGLTexturedCube;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;

import javax.microedition.khronos.opengles.GL10;

public class BlockoutModel {

	protected static final float FONT_SIZE2 = 0.7f;
	protected static final int SCORE_FALL = 10;
	protected static final int SCORE_CRASH = 50;
	/**
	 * Score thresholds indexed by the current level: level n advances once score reaches
	 * levels[n], so level 1 needs 500. The level is capped at levels.length - 1, which is 21.
	 */
	private static final int[] levels = {0,500,2000,5000,10000,15000,25000,40000,60000,80000,100000,125000,150000,200000,250000,300000,400000,500000,600000,750000,850000,10000000};
	/**
	 * Number of cube textures. draw picks one by z % COLORS, so the colours repeat every ten
	 * layers.
	 */
	private static final int COLORS = 10;
	// dimension number
	private int dx, dy, dz;
	// size of one cube
	private float size = 1;
	/** Main tube */
	private int tube[][][];
	/** Current puzzle object */
	private Puzzle actualPuzzle;

	public Puzzle getActualPuzzle() {
		return actualPuzzle;
	}

	public Puzzle getNextPuzzle() {
		return nextPuzzle;
	}

	/** Next puzzle object */
	private Puzzle nextPuzzle;
	/** Main tube graphic object */
	private TexturedTubeObject tubeObject;
	/** Blockout level */
	private int level;
	/** Blockout score */
	private int score;
	/** Texture cubes */
	private OpenGLTexturedCube[] cubes = new OpenGLTexturedCube[COLORS];
	/** X position of tube object */
	protected float x;
	/** Y position of tube object */
	protected float y;
	/** Z position of tube object */
	protected float z;
	/** X rotation of tube object in degree */
	protected float ax;
	/** Y rotation of tube object in degree */
	protected float ay;
	/** Z rotation of tube object in degree */
	protected float az;
	/** Puzzle types count */
	private int typesCount = 5;
	/**
	 * May be null; nextLevelCheck then skips the level text.
	 */
	protected GameMap map;
	public boolean test = false;
	protected String fontWhite = "font_verdana.png";

	/**
	 * Resets the grid to all empty, the score to 0 and the level to 1. Settings difficulty 0 gives
	 * 5 piece types and difficulty 1 gives 9.
	 */
	public void initialize(GameMap map, int _dx, int _dy, int _dz, float _size) {
		// set dimension and size
		this.map = map;
		dx = _dx;
		dy = _dy;
		dz = _dz;
		size = _size;
		// create tube array
		tube = new int[dx][dy][dz];
		// clear the tube
		for (int x = 0; x < dx; x++)
			for (int y = 0; y < dy; y++)
				for (int z = 0; z < dz; z++)
					tube[x][y][z] = -1;
		score = 0;
		level = 1;
		actualPuzzle = null;
		nextPuzzle = null;
		// set puzzle count
		if(Settings.getInstance().getDifficulty() == 0)
			typesCount = 5;
		else if(Settings.getInstance().getDifficulty() == 1)
			typesCount = 9;
		// Runs with nextPuzzle null, so actualPuzzle stays null and only nextPuzzle is filled. A
		// difficulty other than 0 or 1 leaves typesCount unchanged.
		generatePuzzle();
		// create cubes with textures
		cubes[0] = new OpenGLTexturedCube(size, "brick1.png");
		cubes[1] = new OpenGLTexturedCube(size, "brick2.png");
		cubes[2] = new OpenGLTexturedCube(size, "brick3.png");
		cubes[3] = new OpenGLTexturedCube(size, "brick4.png");
		cubes[4] = new OpenGLTexturedCube(size, "brick5.png");
		cubes[5] = new OpenGLTexturedCube(size, "brick6.png");
		cubes[6] = new OpenGLTexturedCube(size, "brick7.png");
		cubes[7] = new OpenGLTexturedCube(size, "brick8.png");
		cubes[8] = new OpenGLTexturedCube(size, "brick9.png");
		cubes[9] = new OpenGLTexturedCube(size, "brick10.png");
		// initialize tube object
		initializeTube();
	}

	/**
	 * Reads the line format that saveGame writes. Each header value is the text after its first
	 * colon. The TYPES_COUNT line is optional and falls back to 5. An EMPTY marker leaves that
	 * puzzle field as it was. size and map are not read, so the cubes use the current size.
	 */
	public boolean loadGame(BufferedReader br) throws IOException {
		String line;
		line = br.readLine(); // BLOCKOUT:
		line = br.readLine(); // LEVEL:
		level = Integer.parseInt(line.split(":")[1]);
		line = br.readLine(); // SCORE:
		score = Integer.parseInt(line.split(":")[1]);
		line = br.readLine();
		if(line.startsWith("TYPES_COUNT")){
			typesCount = Integer.parseInt(line.split(":")[1]);
			line = br.readLine(); // X,Y,Z
		}
		else
			// default value
			typesCount = 5;
		// Six comma-separated floats in the order x, y, z, ax, ay, az.
		String temp[] = line.split(":")[1].split(",");
		x = Float.parseFloat(temp[0]);
		y = Float.parseFloat(temp[1]);
		z = Float.parseFloat(temp[2]);
		ax = Float.parseFloat(temp[3]);
		ay = Float.parseFloat(temp[4]);
		az = Float.parseFloat(temp[5]);
		temp = br.readLine().split(":")[1].split(",");
		dx = Integer.parseInt(temp[0]);
		dy = Integer.parseInt(temp[1]);
		dz = Integer.parseInt(temp[2]);
		tube = new int[dx][dy][dz];
		for (int x = 0; x < dx; x++)
			for (int y = 0; y < dy; y++) {
				// One line per (x, y) holding dz values. The trailing space saveGame writes gives
				// an empty last token, which String.split drops.
				temp = br.readLine().split(" ");
				for (int z = 0; z < dz; z++)
					tube[x][y][z] = Integer.parseInt(temp[z]);
			}
		line = br.readLine(); // ACTUAL PUZZLE START
		if(line.indexOf("EMPTY") == -1){
			actualPuzzle = new Puzzle(0, 0, 0, 0, 0, 0, 0, 0);
			actualPuzzle.load(br);
			line = br.readLine(); // END
		}
		line = br.readLine(); // NEXT PUZZLE START
		if(line.indexOf("EMPTY") == -1){
			nextPuzzle = new Puzzle(0, 0, 0, 0, 0, 0, 0, 0);
			nextPuzzle.load(br);
			line = br.readLine(); // END
		}
		// create cubes with textures
		cubes[0] = new OpenGLTexturedCube(size, "brick1.png");
		cubes[1] = new OpenGLTexturedCube(size, "brick2.png");
		cubes[2] = new OpenGLTexturedCube(size, "brick3.png");
		cubes[3] = new OpenGLTexturedCube(size, "brick4.png");
		cubes[4] = new OpenGLTexturedCube(size, "brick5.png");
		cubes[5] = new OpenGLTexturedCube(size, "brick6.png");
		cubes[6] = new OpenGLTexturedCube(size, "brick7.png");
		cubes[7] = new OpenGLTexturedCube(size, "brick8.png");
		cubes[8] = new OpenGLTexturedCube(size, "brick9.png");
		cubes[9] = new OpenGLTexturedCube(size, "brick10.png");
		// initialize tube object
		initializeTube();
		return true;
	}

	/**
	 * A tube width of 5 uses the 5-wide textures, and any other width uses the 7-wide ones. The
	 * object measures dx*size across and dz*size deep.
	 */
	protected void initializeTube() {
		// create tube object with textures
		if (dx == 5)
			tubeObject = new TexturedTubeObject(dx * size, dz * size,
					"wall5.png", "wallbottom5.png");
		else
			tubeObject = new TexturedTubeObject(dx * size, dz * size,
					"wall7.png", "wallbottom7.png");
	}

	public boolean saveGame(StringWriter sw) {
		sw.write("BLOCKOUT:\n");
		sw.write("LEVEL:" + level + "\n");
		sw.write("SCORE:" + score + "\n");
		sw.write("TYPES_COUNT:" + typesCount + "\n");
		// loadGame reads only the text after the colon, so this label does not affect loading.
		sw.write("X,Y,Z,AX,AY,AX:" + x+","+y+","+z+","+ax+","+ay+","+az+ "\n");
		sw.write("DX,DY,DZ:" + dx+","+dy+","+dz+ "\n");
		for (int x = 0; x < dx; x++)
			for (int y = 0; y < dy; y++) {
				for (int z = 0; z < dz; z++) {
					sw.write(tube[x][y][z] + " ");
				}
				sw.write("\n");
			}
		if(actualPuzzle != null){
			sw.write("ACTUAL PUZZLE START\n");
			actualPuzzle.save(sw);
			sw.write("ACTUAL PUZZLE END\n");
		}
		else
			sw.write("ACTUAL PUZZLE - EMPTY\n");
		if(nextPuzzle != null){
			sw.write("NEXT PUZZLE START\n");
			nextPuzzle.save(sw);
			sw.write("NEXT PUZZLE END\n");
		}
		else
			sw.write("NEXT PUZZLE - EMPTY\n");
		return true;
	}

	/** Generate new puzzle */
	public void generatePuzzle() {
		actualPuzzle = nextPuzzle;
		// Math.random() is in [0,1), so truncation gives a type from 0 to typesCount-1; with
		// typesCount 5 that is 0 to 4.
		int type = (int) Math.abs(Math.random() * typesCount);
		// The piece spawns at grid position (1,1,dz-4); for dz = 10 that is z = 6.
		nextPuzzle = new Puzzle(1, 1, dz - 4, type, dx, dy, dz, size);
		// add rotate
		int rz = (int) Math.round(Math.random() * 2 - 1);
		nextPuzzle.rotatePuzzle(0, 0, rz);
		// rotate for over easy difficulty
		if(Settings.getInstance().getDifficulty() > 0){
			int rx = (int) Math.round(Math.random() * 2 - 1);
			nextPuzzle.rotatePuzzle(rx, 0, 0);
			int ry = (int) Math.round(Math.random() * 2 - 1);
			nextPuzzle.rotatePuzzle(0, ry, 0);
		}
	}

	/**
	 * Fall puzzle for one step
	 * 
	 * @return true if block detect collision
	 */
	public boolean fallPuzzle() {
		// Needs a non-null actualPuzzle. It tries one step down, and on a collision it steps back,
		// stamps the piece into the grid and clears actualPuzzle. The score rises by level*10, so
		// level 3 adds 30.
		boolean crash = false;
		synchronized (this) {
			actualPuzzle.shiftPuzzle(0, 0, -1);
			crash = checkCollision();
			if (crash) {
				actualPuzzle.shiftPuzzle(0, 0, 1);
				int size = actualPuzzle.getSize();
				for (int x = 0; x < size; x++)
					for (int y = 0; y < size; y++)
						for (int z = 0; z < size; z++) {
							int pixel = actualPuzzle.getPixel(x, y, z);
							if (pixel != -1)
								tube[actualPuzzle.getX() + x][actualPuzzle
										.getY() + y][actualPuzzle.getZ() + z] = 1;
						}
				actualPuzzle = null;
				// add bonus score for fall object
				score += level * SCORE_FALL;
				nextLevelCheck();
			}
		}
		return crash;
	}

	public void fallDown() {
		// Each fallPuzzle call moves the piece one step until it lands and actualPuzzle becomes
		// null, which ends the loop. Nothing happens while the piece is rotating.
		if (actualPuzzle != null
				&& actualPuzzle.getStatus() != Puzzle.Status.ROTATING) {
			while (actualPuzzle != null) {
				fallPuzzle();
			}
		}
	}

	/**
	 * Remove all full floors and move the floors above down
	 * 
	 * @return true if some floor crashed
	 */
	public boolean checkFloorCrash() {
		// A layer is full when none of its cells is -1.
		int crashCount = 0;
		// iterate z axis
		for (int z = 0; z < dz; z++) {
			boolean full = true;
			for (int x = 0; x < dx; x++)
				for (int y = 0; y < dy; y++) {
					int pixel = tube[x][y][z];
					if (pixel == -1) {
						full = false;
						break;
					}
				}
			if (full) {
				crashCount += 1;
				// Each layer from z upward takes the content of the layer above, and the top layer
				// becomes empty.
				Log.d("BlockoutModel", "crash floor ");
				// crash tile
				for (int crashZ = z; crashZ < dz; crashZ++)
					for (int x = 0; x < dx; x++)
						for (int y = 0; y < dy; y++)
							// move down
							if (crashZ < dz - 1)
								tube[x][y][crashZ] = tube[x][y][crashZ + 1];
							else
								tube[x][y][crashZ] = -1;
				// Steps back so the same z is checked again, because a new layer has just moved
				// into it.
				z--;
			}
		}
		// add bonus score for crash floor
		score += level * crashCount * SCORE_CRASH;
		nextLevelCheck();
		return crashCount != 0;
	}

	/**
	 * Shift actual Puzzle Object
	 */
	public void shiftPuzzle(int dx, int dy, int dz) {
		// The parameters shadow the grid dimensions, so inside this method dx, dy and dz are
		// offsets. The piece is moved first and moved back if checkCollision reports a hit.
		if (actualPuzzle != null
				&& actualPuzzle.getStatus() != Puzzle.Status.ROTATING) {
			actualPuzzle.shiftPuzzle(dx, dy, dz);
			boolean crash = checkCollision();
			if (crash) {
				actualPuzzle.shiftPuzzle(-dx, -dy, -dz);
			}
		}
	}

	/**
	 * Rotate actual puzzle object
	 */
	public void rotatePuzzle(int dx, int dy, int dz) {
		if (actualPuzzle != null
				&& actualPuzzle.getStatus() != Puzzle.Status.ROTATING) {
			// Trial rotation for the collision test; the next rotatePuzzle call restores the
			// original orientation, so only startRotating acts on the piece.
			actualPuzzle.rotatePuzzle(dx, dy, dz);
			boolean crash = checkCollision();
			actualPuzzle.rotatePuzzle(-dx, -dy, -dz);
			if (!crash)
				actualPuzzle.startRotating(dx, dy, dz);
		}
	}

	/** Check if puzzle has collision with tube or another object */
	public boolean checkCollision() {
		// Needs a non-null actualPuzzle. A hit is any occupied piece cell that lies outside the
		// grid or over an occupied grid cell.
		int size = actualPuzzle.getSize();
		for (int x = 0; x < size; x++)
			for (int y = 0; y < size; y++)
				for (int z = 0; z < size; z++) {
					int pixel = actualPuzzle.getPixel(x, y, z);
					if (pixel != -1) {
						int ax = x + actualPuzzle.getX();
						int ay = y + actualPuzzle.getY();
						int az = z + actualPuzzle.getZ();
						if ((ax < 0) || (ax >= dx) || (ay < 0) || (ay >= dy)
								|| (az < 0) || (az >= dz))
							return true;
						pixel = tube[ax][ay][az];
						if (pixel != -1) {
							// hit
							return true;
						}
					}
				}
		return false;
	}

	/** Check for level change; from level 3 on, random cubes are added to the bottom floors */
	public void nextLevelCheck() {
		// Advances at most one level per call. For example, level 1 with score 520 meets levels[1]
		// = 500 and becomes level 2.
		if (score >= levels[level] && level < levels.length - 1) {
			level++;
			if (map != null && level < levels.length - 1){
				Text l = new Text(map, -1, 100, 250, 150, 20, "LEVEL " + level, fontWhite, FONT_SIZE2);
				map.addObject(l);
				l.fadeOut(100, 100, 0.4f);
			}
			if (level < 3)
				return;
			// From level 3 on, each cell in the bottom level/3 layers has about a 10% chance of
			// being filled. Level 3 affects layer 0, and level 6 affects layers 0 and 1.
			for (int x = 0; x < dx; x++)
				for (int y = 0; y < dy; y++)
					for (int z = 0; z < level / 3; z++) {
						if (Math.random() * 100 > 90)
							tube[x][y][z] = 1;
					}
		}
	}

	public int getDX() {
		return dx;
	}

	public int getDY() {
		return dy;
	}

	public int getDZ() {
		return dz;
	}

	/**
	 * Returns the grid value, or, where the grid cell is empty, the actual piece's cell at the
	 * coordinates relative to the piece's position.
	 */
	public int getPixel(int x, int y, int z) {
		int pixel = tube[x][y][z];
		if (pixel == -1 && actualPuzzle != null)
			pixel = actualPuzzle.getPixel(x - actualPuzzle.getX(), y
					- actualPuzzle.getY(), z - actualPuzzle.getZ());
		return pixel;
	}

	public int getScore() {
		return score;
	}

	public int getLevel() {
		return level;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setZ(float z) {
		this.z = z;
	}

	public void setAX(float ax) {
		this.ax = ax;
	}

	public float getAX() {
		return ax;
	}

	public void setAY(float ay) {
		this.ay = ay;
	}

	public void setAZ(float az) {
		this.az = az;
	}

	/**
	 * Draw the tube, the filled cubes and the actual puzzle
	 */
	public void draw(GL10 gl) {
		// The tube is drawn inside its own push/pop pair through its own position and angle
		// setters.
		gl.glPushMatrix();
		tubeObject.setAngleX(ax);
		tubeObject.setAngleY(ay);
		tubeObject.setAngleZ(az);
		tubeObject.setX(x);
		tubeObject.setY(y);
		tubeObject.setZ(z);
		tubeObject.draw(gl);
		gl.glPopMatrix();
		synchronized (this) {
			for (int z = 0; z < getDZ(); z++)
				for (int y = 0; y < getDY(); y++)
					for (int x = 0; x < getDX(); x++) {
						int pixel = getPixel(x, y, z);
						// && binds before ||, so a cube is drawn for any value other than -1 and
						// 0, or, in test mode, for every cell on the x = 0 or y = 0 walls.
						if (pixel != -1 && pixel != 0 || (test && (x == 0 || y == 0))) {
							int cube = z % COLORS;
							// Centres the grid on the origin. With dx = 5 and size = 1, x = 0 maps
							// to -2 and x = 4 maps to 2.
							cubes[cube].setX(x * size - dx * size / 2 + size / 2);
							cubes[cube].setY(y * size - dy * size / 2 + size / 2);
							cubes[cube].setZ(z * size - dz * size / 2 + size / 2);
							gl.glPushMatrix();
							// Applies the tube's translation, then its rotations about x, y and z,
							// so the cubes line up with the tube graphic.
							gl.glTranslatef(this.x, this.y, this.z);
							gl.glRotatef(ax, 1.0f, 0f, 0f);
							gl.glRotatef(ay, 0f, 1.0f, 0f);
							gl.glRotatef(az, 0f, 0f, 1.0f);
							cubes[cube].draw(gl);
							gl.glPopMatrix();
						}
					}
			// The piece is drawn under the same translation and rotations as the grid cubes.
			if (actualPuzzle != null){
				gl.glPushMatrix();
				gl.glTranslatef(this.x, this.y, this.z);
				gl.glRotatef(ax,1.0f,0,0);
				gl.glRotatef(ay, 0, 1.0f, 0);
				gl.glRotatef(az, 0, 0, 1.0f);
				actualPuzzle.draw(gl);
				gl.glPopMatrix();
			}
		}
	}

}
