// Stand-in for the MoPub SDK (com.mopub), discontinued: the pieces the app's native ad renderer uses.
package com.mopub.nativeads;

/** A loaded MoPub native ad. */
public abstract class BaseNativeAd {
}
