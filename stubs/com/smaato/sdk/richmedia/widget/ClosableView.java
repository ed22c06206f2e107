// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** A view with a close button. */
public class ClosableView extends FrameLayout {
    public ClosableView(Context context) {
        super(context);
    }

    /** Hears the close button. */
    public interface OnCloseClickListener {
        void onCloseClick();
    }
}
