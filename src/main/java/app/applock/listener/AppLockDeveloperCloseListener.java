/*
 * Click handler that closes the app lock developer screen by finishing the activity it was built
 * with.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.AppLockDeveloperActivity;

public final class AppLockDeveloperCloseListener implements View.OnClickListener {

    public final AppLockDeveloperActivity activity;

    public AppLockDeveloperCloseListener(AppLockDeveloperActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
