// Stand-in for the AndEngine engine: how the camera is fitted to the display.
package org.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
