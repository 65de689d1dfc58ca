// Stand-in for the AndEngine engine: the GL state handed to draw hooks; nothing is drawn, so it only records settings.
package org.andengine.opengl.util;

public class GLState {

	private boolean mDitherEnabled;

	public void enableDither() {
		this.mDitherEnabled = true;
	}
}
