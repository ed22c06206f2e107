/*
 * Handles the grant button on the permission guide. If the activity's requiredPermissions are
 * already granted, it enables alerts and opens the list at once. Otherwise it requests them
 * through guideHelper and does the same only when the result reports them granted.
 */
package app.applock.listener;

import android.view.View;

import com.alsato.security.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import permission.PermissionRequestHelper;

public final class BreakInAlertPermissionGrantClickListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public BreakInAlertPermissionGrantClickListener(BreakInAlertPermissionGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.guideHelper.isGranted(
                activity.requiredPermissions
        )) {
            activity.guideHelper.requestPermissions(
                    activity.requiredPermissions,
                    new PermissionRequestHelper.MediaListener() {
                        @Override
                        public final void onResult(boolean granted) {
                            if (granted) {
                                BreakInAlertPermissionGuideActivity.enableAndOpenAlertList(activity);
                            }
                        }
                    }
            );
            // The flag is set as soon as the request starts, before any result arrives; a denied
            // result does nothing further in this listener.
            activity.waitingForPermission = true;
        } else {
            BreakInAlertPermissionGuideActivity.enableAndOpenAlertList(activity);
        }
    }
}
