/*
 * Wraps Android's SoundPool on the music stream, allowing up to maxStreams sounds at once and
 * loading each resource at priority 1.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

public class JavaSoundPool implements ISoundPool {
    SoundPool pool;

    public JavaSoundPool(int maxStreams){
        pool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
    }

    public int load(Context context, int resId) {
        return pool.load(context,resId,1);
    }

    public int play(int id, float volume){
        // After release the pool is null, so play returns 0, the same value SoundPool gives for a
        // failed play.
        if(pool == null)
            return 0;

        // Same volume on both channels, no looping, normal rate.
        return pool.play(id, volume, volume, 0, 0, 1.0f);
    }

    public void release() {
        pool.release();
        pool = null;
    }
}
