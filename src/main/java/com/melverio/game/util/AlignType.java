/*
 * CENTER has no axis, so one value centres on either axis.
 */
package com.melverio.game.util;

/**
 * Horizontal (Left, CENTER, Right) and vertical (Top, CENTER, Bottom) alignment.
 */
public enum AlignType {
    Left, Right, Top, Bottom, CENTER
}
