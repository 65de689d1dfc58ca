// Stand-in for the AndEngine engine: the fixed orientation the activity asks for.
package org.andengine.engine.options;

import android.content.pm.ActivityInfo;

public enum ScreenOrientation {
	LANDSCAPE_FIXED(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE),
	PORTRAIT_FIXED(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

	private final int mActivityInfoScreenOrientation;

	ScreenOrientation(final int pActivityInfoScreenOrientation) {
		this.mActivityInfoScreenOrientation = pActivityInfoScreenOrientation;
	}

	/**
	 * @return the ActivityInfo.SCREEN_ORIENTATION_* value for Activity.setRequestedOrientation.
	 */
	public int getActivityInfoScreenOrientation() {
		return this.mActivityInfoScreenOrientation;
	}
}
