// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.vastplayer;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.FrameLayout;

/** The view a video plays in. */
public class VideoPlayerView extends FrameLayout {
    public boolean muted;

    public VideoPlayerView(Context context) {
        super(context);
    }

    /** Passes a touch to {@code detector}. */
    public static boolean a(GestureDetector detector, View view, MotionEvent event) {
        return detector.onTouchEvent(event);
    }

    /** Hands {@code surface} to {@code player}. */
    public static void b(Surface surface, b player) {
        player.surface = surface;
    }

    /** Lays the view out again. */
    public static void h(VideoPlayerView view) {
        view.requestLayout();
    }

    /** Shows or hides the view. */
    public static void k(VideoPlayerView view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** A tap on the sound button mutes or unmutes. */
    public static void l(VideoPlayerView view, View clicked) {
        view.muted = !view.muted;
    }
}
