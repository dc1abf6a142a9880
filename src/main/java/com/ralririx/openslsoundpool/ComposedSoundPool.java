/*
 * Sends each load and play to one of two pools. One is a Java SoundPool wrapper that is always
 * built. The other is an OpenSL pool, built only if OpenSLSoundPool.available is true at
 * construction. A sound ID from load belongs to the pool that produced it, so play must get the
 * same useLowLatency value that load got.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;

public class ComposedSoundPool {
    private OpenSLSoundPool _openslSoundPool;
    private JavaSoundPool _javaSoundPool;

    public ComposedSoundPool(int maxStreams)
    {
        _javaSoundPool = new JavaSoundPool(maxStreams);
        if(OpenSLSoundPool.available)
        {
            _openslSoundPool = new OpenSLSoundPool(maxStreams);
        }
    }

    public int load(Context context, int resId, boolean useLowLatency)
    {
        // Without an OpenSL pool, low-latency requests quietly fall back to the Java pool, so the
        // flag is a preference rather than a guarantee.
        if(useLowLatency && _openslSoundPool != null)
        {
            return _openslSoundPool.load(context,resId);
        }
        else
        {
            return _javaSoundPool.load(context,resId);
        }
    }

    public int play(int soundID, float volume, boolean useLowLatency){
        if(useLowLatency && _openslSoundPool != null)
        {
            return _openslSoundPool.play(soundID,volume);
        }
        else
        {
            return _javaSoundPool.play(soundID,volume);
        }
    }

    public void release() {
        _javaSoundPool.release();
        if(_openslSoundPool != null)
        {
            _openslSoundPool.release();
        }
    }
}
