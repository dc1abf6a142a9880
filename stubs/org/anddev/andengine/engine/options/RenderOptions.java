// AndEngine stand-in: GL render switches (kept, no GL).
package org.anddev.andengine.engine.options;

public class RenderOptions {
	private boolean mDisableExtensionVertexBufferObjects;

	public RenderOptions disableExtensionVertexBufferObjects() {
		mDisableExtensionVertexBufferObjects = true;
		return this;
	}
}
