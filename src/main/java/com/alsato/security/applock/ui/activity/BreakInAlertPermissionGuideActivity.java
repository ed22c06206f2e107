/*
 * Guides the user to grant the camera permission that break-in alerts need. onCreate registers a
 * PermissionRequestHelper titled for break-in alerts, and onDestroy unregisters it, so both calls
 * stay paired with the activity's lifetime. The back and enable buttons are wired to listener
 * objects that receive this activity. enableAndOpenAlertList turns break-in alerts on, records
 * that the guide was shown, opens the alert list, and finishes this screen so back does not return
 * to it.
 */
package com.alsato.security.applock.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.applock.listener.BreakInAlertPermissionGrantClickListener;
import app.applock.listener.BreakInAlertPermissionGuideCloseClickListener;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import config.LockPreferences;

import permission.PermissionRequestHelper;

public class BreakInAlertPermissionGuideActivity extends BaseAppLockActivity {
    /**
     * Camera is the only permission this guide asks for.
     */
    public final String[] requiredPermissions = {Manifest.permission.CAMERA};
    public PermissionRequestHelper guideHelper;
    public boolean waitingForPermission;

    public static void enableAndOpenAlertList(BreakInAlertPermissionGuideActivity activity) {
        // Alerts are switched on through LockPreferences, and the "guide shown" flag is written
        // straight to the same "app_lock" file.
        LockPreferences.getInstance(activity).setBreakInAlertEnabled(true);

        SharedPreferences preferences = activity.getSharedPreferences("app_lock", 0);
        SharedPreferences.Editor keyValues = (preferences == null) ? null : preferences.edit();
        // If no editor is obtained, the guide is still left and the list still opened; only the
        // "shown" flag goes unsaved.
        if (keyValues != null) {
            keyValues.putBoolean("has_shown_break_in_alert_permission_guide", true);
            keyValues.apply();
        }

        Intent intent = new Intent(activity, BreakInAlertListActivity.class);
        activity.startActivity(intent);

        // Finishing after startActivity takes this guide off the back stack.
        activity.finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_disguise_lock_permission_guide);

        guideHelper = new PermissionRequestHelper(this, R.string.title_break_in_alerts);
        guideHelper.register();

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setOnBackClickListener(new BreakInAlertPermissionGuideCloseClickListener(this));
        configure.setTitle(R.string.title_break_in_alerts);
        configure.apply();

        findViewById(R.id.btn_enable).setOnClickListener(new BreakInAlertPermissionGrantClickListener(this));
    }

    @Override
    public void onDestroy() {
        guideHelper.unregister();
        super.onDestroy();
    }
}
