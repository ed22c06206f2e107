/*
 * Loads and shows one Google Mobile Ads app-open ad for the AdHelper framework. doLoadAd runs a
 * chain of guards, then parses the configured unit id string as a JSON array of line-item ids. It
 * starts a load on the first id through LineItemLoadCallback, which walks the array and finally
 * reports to the inner callback here. That callback either stores the ad and its load time, or
 * hands doLoadAd to RetryPolicy. showAd checks scene policy and readiness, then attaches
 * AppOpenContentCallback, which clears appOpenAd and triggers reloads. The fields appOpenAd,
 * loadTimeMillis, orientation and isLoading are shared with those callbacks and read by isAdReady.
 */
package ads.appopen;

import android.content.Context;
import android.content.res.Configuration;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.adtiny.core.AdHelper;
import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.alsato.security.application.MainApplication;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads2.AdShowChecker;
import admodel.AdUnitConfig;
import adsmodel.AdsType;
import retry.RetryPolicy;
import base.BaseMvpActivity;
import logging.Logger2;

import org.json.JSONArray;
import org.json.JSONException;

public final class AdmobAppOpenProvider implements AdHelper.Provider {
    public static final Logger2 LOG = new Logger2("AdmobAppOpenAdProvider");
    public final Context context;
    public final AdsConfig adsSettings;
    public final AdHelper adsManager;
    @NonNull
    public final RetryPolicy retryManager;

    public AppOpenAd appOpenAd;
    public long loadTimeMillis = 0;
    /**
     * Holds the configuration orientation captured when the last load started; isAdReady rejects a
     * held ad once the device orientation differs from it.
     */
    public int orientation = Configuration.ORIENTATION_UNDEFINED;
    /**
     * Set just before a load is issued and cleared in both branches of the load callback, so a
     * second doLoadAd during a load returns early.
     */
    public boolean isLoading = false;

    public AdmobAppOpenProvider(MainApplication application, AdsConfig adsSettings) {
        this.context = application.getApplicationContext();
        this.adsSettings = adsSettings;
        adsManager = AdHelper.getInstance();
        retryManager = new RetryPolicy();
    }

    @Override
    public void pauseLoad() {
        LOG.debug("==> pauseLoadAd");
        // Only resets the retry state; a load already in flight is not cancelled and isLoading is
        // left unchanged.
        retryManager.reset();
    }

    @Override
    public void resumeLoad() {
        LOG.debug("==> resumeLoadAd");
        // Loads only when no ad is held, so a held ad that has expired or has the wrong
        // orientation does not start a load from here.
        if (appOpenAd == null) {
            loadAd();
        }
    }

    @Override
    public boolean isAdReady() {
        // All three must hold: for example, an ad loaded in portrait becomes not ready as soon as
        // the device rotates to landscape, even within the age limit.
        boolean isAdReady =
                appOpenAd != null
                        && wasLoadTimeLessThanNHoursAgo() &&
                        this.orientation == context.getResources().getConfiguration().orientation;
        return isAdReady;
    }

