/*
 * Passed when a texture builds its vertex arrays, choosing how the quad scales.
 */
package com.melverio.game.opengl.scale;

/**
 * FitScreen stretches each axis to the screen; KeepRatio scales both axes by the smaller factor.
 */
public enum ScaleType {
    FitScreen, KeepRatio
}
