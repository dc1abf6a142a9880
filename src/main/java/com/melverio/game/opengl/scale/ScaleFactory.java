/*
 * Reaches the single CoordinateMapper through a constant on this class.
 */
package com.melverio.game.opengl.scale;

/**
 * Shared access to the design-to-screen length mapper.
 */
public class ScaleFactory {
    public static final CoordinateMapper COORD_MAPPER = CoordinateMapper.INSTANCE;
}
