// Stand-in for the AndEngine engine: the camera is stretched over the whole view, each axis on its own.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy implements IResolutionPolicy {
}
