/*
 * Callers name sounds only by SoundType; the implementation decides how they play.
 */
package com.melverio.game.sound;

/**
 * Plays effects and background music by SoundType.
 */
public interface SoundManager {

    void playSound(SoundType type);

    void resetBackground(SoundType type);

    void stopAll();

    void stopBackground(SoundType type);
}
