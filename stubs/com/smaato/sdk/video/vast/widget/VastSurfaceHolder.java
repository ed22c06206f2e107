// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.video.vast.widget;

import android.view.Surface;

/** Holds the surface a video is drawn on. */
public class VastSurfaceHolder {
    /** Hears that a drawing surface is ready. */
    public interface OnSurfaceAvailableListener {
        void onSurfaceAvailable(Surface surface, int width, int height);
    }
}
