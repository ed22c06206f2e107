/*
 * Click handler that animates the break-in alert detail screen's title bar and info panel over 300
 * ms with ease-in-out timing. It acts only while the activity's hidden flag is false, and it sets
 * the flag before starting, so later taps do nothing here. A matching end listener is attached for
 * each direction.
 */
package app.applock.listener;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;

public final class BreakInAlertDetailToggleListener implements View.OnClickListener {

    public final BreakInAlertDetailActivity activity;

    public BreakInAlertDetailToggleListener(BreakInAlertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        BreakInAlertDetailActivity breakInAlertDetailActivity = activity;

        if (!breakInAlertDetailActivity.hidden) {
            breakInAlertDetailActivity.hidden = true;

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.setDuration(300);
            animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
            if (breakInAlertDetailActivity.showBars) {
                View titleBar = breakInAlertDetailActivity.titleBar;
                // When showBars is set, the title bar slides up by its own height and the info
                // panel slides down by its own height. A 56 px bar ends at translationY -56.
                ObjectAnimator animator1 = ObjectAnimator.ofFloat(titleBar, View.TRANSLATION_Y, 0, -titleBar.getHeight());

                View infoLayout = breakInAlertDetailActivity.infoLayout;
                ObjectAnimator animator2 = ObjectAnimator.ofFloat(infoLayout, View.TRANSLATION_Y, 0, infoLayout.getHeight());
                animatorSet.playTogether(animator1, animator2);
                animatorSet.addListener(new BreakInAlertDetailHideListener(breakInAlertDetailActivity));
            } else {
                // With a single value, each animator runs from the view's current translation to
                // 0, which brings both bars back to rest.
                animatorSet.playTogether(ObjectAnimator.ofFloat(breakInAlertDetailActivity.titleBar, View.TRANSLATION_Y, new float[]{0.0f}),
                        ObjectAnimator.ofFloat(breakInAlertDetailActivity.infoLayout, View.TRANSLATION_Y, new float[]{0.0f}));
                animatorSet.addListener(new BreakInAlertDetailShowListener(breakInAlertDetailActivity));
            }

            animatorSet.start();
        }
    }
}
