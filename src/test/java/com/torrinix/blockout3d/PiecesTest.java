/*
 * Plays pieces through the real activity and checks the model: fall timing, turns, drags, drops,
 * refused moves, layer clearing, levels and save/load. cells lists every position holding one
 * value (0 for the falling piece, 1 for fixed cubes), so two states can be compared by list
 * equality. load starts a game from save text written to the file that menu button 2 reads.
 */
package com.torrinix.blockout3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.view.MotionEvent;

import com.torrinix.blockout3d.model.BlockoutModel;
import com.torrinix.blockout3d.model.Puzzle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Pieces fall, move, turn, land, fill layers, and are saved and loaded with the game.
 */
@RunWith(RobolectricTestRunner.class)
public class PiecesTest {
	/** Map spots of game buttons 1 to 6. */
	private static final int[][] TURNS = { { 215, 27 }, { 115, 27 }, { 165, 27 }, { 165, 72 }, { 115, 72 }, { 215, 72 } };

	/** The file game button 8 writes and menu button 2 reads. */
	private static File saveFile() {
		return new File(Environment.getExternalStorageDirectory(), "BLOCKOUT3D/BLOCKOUT1.SAV");
	}

	private interface Grid {
		/**
		 * Lets cells scan either the well or a piece's own grid through a method reference.
		 */
		int at(int x, int y, int z);
	}

