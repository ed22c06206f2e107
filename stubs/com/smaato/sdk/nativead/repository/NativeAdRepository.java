// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.nativead.repository;

import android.graphics.Bitmap;
import android.widget.ImageView;

/** Loads native ads and their images. */
public class NativeAdRepository {
    /** Shows a downloaded ad image. */
    public static void q(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
