// Plain stand-in for the interstitial ad service (not rebuilt): it never shows an ad.
package com.appbrain;

import android.content.Context;

/** Interstitial ad service stand-in. */
public final class AppBrain {
	private static final Ads ADS = new Ads();

	private AppBrain() {
	}

	/**
	 * Does nothing: there is no service to start.
	 * @param context the caller's context (ignored)
	 */
	public static void init(Context context) {
	}

	/**
	 * Returns the ad service.
	 * @return the service, which never shows an interstitial
	 */
	public static Ads getAds() {
		return ADS;
	}

	/** The ad service of the stand-in. */
	public static final class Ads {
		private Ads() {
		}

		/**
		 * Never shows an interstitial.
		 * @param context the caller's context (ignored)
		 * @return always false: nothing was shown
		 */
		public boolean maybeShowInterstitial(Context context) {
			return false;
		}
	}
}
