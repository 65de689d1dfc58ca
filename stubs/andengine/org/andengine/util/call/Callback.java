// Stand-in for the AndEngine engine: a callback with one value.
package org.andengine.util.call;

public interface Callback<T> {

	void onCallback(T pCallbackValue);
}
