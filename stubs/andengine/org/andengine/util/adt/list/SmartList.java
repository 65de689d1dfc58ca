// Stand-in for the AndEngine engine: a plain list type.
package org.andengine.util.adt.list;

import java.util.ArrayList;

public class SmartList<T> extends ArrayList<T> {

	private static final long serialVersionUID = 1L;
}
