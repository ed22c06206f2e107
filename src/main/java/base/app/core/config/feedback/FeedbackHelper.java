package base.app.core.config.feedback;

import android.app.Activity;

import device.AppUtils;

/** Opens the feedback e-mail. */
public class FeedbackHelper {

    public static void openFeedback(Activity activity) {
        if (activity instanceof androidx.fragment.app.FragmentActivity) {
            AppUtils.sendFeedbackEmail((androidx.fragment.app.FragmentActivity) activity);
        }
    }
}
