// Stand-in for the MoPub SDK (com.mopub), discontinued: the pieces the app's native ad renderer uses.
package com.mopub.nativeads;

import com.facebook.ads.NativeAdBase;

/** MoPub's Audience Network native ad adapter. */
public class FacebookNative {
    /** A native ad loaded through Audience Network; {@link #e} is the Audience Network ad. */
    public static class a extends BaseNativeAd {
        public final NativeAdBase e;

        public a(NativeAdBase e) {
            this.e = e;
        }
    }
}
