// Stand-in for the AndEngine engine: base of the project's buildable-atlas region factory (no members are called).
package org.andengine.opengl.texture.atlas.buildable;

public class BuildableTextureAtlasTextureRegionFactory {
}
