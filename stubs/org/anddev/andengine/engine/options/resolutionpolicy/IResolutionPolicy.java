// AndEngine stand-in: how the camera is fitted to the view.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
