/*
 * Tests high-score handling under Robolectric: a helper drives a GameRig's game to status 7 by
 * dropping pieces and running frames, two tests then follow the status changes touches cause, and
 * one tests ScoreTable alone. The first test reads the table again from a second GameRig.
 */
package com.torrinix.blockout3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.torrinix.game.score.ScoreTable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Game over enters the top ten, the table is kept, and the scores screen leads back.
 */
@RunWith(RobolectricTestRunner.class)
public class ScoresTest {

	/** Plays until the stack reaches the top (pieces all enter at grid (1, 1)). */
	private static GameRig gameOver(GameRig rig) {
		rig.activity.play();
		// Capped at 200 drops, so a game that never ends fails the assert below instead of
		// hanging.
		for (int i = 0; i < 200 && !rig.ui.isStatus(7); i++) {
			rig.activity.gameHandler.fallDown();
			rig.frames(40);
		}
		assertTrue(rig.ui.isStatus(7));
		return rig;
	}

	@Test
	public void aTopTenGameOverIsKeptAndOpensTheScoresWhichATouchLeaves() {
		GameRig rig = gameOver(new GameRig());
		int score = rig.activity.gameHandler.logicModel.getScore();
		assertEquals(1, rig.ui.scores.size());
		assertEquals(score, rig.ui.scores.getScore(0));
		rig.touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(9, rig.ui.getStatus());
		rig.touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(2, rig.ui.getStatus());
		// A new rig builds its table afresh, so this checks the score was kept beyond the first
		// rig.
		ScoreTable table = new GameRig().ui.scores;
		assertEquals(1, table.size());
		assertEquals(score, table.getScore(0));
	}

	@Test
	public void aLowerGameOverReturnsToTheMenu() {
		GameRig rig = new GameRig();
		// Filling all SIZE slots with 1000000 keeps the game's lower score out, so one touch
		// reaches status 2.
		for (int i = 0; i < ScoreTable.SIZE; i++) {
			rig.ui.scores.addScore("HIGH", 1000000);
		}
		gameOver(rig);
		assertEquals(1000000, rig.ui.scores.getScore(ScoreTable.SIZE - 1));
		rig.touch(MotionEvent.ACTION_UP, 10, 10);
		assertEquals(2, rig.ui.getStatus());
	}

	@Test
	public void aFullTableRefusesALowerScoreAndKeepsTheHighestTen() {
		ScoreTable table = new ScoreTable();
		for (int s : new int[] { 50, 10, 90, 30, 70, 20, 100, 60, 40, 80 }) {
			assertTrue(table.addScore("P" + s, s));
		}
		assertFalse(table.addScore("LOW", 5));
		assertTrue(table.addScore("TOP", 95));
		assertEquals(ScoreTable.SIZE, table.size());
		for (int i = 1; i < ScoreTable.SIZE; i++) {
			assertTrue(table.getScore(i - 1) >= table.getScore(i));
		}
		assertEquals("TOP", table.getName(1));
		// Adding 95 to 10..100 drops the lowest, 10, leaving 20 last and 95 second behind 100.
		assertEquals(20, table.getScore(ScoreTable.SIZE - 1));
	}
}
