/*
 * The contract the sound pools share: load a raw resource to get an id, play by that id, and
 * release when done.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;

/**
 * A pool of short sounds: load returns an id, play starts it at a volume.
 */
public interface ISoundPool {

    int load(Context context, int resId);

    int play(int id, float volume);

    void release();
}
