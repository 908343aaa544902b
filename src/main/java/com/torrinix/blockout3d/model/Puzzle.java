package com.torrinix.blockout3d.model;

import com.torrinix.blockout3d.objects.PuzzleBranch;
import com.torrinix.blockout3d.objects.PuzzleCube;
import com.torrinix.blockout3d.objects.PuzzleI;
import com.torrinix.blockout3d.objects.PuzzleLargeL;
import com.torrinix.blockout3d.objects.PuzzleLeftScrew;
import com.torrinix.blockout3d.objects.PuzzleRightScrew;
import com.torrinix.blockout3d.objects.PuzzleSmallL;
import com.torrinix.blockout3d.objects.PuzzleT;
import com.torrinix.blockout3d.objects.PuzzleZ;
import com.torrinix.blockout3d.resources.Resources;
import com.torrinix.game.objects.opengl.OpenGLObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringWriter;

import javax.microedition.khronos.opengles.GL10;

/**
 * A falling piece: its cells in a 4x4x4 grid placed in the well, turned in quarter turns about the
 * grid centre, drawn as its see-through mesh turned the same way.
 */
public class Puzzle {

	/** What the piece is doing. */
	public enum Status {
		/** At rest. */
		STANDING,
		/** Showing a turn whose cells have already turned. */
		ROTATING
	}

