// Stand-in for the AndEngine engine: horizontal alignment of text lines.
package org.andengine.util;

public enum HorizontalAlign {
	LEFT,
	CENTER,
	RIGHT
}
