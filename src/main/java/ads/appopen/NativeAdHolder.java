package ads.appopen;

import android.os.Handler;
import android.os.Looper;

import com.adtiny.core.AdHandlers;
import com.adtiny.core.AdHelper;
import com.google.android.gms.ads.nativead.NativeAd;

import adsmodel.AdsType;
import logging.Logger2;
import retry.RetryPolicy;

/**
 * Keeps one loaded AdMob native ad ready and hands it to the next waiting request (see
 * {@link ActionDispatcher#onNativeAdLoaded}). Loading is allowed only when the ads policy allows
 * native ads; with the ad SDK stand-in the load delivers a placeholder ad on the main thread.
 */
public final class NativeAdHolder implements AdHandlers.RewardedProvider {
    public static final Logger2 LOG = new Logger2("NativeAdHolder");

    public final RetryPolicy retryPolicy = new RetryPolicy();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public NativeAd nativeAd;
    public boolean isLoading;

    /** Loads again when the retry delay is over. */
    public static final class RetryCallback implements RetryPolicy.Callback {
        public final NativeAdHolder this$0;

        public RetryCallback(NativeAdHolder holder) {
            this.this$0 = holder;
        }

        @Override
        public void onRetry() {
            this$0.loadAd();
        }
    }

    public void loadAd() {
        if (nativeAd != null) {
            LOG.debug("Skip loading, already loaded");
            return;
        }
        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }
        AdHelper adHelper = AdHelper.getInstance();
        if (!adHelper.canShow(AdsType.Native, null)) {
            LOG.debug("Skip loading, should not load");
            return;
        }
        isLoading = true;
        NativeAd.OnNativeAdLoadedListener listener = new ActionDispatcher(this, 0);
        handler.post(() -> listener.onNativeAdLoaded(new NativeAd()));
    }
}
