// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.nativead.view;

import android.view.View;
import android.view.ViewGroup;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

/** Renders native ads. */
public class RendererHelper {
    /** Puts {@code view} into {@code content}. */
    public static void a(View view, RichMediaAdContentView content) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        content.removeAllViews();
        content.addView(view);
    }

    /** A tap on {@code clicked} runs {@code action}. */
    public static void b(View clicked, Runnable action) {
        action.run();
    }
}
