package com.torrinix.game;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;
import javax.microedition.khronos.opengles.GL11Ext;

/**
 * The texture manager
 */
@SuppressLint("UseSparseArrays")
public class TextureManager {
	
	// the context associated with this manager (depends of current activity)
	private Context context;
	
	// instance of the texture manager
	static private TextureManager instance = null;
	
	// Map of TextureID
	private Map<String,Integer> textures = new HashMap<String, Integer>();
	
	// Map of TextureID
	private Map<Integer,Integer> texturesRes = new HashMap<Integer, Integer>();
	
	// Map of TextureID (4 of them one per angle)
	private Map<String,Integer[]> texturesRotated = new HashMap<String, Integer[]>();
	
	// bitmap options for loading
	static private BitmapFactory.Options sBitmapOptions = new BitmapFactory.Options();
	
	
	/**
	 * Create an instance (singleton)
	 * @return the only instance of the texture manager
	 */
	public static TextureManager instance() {
		// Created on first call, but setContext replaces it, so a reference kept across a context
		// change points to an old manager.
		if (instance == null) {
			instance = new TextureManager();
		}
		
		return instance;
	}
	
	/**
	 * Update the context
	 * @param pContext
	 */
	public static void setContext( Context pContext ) {
		// Each new context gets a fresh manager, so texture ids cached under the previous context
		// are dropped, not reused.
		instance = new TextureManager();
		instance.context = pContext;
		instance.clearBitmaps();
	}
	
	/**
	 * Clear loaded bitmaps
	 */
	public void clearBitmaps() {
		// Only the cached ids are forgotten; no GL call is made here.
		textures = new HashMap<String, Integer>();
		texturesRes = new HashMap<Integer, Integer>();
		texturesRotated = new HashMap<String, Integer[]>();
	}
	
	/**
	 * Clear and reload bitmaps
	 * @param gl
	 */
	public void reloadBitmaps( GL10 gl ) {
		// create map of textures
		textures = new HashMap<String, Integer>();
		texturesRotated = new HashMap<String, Integer[]>();
		texturesRes = new HashMap<Integer, Integer>();
		
		// The context comes from the singleton, not this object, so this works as expected only
		// when called on instance().
		AssetManager assetManager = TextureManager.instance().context.getAssets();
		String[] files;
		try {
			files = assetManager.list("");
				
			for (String file : files) {
				// Matches any asset whose name contains "jpg" or "png" after its first character;
				// each one is loaded once into the name cache.
				if (file.indexOf("jpg") > 0 || file.indexOf("png") > 0) {
					// load texture once
					TextureManager.instance().getTextureId(gl, file);
				}
			}
		} 
		catch (IOException e) {
			// listing failures are ignored
		}
	}
	
	/**
	 * Get a texture from the manager from its name, if it doesn't exist in memory it will be loaded
	 * @param gl the GL context
	 * @param textureName the texture name to return
	 * @return the openGL textureID corresponding
	 */
	public int getTextureId( GL10 gl, String textureName ) {
		// prepare the options for loading bitmaps
		sBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
		
		// A second call with the same name returns the same GL id without reading the asset again.
		if ( textures.containsKey( textureName ))
			return textures.get( textureName );
		else {
			// create the new texture		
			int[] textureArrays = new int[1];
			
			// start gen opengl textures	
			gl.glGenTextures( 1, textureArrays, 0 );	
			
			// Bind first, because the following glTexParameter and texImage2D calls apply to the
			// bound texture.
			int textureId = textureArrays[0];
			gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );

			// Needed when image is larger or smaller than original texture
			gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
			// Nearest filtering when shrunk, linear when enlarged.
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			
			// Needed to prevent image to spread on other pixels
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );
			
			InputStream is;
			Bitmap bitmap;
			try {
				is = context.getAssets().open(textureName);
				bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
				is.close();
				Log.d("getTexture ",textureName);	
			} 
			catch (IOException e) {
				e.printStackTrace();
				// A failed open deletes the new name, returns -1 and caches nothing, so the next
				// call tries again.
				gl.glDeleteTextures( 1, textureArrays, 0 );
				return -1;
			}			
			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
			
