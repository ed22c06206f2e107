/*
 * Tries the ids in a shared RequestState in order until one loads. On success it resets index to 0
 * and forwards the ad to the provider's callback. On failure it advances index and starts a new
 * load with a fresh instance of itself. Only after the last id fails does it reset index and
 * forward that last error. For example, with three ids where the first two fail, the provider sees
 * a single onAdLoaded.
 */
package ads.appopen;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class LineItemLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {
    public final AdmobAppOpenProvider.RequestState requestState;

    public LineItemLoadCallback(final AdmobAppOpenProvider.RequestState requestState) {
        this.requestState = requestState;
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        AdmobAppOpenProvider.LOG.debug("==> [LoadAppOpenAdCallback], onAppOpenAdLoaded");
        requestState.index = 0;
        requestState.callback.onAdLoaded(appOpenAd);
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        AdmobAppOpenProvider.LOG.error("==> [LoadAppOpenAdCallback], onAppOpenAdFailedToLoad, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage(), null);
        requestState.index += 1;
        // Example: with two ids, the first failure moves index to 1 and loads the second; the
        // second failure moves it to 2, which is not below 2, so the chain ends.
        if (requestState.index < requestState.adUnitIds.length) {
            AdmobAppOpenProvider.LOG.debug("Load next line item, index: " + requestState.index);
            // Try the next line item.
            AppOpenAd.load(requestState.context, requestState.adUnitIds[requestState.index],
                    requestState.request, requestState.orientation, new LineItemLoadCallback(requestState));
        } else {
            AdmobAppOpenProvider.LOG.warn("All line items tried and failed");
            requestState.index = 0;
            requestState.callback.onAdFailedToLoad(loadAdError);
        }
    }

}
