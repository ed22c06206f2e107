// Stand-in for Meta Audience Network (com.facebook.ads): no network; native ads carry no content.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows the media of a native ad. */
public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }
}
