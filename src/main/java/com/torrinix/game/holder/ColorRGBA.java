package com.torrinix.game.holder;

/**
 * A colour with red, green, blue and alpha parts from 0 to 1.
 */
public class ColorRGBA {
	/** Opaque white. */
	public static final ColorRGBA WHITE = new ColorRGBA(1f, 1f, 1f, 1f);
	/** Half transparent grey, for see-through meshes. */
	public static final ColorRGBA GREY_TRANSPARENT = new ColorRGBA(0.5f, 0.5f, 0.5f, 0.5f);
	/** Opaque greys from light to dark. */
	public static final ColorRGBA GREY1 = new ColorRGBA(0.8f, 0.8f, 0.8f, 1f);
	/** Opaque grey. */
	public static final ColorRGBA GREY2 = new ColorRGBA(0.65f, 0.65f, 0.65f, 1f);
	/** Opaque grey. */
	public static final ColorRGBA GREY3 = new ColorRGBA(0.5f, 0.5f, 0.5f, 1f);
	/** Opaque grey. */
	public static final ColorRGBA GREY4 = new ColorRGBA(0.35f, 0.35f, 0.35f, 1f);
	/** Opaque grey. */
	public static final ColorRGBA GREY5 = new ColorRGBA(0.2f, 0.2f, 0.2f, 1f);

	/** Red part. */
	public float r;
	/** Green part. */
	public float g;
	/** Blue part. */
	public float b;
	/** Alpha part, 1 for opaque. */
	public float a;

	/**
	 * Creates a colour.
	 */
	public ColorRGBA(float r, float g, float b, float a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}
}
