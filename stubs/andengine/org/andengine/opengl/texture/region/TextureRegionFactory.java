// Stand-in for the AndEngine engine: base of the project's region factory (no members are called).
package org.andengine.opengl.texture.region;

public class TextureRegionFactory {
}
