package com.torrinix.game.resources;

import android.content.Context;

import com.torrinix.game.TextureManager;

/**
 * Resources shared by the whole game.
 */
public class GlobalResources {
	private static Context context;

	/**
	 * Keeps the context and hands it to the texture manager.
	 */
	public static void init(Context pContext) {
		context = pContext;
		TextureManager.setContext(pContext);
	}

	/**
	 * @return true in the free build, whose package name ends in ".free"
	 */
	public static boolean isFree() {
		return context.getPackageName().endsWith(".free");
	}
}
