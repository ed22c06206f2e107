/*
 * Loads rewarded ads on demand and keeps one ad instance. loadAd resets the retry count and calls
 * doLoadAd, while retries scheduled by the load listener call doLoadAd directly, so the count
 * keeps growing across failures until a success or an explicit load or pause resets it. doLoadAd
 * returns early unless every guard passes, and the loading flag it sets is cleared by the listener
 * on either outcome.
 */
package app.ads;

import android.app.Activity;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.adtiny.core.AdHelper;
import com.adtiny.core.AdsAppStateController;
import com.adtiny.core.AdsConfig;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

import adpolicy.AdLoadPolicy;
import com.adtiny.core.ActivityTracker;
import adsmodel.AdsType;
import retry.RetryPolicy;
import logging.Logger2;

public final class RewardedAdProvider implements AdHelper.AdProvider {
    public static final Logger2 LOG = new Logger2("MaxRewardedAdProvider");
    public final com.adtiny.core.AdsConfig module;
    public final AdHelper mediator;
    @NonNull
    public final RetryPolicy retryPolicy;
    /**
     * Null until a request is created; resumeLoadAd uses null to decide whether a load is needed
     * at all.
     */
    public MaxRewardedAd rewardedAd;
    public boolean loading = false;

    public RewardedAdProvider(com.adtiny.core.AdsConfig module) {
        this.module = module;
        mediator = AdHelper.getInstance();
        retryPolicy = new RetryPolicy();
    }

    @Override
    public void pauseLoadAd() {
        LOG.debug("==> pauseLoadAd");
        // Only the retry count is reset; a request already in flight is not cancelled and may
        // still finish.
        retryPolicy.reset();
    }

    @Override
    public void resumeLoadAd() {
        LOG.debug("==> resumeLoadAd");
        if (rewardedAd == null) {
            loadAd();
        } else {
            LOG.debug("mMaxRewardedAd exists, skip this time resumeLoadAd");
        }
    }

    @Override
    public void loadAd() {
        // The retry count is reset so that an explicit load starts from zero.
        retryPolicy.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        LOG.debug("==> doLoadAd, retriedTimes: " + retryPolicy.retriedTimes);
        if (mediator.config == null) {
            return;
        }

        if (TextUtils.isEmpty((CharSequence) null)) {
            LOG.debug("RewardedAdUnitId is empty, do not load");
            return;
        }

        // An ad that is already ready is kept rather than replaced by a new request.
        if (rewardedAd != null && rewardedAd.isReady()) {
            LOG.debug("Skip loading, already loaded");
            return;
        }

        if (loading) {
            LOG.debug("Skip loading, already loading");
            return;
        }

        if (!AdsAppStateController.isForeground()) {
            LOG.debug("Skip loading, not foreground");
            return;
        }

        if (!((AdLoadPolicy) mediator.callback).shouldLoad(AdsType.RewardedVideo)) {
            LOG.debug("Skip loading, should not load");
            return;
        }

        // The request is tied to the activity currently held by the tracker, so no load happens
        // without one.
        Activity activity = ActivityTracker.getInstance().heldActivity;
        if (activity == null) {
            LOG.debug("HeldActivity is empty, do not load");
            return;
        }

        // Set before the request starts so that calls made while it is in flight return at the
        // loading guard.
        loading = true;
        rewardedAd = MaxRewardedAd.getInstance(null, activity);
        // A fresh listener is attached to each request, and it reports back to this provider.
        rewardedAd.setListener(new RewardedAdLoadListener(this));
        rewardedAd.loadAd();
    }

    /**
     * Implements the display and reward callbacks as final no-ops, so subclasses can handle only
     * the load success and failure callbacks.
     */
    public static abstract class RewardedAdListenerBase implements MaxRewardedAdListener {
        @Override
        public final void onAdDisplayed(MaxAd maxAd) {
        }

        @Override
        public final void onAdHidden(MaxAd maxAd) {
        }

        @Override
        public final void onAdClicked(MaxAd maxAd) {
        }

        @Override
        public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        }

        @Override
        public final void onRewardedVideoStarted(MaxAd maxAd) {
        }

        @Override
        public final void onRewardedVideoCompleted(MaxAd maxAd) {
        }

        @Override
        public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
        }
    }
}
