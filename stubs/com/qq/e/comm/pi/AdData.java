// Stand-in for the GDT ad SDK's ad data of a native ad.
package com.qq.e.comm.pi;

public interface AdData {
    /** 2 is a video ad. */
    int getAdPatternType();

    <T> T getProperty(Class<T> type);

    String getTitle();

    String getDesc();

    int getECPMLevel();

    int getVideoDuration();

    interface VideoPlayer {
        int getVideoState();

        int getDuration();

        int getCurrentPosition();
    }
}
