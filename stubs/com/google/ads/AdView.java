// Plain stand-in for the ad service's banner view (not rebuilt): a view that shows nothing.
package com.google.ads;

import android.app.Activity;
import android.view.View;

/** Banner view stand-in: an empty view of no size that never loads an ad. */
public class AdView extends View {
	/**
	 * Creates the empty view.
	 * @param activity the activity the view lives in
	 * @param size the banner size (ignored)
	 * @param adUnitId the ad unit (ignored)
	 */
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/**
	 * Does nothing: no ad is fetched.
	 * @param request the request (ignored)
	 */
	public void loadAd(AdRequest request) {
	}

	/** Does nothing: there is nothing to release. */
	public void destroy() {
	}
}
