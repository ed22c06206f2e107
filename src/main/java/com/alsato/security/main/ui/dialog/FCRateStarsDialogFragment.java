/*
 * Rating dialog whose primary click first records that the rating prompt must not return, then
 * sends top raters to the app's market listing and others to feedback, logging an analytics event
 * for each path and for every start.
 */
package com.alsato.security.main.ui.dialog;

import android.app.Activity;
import android.content.SharedPreferences;

import com.tapjoy.sdk.R;
import app.ui.common.MarketLauncher;
import com.welvelix.common.ui.dialog.BaseRateStarsDialogFragment;

import base.app.core.config.RatePreferences;
import base.app.core.config.feedback.FeedbackHelper;
import base.common.core.tracking.AnalyticsTracker;

public class FCRateStarsDialogFragment extends BaseRateStarsDialogFragment {

    public static FCRateStarsDialogFragment newInstance() {
        return new FCRateStarsDialogFragment();
    }

    @Override
    public String getAppName() {
        return getString(R.string.app_name);
    }

    @Override
    public void onPrimaryButtonClick(int starCount) {
        Activity activity = getActivity();
        // With a null editor the never-show flag is not written, but the click still goes on to
        // the market or feedback step.
        SharedPreferences.Editor preferencesEditor = RatePreferences.Helper.getEditor(activity);
        if (preferencesEditor != null) {
            preferencesEditor.putBoolean("rate_never_show", true);
            preferencesEditor.apply();
        }

        // Only 5 or more stars count as top; 4 stars, for example, opens feedback.
        if (starCount >= 5) {
            MarketLauncher.openMarket(activity,
                    activity.getPackageName(),
                    null, null,
                    null);

            AnalyticsTracker.getInstance().logEvent("click_rate_stars_5", null);
        } else {
            FeedbackHelper.openFeedback(getActivity());

            AnalyticsTracker.getInstance().logEvent("click_rate_stars_not_5", null);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.getInstance().logEvent("shown_rate_stars", null);
    }
}
