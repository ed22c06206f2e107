// Stand-in for the Smaato SDK (com.smaato.sdk): no network; only what the app's code calls.
package com.smaato.sdk.richmedia.mraid.presenter;

/** A callback of the MRAID ad presenter. */
public class MraidPresenterImpl$a {
    public final MraidPresenterImpl this$0;

    public MraidPresenterImpl$a(MraidPresenterImpl presenter) {
        this.this$0 = presenter;
    }
}
