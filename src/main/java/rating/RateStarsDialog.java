/*
 * Star-rating dialog titled with the app name. Once any rating is picked, it records that the
 * prompt should not show again. It then sends 5-star raters to the app's market page and all
 * others to a feedback email. An analytics event is logged for each path and whenever the dialog
 * starts.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;

import analytics.AnalyticsManager;
import app.ui.common.MarketLauncher;
import com.inmobi.ads.R;
import com.welvelix.common.ui.dialog.BaseRateStarsDialogFragment;
import device.AppUtils;

public class RateStarsDialog extends BaseRateStarsDialogFragment {

    @Override
    public final String getDialogTitle() {
        return getString(R.string.app_name);
    }

    @Override
    public void onRateSelected(int rate) {
        Context activity = getActivity();
        SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        // The flag is set before branching, so the prompt is suppressed whatever rating was
        // chosen.
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean("rate_never_show", true);
            editor.apply();
        }

        // Only a rating of 5 or more opens the market; for example, 4 leads to the feedback email.
        if (rate >= 5) {
            MarketLauncher.openMarket(activity, activity.getPackageName(), null, null, null);
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_5", null);
        } else {
            AppUtils.sendFeedbackEmail(getActivity());
            AnalyticsManager.getInstance().sendEvent("click_rate_stars_not_5", null);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();

        // Sent after super.onStart so it is counted each time the dialog becomes visible.
        AnalyticsManager.getInstance().sendEvent("shown_rate_stars", null);
    }
}
