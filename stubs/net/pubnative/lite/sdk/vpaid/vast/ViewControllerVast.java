// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid.vast;

import android.view.View;

/** Controls a video ad's view: a tap on the sound button mutes or unmutes it. */
public class ViewControllerVast {
    public boolean muted;

    /** A tap on the sound button. */
    public static void b(ViewControllerVast controller, View clicked) {
        controller.muted = !controller.muted;
    }
}