    @Override
    public void showAd(@NonNull BaseMvpActivity activity, @NonNull final String scene, @Nullable final AdHelper.ShowCallback callback) {
        LOG.debug("==> showAd, activity: " + activity + ", scene: " + scene);

        // The cast requires adsPolicy to be an AdShowChecker; the scene check runs before
        // readiness so a disallowed scene fails even when an ad is loaded.
        if (!((AdShowChecker) adsManager.adsPolicy).canShowAdInScene(AdsType.AppOpen, scene)) {
            LOG.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (!isAdReady()) {
            LOG.error("AppOpen Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        if (appOpenAd == null) {
            LOG.error("mAppOpenAd is null, should not be here", null);
            if (callback != null) {
                callback.onAdFailedToShow();
            }
            return;
        }

        // The local copy ties both listeners to this exact ad, even after the content callback
        // nulls or a reload replaces the field.
        final AppOpenAd appOpenAd = this.appOpenAd;
        appOpenAd.setFullScreenContentCallback(new AppOpenContentCallback(this, callback, scene, appOpenAd));

        // Check Paid
        appOpenAd.setOnPaidEventListener(new MultiCallback(this, appOpenAd, scene, 0));
        appOpenAd.show(activity);
    }

    public void doLoadAd() {
        // Also the target of RetryPolicy, so every retry passes through all the guards below
        // again.
        LOG.debug("==> doLoadAd, retriedTimes: " + retryManager.retriedCount);

        final AdUnitConfig adUnitConfig = adsManager.adUnitConfig;
        if (adUnitConfig == null) {
            return;
        }

        final String adUnitId = adUnitConfig.adUnitIds;

        if (TextUtils.isEmpty(adUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not load");
            return;
        }

        // Guards run in this order: a usable ad already held, a load in flight, app in background,
        // or policy refusal each end the call without touching isLoading.
        if (isAdReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (isLoading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isAppInForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdShowChecker) adsManager.adsPolicy).canShowAd(AdsType.AppOpen)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        String[] lineItemAdUnitIds = null;

        try {
            // A value such as ["a","b"] gives two line items tried in that order; a plain id that
            // is not a JSON array throws and falls to the catch, leaving null.
            JSONArray jsonArray = new JSONArray(adUnitId);
            lineItemAdUnitIds = new String[jsonArray.length()];
            for (int i = 0, size = lineItemAdUnitIds.length; i < size; i++) {
                lineItemAdUnitIds[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            // Not json
            LOG.error(null, e);
            lineItemAdUnitIds = null;
        }

        // An empty array "[]" parses to length 0 and is rejected here, just like non-JSON input.
        if (lineItemAdUnitIds == null || lineItemAdUnitIds.length <= 0) {
            android.support.v4.media.MapLogHelper.logDebug("Unexpected AppOpenAdUnitId format, do not load, appOpenAdUnitId: ", adUnitId, LOG);
            return;
        }

        isLoading = true;

        int currentOrientation = context.getResources().getConfiguration().orientation;
        // Rotating between loads drops the held ad before the new load starts, so a portrait ad
        // cannot be shown in landscape.
        if (currentOrientation != this.orientation) {
            appOpenAd = null;
        }
        this.orientation = currentOrientation;
        // Any value other than portrait, including undefined, requests the landscape ad format.
        final int orientation = currentOrientation == Configuration.ORIENTATION_PORTRAIT ? AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT : AppOpenAd.APP_OPEN_AD_ORIENTATION_LANDSCAPE;

        final AppOpenAd.AppOpenAdLoadCallback adLoadCallback = new AppOpenAd.AppOpenAdLoadCallback() {

            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                LOG.debug("==> onAdLoaded");
                appOpenAd = ad;
                // A success clears the retry count so the next failure starts from the first retry
                // again.
                retryManager.reset();

                isLoading = false;
                // elapsedRealtime is monotonic and keeps counting during sleep, so the age check
                // in wasLoadTimeLessThanNHoursAgo is not affected by wall-clock changes.
                loadTimeMillis = SystemClock.elapsedRealtime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                LOG.error("==> onAdLoadFailed, errCode: " + loadAdError.getCode() + ", msg: " + loadAdError.getMessage() + ", retried: " + retryManager.retriedCount, null);
                isLoading = false;

                // Reaches here only after every line item has failed; the retry reruns doLoadAd,
                // which rechecks foreground, policy and readiness.
                retryManager.retry(() -> AdmobAppOpenProvider.this.doLoadAd());
            }
        };

        // Load ad using the first line item
        RequestState requestState = new RequestState();
        // One RequestState is shared by the whole chain of LineItemLoadCallback instances; its
        // index marks the line item currently loading.
        requestState.context = context;
        requestState.adUnitIds = lineItemAdUnitIds;
        requestState.request = new AdRequest.Builder().build();
        requestState.orientation = orientation;
        requestState.callback = adLoadCallback;
        requestState.index = 0;

        // Only the first id is requested here; LineItemLoadCallback issues loads for later ids
        // after each failure.
        AppOpenAd.load(context, lineItemAdUnitIds[0], requestState.request, orientation,
                new LineItemLoadCallback(requestState));

    }

    @Override
    public void loadAd() {
        // Unlike resumeLoad, this resets retries and calls doLoadAd even when an ad is held;
        // doLoadAd then returns early if that ad is still ready.
        retryManager.reset();
        doLoadAd();
    }

    /**
     * Checks whether the ad was loaded less than 4 hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo() {
        // Example: loaded at 1,000,000 ms and checked at 15,400,000 ms gives 14,400,000, which
        // equals 4 × 3,600,000, so the ad counts as too old.
        long dateDifference = SystemClock.elapsedRealtime() - loadTimeMillis;
        long numMilliSecondsPerHour = 3600000;
        // We make sure app-open ads that are more than 4 hours old are not used.
        return (dateDifference < (numMilliSecondsPerHour * 4));
    }

    /**
     * Mutable holder passed between successive line-item loads so each callback knows the ids,
     * request, orientation, final callback and current position.
     */
    public static final class RequestState {
        public Context context;
        public String[] adUnitIds;
        public AdRequest request;
        public int orientation;
        public AppOpenAd.AppOpenAdLoadCallback callback;
        public int index = 0;
    }

}
