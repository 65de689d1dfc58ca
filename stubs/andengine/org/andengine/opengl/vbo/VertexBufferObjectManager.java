// Stand-in for the AndEngine engine: vertex buffers are not used, as nothing is rendered.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
