/*
 * Wraps a native pool handle. The static block tries once to load the native library and records
 * the result in available. The constructor creates the handle, and load, play and release pass it
 * to the native calls.
 */
package com.ralririx.openslsoundpool;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

/**
 * Low-latency pool backed by the native OpenSL ES library. available tells whether that library
 * could be loaded; without it ComposedSoundPool and SoundPoolFactory use the Java pool.
 */
public class OpenSLSoundPool implements ISoundPool {

    public static final boolean available;

    static {
        boolean loaded;
        try {
            System.loadLibrary("openslsoundpool");
            loaded = true;
        } catch (Throwable e) {
            loaded = false;
        }
        available = loaded;
    }

    /**
     * Native pool handle; it is 0 after release, which play and release both check.
     */
    private long _handle;

    public OpenSLSoundPool(int maxStreams) {
        _handle = nativeCreate(maxStreams);
    }

    public int load(Context context, int resId) {
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(resId);
        try {
            // Passes the file descriptor with its offset and length, because a raw resource can
            // sit inside the package file.
            return nativeLoad(_handle, afd.getParcelFileDescriptor().getFd(), afd.getStartOffset(), afd.getLength());
        } finally {
            try {
                // The descriptor is closed once nativeLoad returns, whether it succeeded or not.
                afd.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public int play(int id, float volume) {
        // A released pool plays nothing and answers 0.
        if (_handle == 0)
            return 0;
        return nativePlay(_handle, id, volume);
    }

    public void release() {
        if (_handle != 0) {
            nativeRelease(_handle);
            _handle = 0;
        }
    }

    private static native long nativeCreate(int maxStreams);

    private static native int nativeLoad(long handle, int fd, long offset, long length);

    private static native int nativePlay(long handle, int id, float volume);

    private static native void nativeRelease(long handle);
}
