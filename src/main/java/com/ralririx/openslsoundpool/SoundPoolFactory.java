/*
 * Returns the OpenSL pool when OpenSLSoundPool.available is set and the Java SoundPool otherwise,
 * printing which one to standard error.
 */
package com.ralririx.openslsoundpool;

public class SoundPoolFactory {
    public static ISoundPool getSoundPool(int maxSteams)
    {
        if(OpenSLSoundPool.available)
        {
            System.err.println("OpenSLSoundPool");
            return new OpenSLSoundPool(maxSteams);
        }
        System.err.println("JavaSoundPool");
        return new JavaSoundPool(maxSteams);
    }

}
