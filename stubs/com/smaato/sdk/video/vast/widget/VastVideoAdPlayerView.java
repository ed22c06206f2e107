// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;

/** The view of a VAST video ad. */
public class VastVideoAdPlayerView extends FrameLayout {
    public final ProgressBar progress;

    public VastVideoAdPlayerView(Context context) {
        super(context);
        progress = new ProgressBar(context);
        progress.setVisibility(View.GONE);
        addView(progress);
    }

    public void showProgressIndicator(boolean show) {
        progress.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Lays the video view out again. */
    public static void a(VideoPlayerView view) {
        view.requestLayout();
    }

    /** Shows or hides the progress. */
    public static void c(VastVideoAdPlayerView view, boolean show) {
        view.showProgressIndicator(show);
    }

    /** Hides the progress. */
    public static void d(VastVideoAdPlayerView view) {
        view.showProgressIndicator(false);
    }
}
