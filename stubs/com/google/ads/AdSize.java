// Plain stand-in for the ad service's banner size (not rebuilt).
package com.google.ads;

/** Banner size stand-in; carries no data. */
public final class AdSize {
	/** The standard banner size. */
	public static final AdSize BANNER = new AdSize();

	private AdSize() {
	}
}
