/*
 * Runs the real screens against a recording GL. Each screen switched to must draw something
 * without binding texture id -1, and a fresh surface must hand out new texture ids.
 */
package com.torrinix.blockout3d;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.torrinix.game.TextureManager;
import com.torrinix.stubs.GLStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * Each screen draws a frame with every texture that it asks for found.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawingTest {

	@Test
	public void everyScreenDrawsWithItsTextures() {
		GameRig rig = new GameRig();
		GL10 gl = rig.gl;
		List<String> calls = new ArrayList<String>();
		rig.gl = (GL10) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { GL10.class, GL11.class, GL11Ext.class }, (proxy, method, args) -> {
					calls.add(method.getName() + (method.getName().equals("glBindTexture") ? args[1] : ""));
					return method.invoke(gl, args);
				});
		Runnable[] screens = { rig.activity::mainMenu, rig.activity::play, rig.activity::scores,
				rig.activity::ads, rig.activity::splash, rig.activity::showNextLevel };
		for (Runnable screen : screens) {
			calls.clear();
			screen.run();
			rig.frames(40);
			assertFalse(calls.contains("glBindTexture-1"));
			assertTrue(calls.contains("glDrawTexfOES") || calls.contains("glDrawElements"));
		}
		// Only the last screen's calls remain here, so showNextLevel must use both the 2D texture
		// path and mesh drawing.
		assertTrue(calls.contains("glDrawTexfOES") && calls.contains("glDrawElements"));
	}

	@Test
	public void aNewSurfaceLoadsRotatedTexturesAgain() {
		GameRig rig = new GameRig();
		int old = TextureManager.instance().getRotatedTextureId(rig.gl, "btn_up.png", 1);
		rig.ui.onSurfaceCreated(rig.gl, null);
		assertNotEquals(old, TextureManager.instance().getRotatedTextureId(rig.gl, "btn_up.png", 1));
	}
}
