package com.torrinix.blockout3d;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import com.torrinix.blockout3d.free.R;
import com.torrinix.game.GameUI;
import com.torrinix.game.Graphics2D;
import com.torrinix.stubs.GLStandIn;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

/**
 * Plays the host for the tests: starts the activity and makes the GL thread's calls.
 */
class GameRig {
	final ActivityController<Blockout3DActivity> controller;
	final Blockout3DActivity activity;
	final GameUI ui;
	GL10 gl = GLStandIn.create();

	GameRig() {
		controller = Robolectric.buildActivity(Blockout3DActivity.class).setup();
		activity = controller.get();
		ui = activity.findViewById(R.id.newgame);
		ui.onSurfaceCreated(gl, null);
		ui.onSurfaceChanged(gl, ui.getWidth(), ui.getHeight());
	}

	/** Runs frames 40 ms apart for about ms milliseconds. */
	GameRig frames(long ms) {
		for (long t = 0; t < ms; t += 40) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			ui.onDrawFrame(gl);
		}
		return this;
	}

	/** Sends a touch at screen pixels. */
	void touch(int action, float x, float y) {
		ui.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	/** Taps the point (x, y) of the 320x480 map. */
	void tapMap(float x, float y) {
		float sx = x * ui.map.getResizeRatioX() * Graphics2D.ratioX + Graphics2D.shiftX;
		float sy = ui.getHeight() - (y * ui.map.getResizeRatioY() * Graphics2D.ratioY + Graphics2D.shiftY);
		touch(MotionEvent.ACTION_DOWN, sx, sy);
		touch(MotionEvent.ACTION_UP, sx, sy);
		frames(40);
	}
}
