/*
 * Stand-in for the Google Mobile Ads SDK's banner view. Ad services are not rebuilt here: it is an
 * empty view that a layout inflates, and it fetches nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	private static final String TAG = "AdView";

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "banner requested");
	}

	public void pause() {
	}

	public void resume() {
	}

	public void destroy() {
	}
}
