// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.vastplayer;

/** Plays a VAST video ad. */
public class VastVideoPlayer {
    /** Hears what happens to a VAST video ad. */
    public interface EventListener {
        void onAdClick();

        void onVideoImpression();

        void onPaused();

        void onSkipped();

        void onComplete();

        void onCompanionShown();

        void onMute();

        void onUnmute();
    }
}
