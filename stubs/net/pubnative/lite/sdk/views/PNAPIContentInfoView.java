// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/** The small "i" content-info mark of an ad; tapping it expands a short text. */
public class PNAPIContentInfoView extends TextView {
    public boolean expanded;

    public PNAPIContentInfoView(Context context) {
        super(context);
        setText("i");
    }

    public void openLayout() {
        expanded = true;
        setText("Ad info");
    }

    public void closeLayout() {
        expanded = false;
        setText("i");
    }

    /** A tap on the mark: expands it, or closes it when it is expanded. */
    public static void a(PNAPIContentInfoView view, View clicked) {
        if (view.expanded) {
            view.closeLayout();
        } else {
            view.openLayout();
        }
    }

    /** A tap on the expanded text: closes it. */
    public static void b(PNAPIContentInfoView view, View clicked) {
        view.closeLayout();
    }

    /** A tap on the close part: closes it. */
    public static void c(PNAPIContentInfoView view, View clicked) {
        view.closeLayout();
    }
}