	/** The cells of a 5x5x30 well (or of a piece's grid) that hold v. */
	private static List<List<Integer>> cells(Grid g, int v) {
		List<List<Integer>> l = new ArrayList<>();
		// The x, y, z scan order fixes the list order, so equal lists mean equal cells. Only the
		// fixed 5x5x30 box is scanned.
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 5; y++)
				for (int z = 0; z < 30; z++)
					if (g.at(x, y, z) == v)
						l.add(Arrays.asList(x, y, z));
		return l;
	}

	/** Asserts that the well's fixed cubes are just the piece's cells moved straight down to the floor. */
	private static void assertLanded(List<List<Integer>> piece, BlockoutModel m) {
		// Every cell drops by the piece's lowest z, so that cell lands on layer 0. Cells at z 25
		// and 26 must become fixed cubes at z 0 and 1. An equal shift keeps the scan order.
		int low = piece.stream().mapToInt(c -> c.get(2)).min().getAsInt();
		List<List<Integer>> floor = new ArrayList<>();
		for (List<Integer> c : piece)
			floor.add(Arrays.asList(c.get(0), c.get(1), c.get(2) - low));
		assertEquals(floor, cells(m::getPixel, 1));
	}

	/** A save at level 1 with 440 points: layer 0 full but for the I piece lying in it, a cube above its end. */
	private static String almostFullLayer() {
		StringBuilder s = new StringBuilder("SIZE:5\nTIME:0\nFALL_PERIOD:2000\nFALL_TIME:0\nBLOCKOUT:\nLEVEL:1\n"
				+ "SCORE:440\nTYPES_COUNT:5\nX,Y,Z,AX,AY,AX:2.5,2.5,12.5,0,0,0\nDX,DY,DZ:5,5,30\n");
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 5; y++) {
				for (int z = 0; z < 30; z++)
					s.append(z == 0 && (y != 1 || x == 4) || z == 1 && x == 0 && y == 1 ? "1 " : "-1 ");
				s.append('\n');
			}
		return s.append("ACTUAL PUZZLE START\nPUZZLE:0,0,-1,0,5,5,30,1,1,0,0,0,1,0,0,0,1\nACTUAL PUZZLE END\n"
				+ "NEXT PUZZLE START\nPUZZLE:1,1,26,5,5,5,30,1,1,0,0,0,1,0,0,0,1\nNEXT PUZZLE END\n").toString();
	}

	/** Writes the save file and presses menu button 2. */
	private static GameRig load(String save) throws Exception {
		saveFile().getParentFile().mkdirs();
		Files.writeString(saveFile().toPath(), save);
		GameRig rig = new GameRig().frames(1000);
		rig.tapMap(150, 260);
		return rig;
	}

	@Test
	public void aNewGamesPieceFallsOneCellPerPeriodAndLandsAsFixedCubes() {
		GameRig rig = new GameRig();
		rig.activity.play();
		BlockoutModel m = rig.activity.gameHandler.logicModel;
		Puzzle p = rig.frames(40).activity.gameHandler.logicModel.getActualPuzzle();
		List<List<Integer>> start = cells(m::getPixel, 0);
		assertEquals(26, p.getZ());
		// Read 40 ms in at z 26, the piece holds for 1960 ms more and drops at 2000 ms: one cell
		// per 2000 ms.
		rig.frames(1960);
		assertEquals(26, p.getZ());
		rig.frames(40);
		assertEquals(25, p.getZ());
		// Frames run until the model replaces the piece, at most 2000 steps. Untouched, the piece
		// lands straight below its start and scores 10.
		for (int i = 0; i < 2000 && m.getActualPuzzle() == p; i++)
			rig.frames(40);
		assertLanded(start, m);
		assertEquals(10, m.getScore());
	}

	@Test
	public void buttonsTurnItADragShiftsItToTheWallsAndADoubleTapDropsIt() {
		GameRig rig = new GameRig();
		rig.activity.play();
		Puzzle p = rig.frames(40).activity.gameHandler.logicModel.getActualPuzzle();
		for (int b = 0; b < 6; b += 2) {
			List<List<Integer>> rest = cells(p::getPixel, 0);
			rig.tapMap(TURNS[b][0], TURNS[b][1]);
			// A turn changes the cells at once while the status is ROTATING. The opposite button
			// is ignored until the turn ends, and within 240 ms it restores the start.
			assertEquals(Puzzle.Status.ROTATING, p.getStatus());
			List<List<Integer>> turned = cells(p::getPixel, 0);
			assertNotEquals(rest, turned);
			rig.tapMap(TURNS[b + 1][0], TURNS[b + 1][1]);
			assertEquals(turned, cells(p::getPixel, 0));
			rig.frames(240);
			rig.tapMap(TURNS[b + 1][0], TURNS[b + 1][1]);
			rig.frames(240);
			assertEquals(rest, cells(p::getPixel, 0));
		}
		BlockoutModel m = rig.activity.gameHandler.logicModel;
		// Half a cell in screen pixels, for example 32 on a 320 px screen with a 5-wide well. A
		// drag of half - 2 px leaves the piece at x 1.
		int half = rig.ui.getScreenDX() / m.getDX() / 2;
		rig.touch(MotionEvent.ACTION_DOWN, 160, 100);
		rig.touch(MotionEvent.ACTION_MOVE, 160 - half + 2, 100);
		assertEquals(1, p.getX());
		for (int i = 1; i <= 6; i++)
			rig.touch(MotionEvent.ACTION_MOVE, 160 - i * (half + 2), 100);
		assertEquals(0, cells(m::getPixel, 0).stream().mapToInt(c -> c.get(0)).min().getAsInt());
		for (int i = 5; i >= -1; i--)
			rig.touch(MotionEvent.ACTION_MOVE, 160 - i * (half + 2), 100);
		assertEquals(4, cells(m::getPixel, 0).stream().mapToInt(c -> c.get(0)).max().getAsInt());
		rig.touch(MotionEvent.ACTION_UP, 160, 100);
		List<List<Integer>> piece = cells(m::getPixel, 0);
		rig.touch(MotionEvent.ACTION_DOWN, 160, 100);
		// Two downs with no frame between make a double tap, which drops the piece at once and
		// fixes its cells on the floor.
		rig.touch(MotionEvent.ACTION_DOWN, 160, 100);
		assertNull(m.getActualPuzzle());
		assertLanded(piece, m);
	}

	@Test
	public void fixedCubesAndTheFloorRefuseMovesAndFillingTheLayerRemovesItWithALevel() throws Exception {
		GameRig rig = load(almostFullLayer());
		BlockoutModel m = rig.activity.gameHandler.logicModel;
		Puzzle p = m.getActualPuzzle();
		List<List<Integer>> rest = cells(m::getPixel, 0);
		// Drags right into a cube, left twice into the wall, down and up into cubes; every turn meets a cube or the floor.
		rig.touch(MotionEvent.ACTION_DOWN, 200, 100);
		for (int[] to : new int[][] { { 250, 100 }, { 200, 100 }, { 150, 100 }, { 150, 160 }, { 150, 100 } })
			rig.touch(MotionEvent.ACTION_MOVE, to[0], to[1]);
		rig.touch(MotionEvent.ACTION_UP, 200, 100);
		for (int[] b : TURNS) {
			rig.tapMap(b[0], b[1]);
			assertEquals(Puzzle.Status.STANDING, p.getStatus());
		}
		assertEquals(rest, cells(m::getPixel, 0));
		rig.touch(MotionEvent.ACTION_DOWN, 160, 100);
		rig.touch(MotionEvent.ACTION_DOWN, 160, 100);
		// The drop completes layer 0, which is removed. The cube above falls to (0, 1, 0), the
		// score goes from 440 to 500 and the level from 1 to 2.
		assertEquals(List.of(List.of(0, 1, 0)), cells(m::getPixel, 1));
		assertEquals(500, m.getScore());
		assertEquals(2, m.getLevel());
	}

	@Test
	public void reachingTheFinalLevelEndsTheGame() throws Exception {
		// Clearing a layer at level 20 raises the level to 21, which ends the game (status 7).
		GameRig rig = load(almostFullLayer().replace("LEVEL:1\nSCORE:440", "LEVEL:20\nSCORE:849990"));
		rig.activity.gameHandler.fallDown();
		rig.frames(40);
		assertEquals(21, rig.activity.gameHandler.logicModel.getLevel());
		assertEquals(7, rig.ui.getStatus());
	}

	@Test
	public void aSavedGameLoadsBackTheSame() throws Exception {
		GameRig rig = new GameRig();
		rig.activity.play();
		rig.frames(40).activity.gameHandler.fallDown();
		rig.frames(3000).tapMap(TURNS[5][0], TURNS[5][1]);
		rig.frames(240).tapMap(TURNS[5][0], TURNS[5][1]);
		// (280, 72) is game button 8, which writes the save; after loadGame, a second save must
		// give the same text.
		rig.frames(240).tapMap(280, 72);
		String saved = Files.readString(saveFile().toPath());
		rig.activity.mainMenu();
		rig.frames(200).activity.loadGame();
		assertEquals(3, rig.ui.getStatus());
		rig.tapMap(280, 72);
		assertEquals(saved, Files.readString(saveFile().toPath()));
	}

	@Test
	public void aMissingOrBrokenSaveKeepsTheMenu() throws Exception {
		GameRig rig = new GameRig().frames(1000);
		// Pressing menu button 2 here, and again over half a valid save, must leave the menu
		// shown.
		rig.tapMap(150, 260);
		assertEquals(2, rig.ui.getStatus());
		String save = almostFullLayer();
		rig = load(save.substring(0, save.length() / 2));
		assertEquals(2, rig.ui.getStatus());
	}

	@Test
	public void aQuarterTurnKeepsTheCellsInTheGridAndOnlyTheOppositeOrFourTurnsUndoIt() {
		for (int type = 0; type < 9; type++)
			for (int[] a : new int[][] { { 1, 0, 0 }, { 0, 1, 0 }, { 0, 0, 1 } }) {
				Puzzle p = new Puzzle(1, 1, 26, type, 5, 5, 30, 1);
				List<List<Integer>> rest = cells(p::getPixel, 0);
				for (int i = 1; i <= 4; i++) {
					// For every type and axis, each quarter turn keeps all cells in the grid, only
					// the fourth returns to the start, and a turn then its opposite restores it.
					p.rotatePuzzle(a[0], a[1], a[2]);
					List<List<Integer>> turned = cells(p::getPixel, 0);
					assertEquals(rest.size(), turned.size());
					assertEquals(i == 4, rest.equals(turned));
				}
				p.rotatePuzzle(a[0], a[1], a[2]);
				p.rotatePuzzle(-a[0], -a[1], -a[2]);
				assertEquals(rest, cells(p::getPixel, 0));
			}
	}
}
