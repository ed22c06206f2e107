// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.vastplayer;

import android.view.Surface;
import java.util.ArrayList;

/** The state of a video player. */
public class b {
    public final VideoPlayer a;
    /** The video view, or null. */
    public Object e;
    /** The listeners of the player. */
    public final ArrayList<a_2> g = new ArrayList<>();
    public Surface surface;

    public b(VideoPlayer player) {
        this.a = player;
    }

    /** Hears the video's progress. */
    public interface a_2 {
        void onVideoResumed();

        void onVideoPaused();

        void onVideoSkipped();

        void onVideoCompleted();

        void onVideoError();
    }
}
