// Stand-in for the MoPub SDK (com.mopub), discontinued: the pieces the app's native ad renderer uses.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Creates the view of a native ad kind and fills it with an ad. */
public interface MoPubAdRenderer<T extends BaseNativeAd> {
    View createAdView(Context context, ViewGroup parent);

    void renderAdView(View view, T ad);

    boolean supports(BaseNativeAd nativeAd);
}
