/*
 * Animation listener that, once its animation ends, moves the guide activity to guide step 3
 * through the activity's static showGuideStep method.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;

public final class GuideStep3Listener extends AnimatorListenerAdapter {

    public final TelsaRaGuideActivity activity;

    public GuideStep3Listener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TelsaRaGuideActivity.showGuideStep(activity, 3);
    }

}
