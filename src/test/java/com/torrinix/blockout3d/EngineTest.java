/*
 * Drives the engine through GameRig as the platform would. It checks screen changes, menu taps,
 * stored settings, timed moves, back, pause, self-ending screens, the banner's effect on 2D
 * scaling and the crash handler. Statuses seen here: 1 splash, 2 menu, 3 game, 6 next level.
 */
package com.torrinix.blockout3d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.torrinix.blockout3d.settings.Settings;
import com.torrinix.game.Graphics2D;
import com.torrinix.game.objects.Button3D;
import com.torrinix.game.objects.Resizable2DTextureObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.BufferedReader;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * The engine joined as the activity joins it: screens, the frame loop, touches, back and pause.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {

	@Test
	public void startsOnTheMenuAndATapClicksItsButton() {
		GameRig rig = new GameRig();
		assertEquals(2, rig.ui.getStatus());
		int buttons = 0;
		for (int i = 0; i < rig.ui.map.getObjectCount(); i++) {
			if (rig.ui.map.getObject(i) instanceof Button3D) {
				buttons++;
			}
		}
		assertEquals(7, buttons);
		rig.frames(1000);
		// (150, 295) on the 320x480 map hits the button that starts a game; the tap also vibrates
		// for 30 ms.
		rig.tapMap(150, 295);
		assertEquals(3, rig.ui.getStatus());
		assertEquals(30, shadowOf(rig.activity.getSystemService(Vibrator.class)).getMilliseconds());
	}

	@Test
	public void sizeAndDifficultySwitchAndAreReadBackByTheNextActivity() {
		GameRig rig = new GameRig().frames(1000);
		rig.tapMap(75, 92);
		rig.tapMap(170, 92);
		assertEquals(7, Settings.getInstance().getGameSize());
		assertEquals(1, Settings.getInstance().getDifficulty());
		// These values change only in memory, so reading 7 and 1 back in a new activity shows that
		// the taps stored them and that start-up reloads them.
		Settings.getInstance().setGameSize(5);
		Settings.getInstance().setDifficulty(0);
		new GameRig();
		assertEquals(7, Settings.getInstance().getGameSize());
		assertEquals(1, Settings.getInstance().getDifficulty());
	}

	@Test
	public void movesEndOnTheirTargetsAndSavedObjectsLoadBack() throws Exception {
		GameRig rig = new GameRig().frames(1000);
		Button3D button = rig.activity.mainMenuHandler.btnNewGame;
		assertEquals(-160 + 250, button.getX(), 0f);
		button.moveTo(0, 0, 0, 2);
		button.moveTo2(20, 0, 0, 3);
		rig.ui.camera.moveTo(20, 0, 0, 3);
		rig.frames(400);
		// After 400 ms both moves have finished: the button rests 20 right of its x of 90, and the
		// camera stops at 180.
		assertEquals(110, button.getX(), 0f);
		assertFalse(rig.ui.camera.isMoving());
		assertEquals(180, rig.ui.camera.getX(), 0f);
		Resizable2DTextureObject panel = new Resizable2DTextureObject(rig.ui.map, 10, 20, 50, 30, "btn_up.png");
		panel.moveTo(0, 0, 2);
		panel.onRun(40);
		// One 40 ms step leaves the resized x at 10; the save and load below must carry the width
		// of 50 across.
		assertEquals(10, panel.getResizedX(), 1e-4f);
		StringWriter saved = new StringWriter();
		panel.saveObject(saved);
		Resizable2DTextureObject loaded = new Resizable2DTextureObject(rig.ui.map);
		loaded.loadObject(new BufferedReader(new StringReader(saved.toString())));
		assertEquals(50, loaded.getResizedDX(), 0f);
	}

	@Test
	public void backOnTheMenuFinishesButInAGameReturnsToTheMenu() {
		GameRig rig = new GameRig();
		rig.activity.play();
		rig.activity.onBackPressed();
		assertEquals(2, rig.ui.getStatus());
		assertFalse(rig.activity.isFinishing());
		// Only a back pressed on the menu finishes the activity.
		rig.activity.onBackPressed();
		assertTrue(rig.activity.isFinishing());
	}

	@Test
	public void aPauseFreezesTheGameUntilATouch() {
		GameRig rig = new GameRig();
		rig.activity.play();
		rig.frames(200);
		rig.controller.pause();
		int z = rig.activity.gameHandler.logicModel.getActualPuzzle().getZ();
		// The controller's pause runs onPause; through 5 s of frames the piece must not fall.
		rig.frames(5000);
		assertTrue(rig.ui.isPaused());
		assertEquals(z, rig.activity.gameHandler.logicModel.getActualPuzzle().getZ());
		rig.touch(MotionEvent.ACTION_DOWN, 10, 10);
		assertFalse(rig.ui.isPaused());
		rig.frames(2500);
		// 2500 ms covers one 2000 ms fall period but not two, so the piece ends exactly one cell
		// lower.
		assertEquals(z - 1, rig.activity.gameHandler.logicModel.getActualPuzzle().getZ());
	}

	@Test
	public void splashAndNextLevelMoveOnByThemselves() {
		GameRig rig = new GameRig();
		rig.activity.splash();
		rig.frames(4800);
		// The splash lasts between 4800 and 5200 ms; below, the next-level screen lasts between
		// 2800 and 3200 ms.
		assertEquals(1, rig.ui.getStatus());
		rig.frames(400);
		assertEquals(2, rig.ui.getStatus());
		rig.activity.showNextLevel();
		rig.frames(2800);
		assertEquals(6, rig.ui.getStatus());
		rig.frames(400);
		assertEquals(3, rig.ui.getStatus());
	}

	@Test
	public void theGameShowsTheBannerAndShrinksThe2DArea() {
		GameRig rig = new GameRig();
		rig.activity.play();
		rig.frames(40);
		assertEquals(View.VISIBLE, rig.activity.admobLayout.getVisibility());
		// the stand-in banner has no height, so the 50 px fallback is taken
		assertEquals(50f, Graphics2D.shiftY, 0f);
		// The 2D area is squeezed into the screen above the 50 px: on a 480 px screen, ratioY = 1
		// - 50/480, about 0.896.
		assertEquals(1f - 50f / rig.ui.getScreenDY(), Graphics2D.ratioY, 1e-6f);
		rig.activity.mainMenu();
		assertEquals(1f, Graphics2D.ratioY, 0f);
	}

	@Test
	public void theCrashHandlerWritesItsFile() {
		new GameRig();
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
				new IllegalStateException("crash"));
		File[] files = new File(Environment.getExternalStorageDirectory(), "BLOCKOUT3D").listFiles();
		// One uncaught exception must leave exactly one file in BLOCKOUT3D on external storage.
		assertEquals(1, files.length);
	}
}
