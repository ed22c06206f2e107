// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.models;

import android.view.View;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

/** A HyBid ad; holds the click handling of its content-info mark. */
public class Ad {
    /** A tap on the content-info mark with the default action (expand). */
    public static void a(PNAPIContentInfoView infoView, View clicked) {
        c(infoView, ContentInfoIconAction.EXPAND, clicked);
    }

    /** A tap on the content-info mark: expand toggles it, open shows the info at once. */
    public static void c(PNAPIContentInfoView infoView, ContentInfoIconAction action, View clicked) {
        if (action == ContentInfoIconAction.OPEN) {
            infoView.openLayout();
        } else {
            PNAPIContentInfoView.a(infoView, clicked);
        }
    }
}
