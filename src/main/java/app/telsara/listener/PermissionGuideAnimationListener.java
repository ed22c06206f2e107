/*
 * When its animation ends, posts a DelayedStepRunnable, built with this listener and the value 15,
 * to the guide view's queue so it runs on a later pass of the UI thread.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.telsara.ui.activity.NotificationPermissionEnableGuideActivity;

public final class PermissionGuideAnimationListener extends AnimatorListenerAdapter {

    public final NotificationPermissionEnableGuideActivity activity;

    public PermissionGuideAnimationListener(NotificationPermissionEnableGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.guideView.post(new androidx.core.widget.DelayedStepRunnable(this, 15));
    }

}
