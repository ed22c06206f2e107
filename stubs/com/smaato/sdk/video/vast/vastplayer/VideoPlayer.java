// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.vastplayer;

/** Plays a video. */
public interface VideoPlayer {
    void stop();

    void release();
}
