/*
 * Shows a native ad inside a task-result card. The constructor inflates a placeholder, an ad
 * container and a hidden remove-ads button. load records a start time and asks AdsManager for a
 * native ad, with showAd as the callback. showAd needs card data already set through setData,
 * reads the placement from it, lets remote config decide the remove-ads button, and may hold
 * rendering until a second after load began. doShowAd swaps the placeholder for the ad, and
 * destroy releases the presenter.
 */
package com.alsato.security.common.taskresult.view;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.adsdk.core.AdsManager;
import device.AppUtils;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.taskresult.model.AdsCardData;
import com.alsato.security.main.ui.activity.FCLicenseUpgradeActivity;
import common.Logger;
import configkey.ConfigKey;
import remoteconfig.ConfigObject;
import remoteconfig.ConfigReader;
import com.platform.core.config.RemoteConfigHelper;

public class AdsCardView extends TaskResultCardView<AdsCardData> {

    private static final Logger gDebug = Logger.create(AdsCardView.class);
    /**
     * Minimum milliseconds between the start of load and the ad appearing when the delay option is
     * on; showAd tests against the same 1000 value.
     */
    private static final int DELAY_TO_SHOW_AD_MS = 1000;

    private final Context mContext;

    private AdsManager.NativeAdPresenter mNativeAdPresenter;

    private ViewGroup mAdPlaceHolder;
    private ViewGroup mAdContainer;

    private View mRemoveAdView;
    /**
     * Elapsed-realtime timestamp taken in load; 0 before load and after destroy.
     */
    private long mTimeWhenStartLoad = 0;

    public AdsCardView(Context context) {
        this(context, null);
    }

    public AdsCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdsCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        View contentView = View.inflate(mContext, R.layout.view_task_result_ads_card_view, null);
        mAdContainer = contentView.findViewById(R.id.v_ad_container);
        mAdPlaceHolder = contentView.findViewById(R.id.v_ad_placeholder);
        mRemoveAdView = contentView.findViewById(R.id.remove_ads_view);
        // Tapping the remove-ads button opens the license upgrade page, tagged with this card as
        // the source.
        mRemoveAdView.setOnClickListener(v -> {
            if (AdsCardView.this.mContext != null) {
                FCLicenseUpgradeActivity.showLicenseUpgradePage(AdsCardView.this.mContext, "AdsCardView");
            }
        });
        mRemoveAdView.setVisibility(GONE);
        addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void destroy() {
        mTimeWhenStartLoad = 0;

        if (mNativeAdPresenter != null) {
            mNativeAdPresenter.destroy();
        }
    }

    @Override
    public void load() {
        // elapsedRealtime is a monotonic clock that wall-clock changes don't shift, so the wait
        // computed in showAd stays correct.
        mTimeWhenStartLoad = SystemClock.elapsedRealtime();
        mNativeAdPresenter =
                AdsManager.getInstance().loadNativeAd(AdsCardView.this::showAd);
    }

    public void showAd() {
        // Nothing is shown when the card lives in an Activity that is finishing; any other context
        // goes ahead.
        if (mContext != null &&
                !(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            AdsCardData adData = getData();
            if (adData == null) {
                throw new IllegalStateException("Data is not set.");
            }

            View removeAdView = mRemoveAdView;
            String placement = adData.placement;
            // Remote config decides per placement whether the remove-ads button is shown
            RemoteConfigHelper configHelper = RemoteConfigHelper.getInstance();
            ConfigKey configKey = configHelper.createKey("ads", "ConfigTiny");
            ConfigObject configObject = configHelper.getConfigObject(configKey, null);
            boolean show;
            // With no config object the button stays hidden.
            if (configObject == null) {
                show = false;
            } else {
                // Looks up ShowRemoveAdsButton, then the placement; non-string values become
                // strings, and a missing value becomes null, which the parser turns into the
                // default false.
                String[] path = {"ShowRemoveAdsButton", placement};
                ConfigReader reader = configObject.reader;
                Object value = reader.getValue(configObject.data, path);
                String valueString;
                if (value instanceof String) {
                    valueString = (String) value;
                } else if (value != null) {
                    valueString = String.valueOf(value);
                } else {
                    valueString = null;
                }
                show = reader.valueParser.parseBoolean(valueString, false);
            }
            removeAdView.setVisibility(show ? VISIBLE : GONE);

            // With the delay option on and load started at 5000 ms, an ad ready at 5300 ms is
            // posted 1000 - 300 = 700 ms later, so it appears about a second after load began; at
            // 6200 ms (1200 elapsed) it shows at once, as it does whenever the option is off.
            long now = SystemClock.elapsedRealtime();
            RemoteConfigHelper delayConfigHelper = RemoteConfigHelper.getInstance();
            // Optionally hold the ad back until a minimum time has passed since loading started
            if (delayConfigHelper.getBoolean(delayConfigHelper.createKey("ads", "DelayToShowTaskResultNativeAd"), false) &&
                    (now - mTimeWhenStartLoad <= 1000)) {
                postDelayed(() -> {
                    // Checked again because the Activity may start finishing during the wait.
                    if (!(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
                        doShowAd(adData.placement);
                    }

                }, DELAY_TO_SHOW_AD_MS - (now - mTimeWhenStartLoad));
            } else {
                doShowAd(adData.placement);
            }
        }
    }

    private void doShowAd(String placement) {
        mAdPlaceHolder.setVisibility(View.GONE);
        mNativeAdPresenter.showAd(mAdContainer, AppUtils.createNativeAdViewConfig(),
                placement, new AdsManager.ShowAdCallback() {
                    @Override
                    public void onAdFailedToShow() {
                        gDebug.log("==> onAdFailedToShow", null);

                        // A failed ad hides the entire card rather than leaving an empty slot.
                        setVisibility(GONE);
                    }
                });
    }
}
