// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.core.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/** The small watermark button of an ad. */
public class WatermarkImageButton extends ImageButton {
    public WatermarkImageButton(Context context) {
        super(context);
    }

    /** A tap on the watermark: it hides itself. */
    public static void a(WatermarkImageButton button, View clicked) {
        button.setVisibility(View.GONE);
    }
}
