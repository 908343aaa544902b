package com.torrinix.blockout3d;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import com.torrinix.blockout3d.free.R;
import com.torrinix.blockout3d.model.BlockoutModel;
import com.torrinix.game.GameUI;
import com.torrinix.stubs.GLStandIn;

import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Robolectric hosts the activity and this class plays the GL thread for some seconds. */
@RunWith(RobolectricTestRunner.class)
public class Blockout3DRun {
	/**
	 * Labels indexed by the number getStatus returns, so every status reached must lie in 0 to 11.
	 */
	private static final String[] SCREENS = { "", "splash", "main menu", "game", "", "game", "next level",
			"game over", "", "scores", "game", "more games" };

	/** Starts the game and runs 10 s of frames, 40 ms apart. */
	@Test
	public void run() {
		Blockout3DActivity activity = Robolectric.buildActivity(Blockout3DActivity.class).setup().get();
		GameUI view = activity.findViewById(R.id.newgame);
		GL10 gl = GLStandIn.create();
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, view.getWidth(), view.getHeight());
		int status = 0;
		// 250 frames at 40 ms each give the 10 s; frame 50 prints as 2.0 s.
		for (int frame = 1; frame <= 250; frame++) {
			view.onDrawFrame(gl);
			if (view.getStatus() != status) {
				status = view.getStatus();
				System.out.println("screen " + status + ": " + SCREENS[status]);
			}
			if (status == 2 && frame % 50 == 0) {
				BlockoutModel well = activity.mainMenuHandler.blockout;
				int piece = 0, landed = 0;
				for (int x = 0; x < well.getDX(); x++)
					for (int y = 0; y < well.getDY(); y++)
						for (int z = 0; z < well.getDZ(); z++) {
							// 0 marks a cell of the falling piece and 1 a landed cube; other
							// values count as neither.
							int cell = well.getPixel(x, y, z);
							piece += cell == 0 ? 1 : 0;
							landed += cell == 1 ? 1 : 0;
						}
				System.out.println(frame * 40 / 1000.0 + " s: demo well, " + piece + " cubes falling, "
						+ landed + " landed");
			}
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(40));
		}
	}
}
