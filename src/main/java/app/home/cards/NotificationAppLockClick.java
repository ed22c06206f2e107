/*
 * Handles a card click by type. 0 opens BindNotificationDialogActivity, and any other value starts
 * the app lock through AppLockHelper. Both need the host context to be an Activity; otherwise they
 * only log a warning and return.
 */
package app.home.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.alsato.security.common.ui.activity.BindNotificationDialogActivity;

import app.applock.AppLockHelper;

public final class NotificationAppLockClick implements CardClickListener {
    public final CardHost owner;
    public final int type;

    public NotificationAppLockClick(CardHost owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        Context context;
        Activity activity;
        switch(this.type) {
        case 0:
            context = this.owner.context;
            // Unlike the other card clicks, there is no new-task fallback here; a non-Activity
            // context ends the click with a warning.
            if (!(context instanceof Activity)) {
                CardHost.LOG.warn("Context must be Activity. Ignore Notification Permission card view.", (Throwable)null);
                return;
            }

            activity = (Activity)context;
            activity.startActivity(new Intent((Context)activity, BindNotificationDialogActivity.class));
            break;
        default:
            context = this.owner.context;
            if (!(context instanceof Activity)) {
                CardHost.LOG.warn("Context must be Activity. Ignore AppLock card view.", (Throwable)null);
                return;
            }

            // AppLockHelper is obtained for the context before the static startAppLock call is
            // given the activity.
            AppLockHelper.getInstance(context);
            activity = (Activity)context;
            AppLockHelper.startAppLock(activity);
        }

    }
}