	private static final int SIZE = 4;
	private static final long ROTATE_TIME = 250;
	/** Cells (x, y, z) of each type unturned: the unit cubes its mesh covers with cubesize 1. */
	private static final int[][][] CELLS = {
		{{0, 1, 1}, {1, 1, 1}, {2, 1, 1}, {3, 1, 1}}, // I
		{{0, 1, 1}, {1, 1, 1}, {2, 1, 1}, {0, 2, 1}}, // L
		{{0, 0, 0}, {1, 0, 0}, {0, 1, 0}}, // L2
		{{0, 0, 1}, {1, 0, 1}, {1, 1, 1}, {2, 1, 1}}, // Z
		{{0, 1, 1}, {1, 1, 1}, {2, 1, 1}, {1, 2, 1}}, // T
		{{0, 0, 0}, {1, 0, 0}, {0, 1, 0}, {1, 1, 0}}, // O
		{{1, 0, 0}, {1, 0, 1}, {1, 1, 1}, {0, 1, 1}}, // left screw
		{{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {1, 1, 1}}, // right screw
		{{0, 0, 0}, {0, 0, 1}, {0, 1, 1}, {1, 0, 1}}, // branch
	};
	private static final String[] TEXTURES = {Resources.puzzle_i, Resources.puzzle_l, Resources.puzzle_l2,
			Resources.puzzle_z, Resources.puzzle_t, Resources.puzzle_o, Resources.puzzle_left,
			Resources.puzzle_right, Resources.puzzle_branch};

	private int x, y, z, type, dx, dy, dz;
	private float size;
	/** Orientation, rows first: a cell offset from the grid centre turns to m times that offset. */
	private final int[] m = {1, 0, 0, 0, 1, 0, 0, 0, 1};
	private OpenGLObject mesh;
	private Status status = Status.STANDING;
	/** Time left of the shown turn, and the quarter turns about x, y and z it shows. */
	private long remaining;
	private int turnX, turnY, turnZ;

	/**
	 * A piece whose grid has its lower corner at well cell (x, y, z), of type 0 I, 1 L, 2 L2, 3 Z,
	 * 4 T, 5 O, 6 left screw, 7 right screw or 8 branch, in a well of dx x dy x dz cells, drawn with
	 * cubes of the given size.
	 */
	public Puzzle(int x, int y, int z, int type, int dx, int dy, int dz, float size) {
		this.x = x;
		this.y = y;
		this.z = z;
		this.type = type;
		this.dx = dx;
		this.dy = dy;
		this.dz = dz;
		this.size = size;
		mesh = createMesh();
	}

	private OpenGLObject createMesh() {
		switch (type) {
		case 0: return new PuzzleI(size);
		case 1: return new PuzzleLargeL(size);
		case 2: return new PuzzleSmallL(size);
		case 3: return new PuzzleZ(size);
		case 4: return new PuzzleT(size);
		case 5: return new PuzzleCube(size);
		case 6: return new PuzzleLeftScrew(size);
		case 7: return new PuzzleRightScrew(size);
		case 8: return new PuzzleBranch(size);
		default: throw new IllegalArgumentException("Puzzle type " + type);
		}
	}

	/** @return the grid's edge, 4 */
	public int getSize() {
		return SIZE;
	}

	/** @return 0 where the piece is at grid cell (x, y, z), -1 elsewhere and outside the grid */
	public int getPixel(int x, int y, int z) {
		for (int[] c : CELLS[type])
			if (turned(c, 0) == x && turned(c, 1) == y && turned(c, 2) == z)
				return 0;
		return -1;
	}

	/** Coordinate r of the grid cell that cell c turns to (offsets from the centre doubled). */
	private int turned(int[] c, int r) {
		int u = 0;
		for (int k = 0; k < 3; k++)
			u += m[r * 3 + k] * (2 * c[k] - 3);
		return (u + 3) / 2;
	}

	/** @return the well x of the grid's lower corner */
	public int getX() {
		return x;
	}

	/** @return the well y of the grid's lower corner */
	public int getY() {
		return y;
	}

	/** @return the well z of the grid's lower corner */
	public int getZ() {
		return z;
	}

	/** Moves the grid by the given cells. */
	public void shiftPuzzle(int dx, int dy, int dz) {
		x += dx;
		y += dy;
		z += dz;
	}

	/**
	 * Turns the cells at once by quarter turns about the grid centre, about x, then y, then z; a
	 * positive count turns counter-clockwise seen from the axis' positive end.
	 */
	public void rotatePuzzle(int rx, int ry, int rz) {
		turn(0, rx);
		turn(1, ry);
		turn(2, rz);
	}

	private void turn(int axis, int n) {
		int i = (axis + 1) % 3, j = (axis + 2) % 3;
		for (int q = (n % 4 + 4) % 4; q > 0; q--)
			for (int c = 0; c < 3; c++) {
				int t = m[i * 3 + c];
				m[i * 3 + c] = -m[j * 3 + c];
				m[j * 3 + c] = t;
			}
	}

	/** Turns the cells at once as rotatePuzzle does and shows the turn over about 250 ms. */
	public void startRotating(int rx, int ry, int rz) {
		rotatePuzzle(rx, ry, rz);
		turnX = rx;
		turnY = ry;
		turnZ = rz;
		remaining = ROTATE_TIME;
		status = Status.ROTATING;
	}

	/** @return ROTATING while a turn is shown, else STANDING */
	public Status getStatus() {
		return status;
	}

	/** Advances the shown turn by ms milliseconds. */
	public void onRun(long ms) {
		if (status == Status.ROTATING && (remaining -= ms) <= 0) {
			remaining = 0;
			status = Status.STANDING;
		}
	}

	/** Draws the mesh at its place, turned as the cells are, less the part of a turn still to show. */
	public void draw(GL10 gl) {
		float h = SIZE * size / 2, a = 90f * remaining / ROTATE_TIME;
		float[] g = new float[16];
		for (int r = 0; r < 3; r++)
			for (int c = 0; c < 3; c++)
				g[c * 4 + r] = m[r * 3 + c];
		g[15] = 1;
		gl.glPushMatrix();
		gl.glTranslatef(x * size - dx * size / 2 + h, y * size - dy * size / 2 + h, z * size - dz * size / 2 + h);
		gl.glRotatef(-a * turnX, 1, 0, 0);
		gl.glRotatef(-a * turnY, 0, 1, 0);
		gl.glRotatef(-a * turnZ, 0, 0, 1);
		gl.glMultMatrixf(g, 0);
		gl.glTranslatef(-h, -h, -h);
		mesh.draw(gl);
		gl.glPopMatrix();
	}

	/** @return the preview picture of its type, a Resources.puzzle_* name */
	public String getTexture() {
		return TEXTURES[type];
	}

	/** Writes one line: PUZZLE:x,y,z,type,dx,dy,dz,size and the nine orientation entries. */
	public void save(StringWriter sw) {
		StringBuilder s = new StringBuilder("PUZZLE:" + x + "," + y + "," + z + "," + type + "," + dx + ","
				+ dy + "," + dz + "," + size);
		for (int v : m)
			s.append(',').append(v);
		sw.write(s.append('\n').toString());
	}

	/** Reads the line save writes and rebuilds the mesh; the piece is then at rest. */
	public void load(BufferedReader br) throws IOException {
		String[] t = br.readLine().split(":")[1].split(",");
		x = Integer.parseInt(t[0]);
		y = Integer.parseInt(t[1]);
		z = Integer.parseInt(t[2]);
		type = Integer.parseInt(t[3]);
		dx = Integer.parseInt(t[4]);
		dy = Integer.parseInt(t[5]);
		dz = Integer.parseInt(t[6]);
		size = Float.parseFloat(t[7]);
		for (int i = 0; i < 9; i++)
			m[i] = Integer.parseInt(t[8 + i]);
		mesh = createMesh();
		remaining = 0;
		status = Status.STANDING;
	}
}
