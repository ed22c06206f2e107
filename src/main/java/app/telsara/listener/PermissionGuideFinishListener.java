/*
 * Closes the notification permission guide activity only once the animation it listens to has
 * ended, so the screen stays up for the whole animation.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.telsara.ui.activity.NotificationPermissionEnableGuideActivity;

public final class PermissionGuideFinishListener extends AnimatorListenerAdapter {

    public final NotificationPermissionEnableGuideActivity activity;

    public PermissionGuideFinishListener(NotificationPermissionEnableGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        activity.finish();
    }

}