			// important : crop the texture to the bitmap useful
			int[] rect = { 0, bitmap.getHeight(), bitmap.getWidth(), - bitmap.getHeight() };
			// The crop rect is {left, bottom, width, -height}, and the negative height flips the
			// rows for the texture draw: a 64x32 bitmap gives {0, 32, 64, -32}. Recycling first is
			// fine because the rect already holds the numbers and the pixels were uploaded. The
			// cast needs gl to implement GL11.
			bitmap.recycle();
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);		
			
			// put texture in loaded textures map
			textures.put( textureName, textureId );
			
			return textureId;
		}
	}
	
	/**
	 * Get a texture from the manager from its resourceId, if it doesn't exist in memory it will be loaded
	 * @param gl the GL context
	 * @param resourceId the resource id
	 * @return the openGL textureID corresponding
	 */
	public int getTextureId( GL10 gl, int resourceId ) {
		int textureId;
		// Resource ids have their own map, so an int id and a string name never collide.
		if ( texturesRes.containsKey( resourceId ))
			return texturesRes.get( resourceId );
		else {
			// create the new texture		
			int[] textureArrays = new int[1];
			
			// start gen opengl textures	
			gl.glGenTextures( 1, textureArrays, 0 );	
			
			textureId = textureArrays[0];
			gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );
			
			// Needed to prevent image to spread on other pixels
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
			// Unlike the asset loaders, both filters are nearest here, so resource textures are
			// never smoothed when scaled.
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_NEAREST );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );
	        
			// Needed when image is larger or smaller than original texture
			gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );
	 
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resourceId);

			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmap, 0 );
			
			// important : crop the texture to the bitmap useful
			int[] rect = { 0, bitmap.getHeight(), bitmap.getWidth(), - bitmap.getHeight() };
			bitmap.recycle();
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);
			
			bitmap.recycle();
			// put texture in loaded textures map
			texturesRes.put( resourceId, textureId );
		}
		return textureId;
	}
	
	/**
	 * Get a rotated texture from the manager from its name, if it doesn't exist in memory it will be loaded
	 * @param gl the GL context
	 * @param textureName the texture name to return
	 * @param direction the rotation in quarter turns
	 * @return the openGL textureID corresponding
	 */
	public int getRotatedTextureId( GL10 gl, String textureName, int direction ) {
		// prepare the options for loading bitmaps
		sBitmapOptions.inPreferredConfig = Bitmap.Config.ARGB_4444;
		
		// direction indexes a four-slot array, so it must be 0 to 3; each quarter turn is cached
		// as its own GL texture.
		if ( texturesRotated.containsKey( textureName ) && ( texturesRotated.get( textureName )[direction] != null ))
			return texturesRotated.get( textureName )[direction];
		else {
			// create the new texture		
			int[] textureArrays = new int[1];
			
			// The four-slot entry exists before loading, so the final store into [direction]
			// always finds an array.
			if ( !texturesRotated.containsKey( textureName )) {
				Integer[] newText = { null, null, null, null };
				texturesRotated.put( textureName, newText );
			}
			
			// start gen opengl textures	
			gl.glGenTextures( 1, textureArrays, 0 );				
			
			int textureId = textureArrays[0];
			gl.glBindTexture( GL10.GL_TEXTURE_2D, textureId );

			// Needed when image is larger or smaller than original texture
			gl.glTexEnvf( GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_REPLACE );

			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR );
			
			// Needed to prevent image to spread on other pixels
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE );
			gl.glTexParameterf( GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE );
			
			InputStream is;
			// create bitmap from assets, rotate it and then load texture 
			Bitmap bitmap;
			Bitmap bitmapRotated;
			try {
				is = context.getAssets().open(textureName);
				bitmap = BitmapFactory.decodeStream(is, null, sBitmapOptions);
				is.close();
				
				int dx = bitmap.getWidth();
				int dy = bitmap.getHeight();
				
				// create the texture rotation matrix
				Matrix mat = new Matrix();
				// direction 1 rotates 90 degrees, direction 3 rotates 270.
				mat.postRotate( 90 * direction );
				// At 90 or 270 degrees width and height swap, so 64x32 becomes 32x64.
				bitmapRotated = Bitmap.createBitmap( bitmap, 0, 0, dx, dy, mat, true );
				Log.d("getTexture ",textureName);	
			} 
			catch (IOException e) {
				e.printStackTrace();
				gl.glDeleteTextures( 1, textureArrays, 0 );
				return -1;
			}			
			GLUtils.texImage2D( GL10.GL_TEXTURE_2D, 0, bitmapRotated, 0 );
			
			// important : crop the texture to the bitmap useful
			int[] rect = { 0, bitmapRotated.getHeight(), bitmapRotated.getWidth(), - bitmapRotated.getHeight() };
			
			// The crop rect was taken from the rotated bitmap so that the swapped size is used.
			bitmap.recycle();
			bitmapRotated.recycle();
			((GL11) gl).glTexParameteriv(GL10.GL_TEXTURE_2D, GL11Ext.GL_TEXTURE_CROP_RECT_OES, rect, 0);			
			
			// put texture in loaded textures map
			texturesRotated.get( textureName )[direction] = textureId;
			
			return textureId;
		}
	}
}
