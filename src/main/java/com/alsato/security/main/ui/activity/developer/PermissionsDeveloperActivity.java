/*
 * Developer screen that lists permission shortcuts as rows with ids 105 to 112, all sharing one
 * DispatchingListener created with this activity. Rows 109 and 110 appear only on Android R and
 * later; row 112 appears only on N and later, where it also shows whether notifications are
 * enabled. onActivityResult turns results for request codes 101 and 102 into toasts. The
 * pendingPermissionCheck flag makes onResume and onDestroy call PermissionRefresher.refresh.
 */
package com.alsato.security.main.ui.activity.developer;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.view.TitleBar;

import ads.appopen.DispatchingListener;

import app.anim.ViewClickListener2;

import permission.NotificationPermissionHelper;
import permission.PermissionRefresher;

import java.util.ArrayList;
import java.util.List;

import base.BaseMvpActivity;
import mvp.BaseView;
import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

public class PermissionsDeveloperActivity extends BaseMvpActivity<BaseView> {

    public static final int defaultValue = 0;

    /**
     * Read by onResume and onDestroy; while it is true, both call PermissionRefresher.refresh.
     */
    public boolean pendingPermissionCheck = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_simple_developer);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle("Permissions");
        configure.setBackClickListener(new ViewClickListener2(this, 15));
        configure.apply();

        List<ThinkItem> items = new ArrayList<>();

        // These rows get no value, only an id and a title; the id is what the shared listener
        // receives on a tap.
        ThinkItem thinkItem = new ValueThinkItem(this, 105, "Floating Window");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        thinkItem = new ValueThinkItem(this, 106, "All Usage Access");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        thinkItem = new ValueThinkItem(this, 107, "Usage Access");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        thinkItem = new ValueThinkItem(this, 108, "Notification Access");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            thinkItem = new ValueThinkItem(this, 109, "Manage All Files Access");
            thinkItem.setThinkItemClickListener(itemClickListener);
            items.add(thinkItem);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            thinkItem = new ValueThinkItem(this, 110, "Clear App Cache");
            thinkItem.setThinkItemClickListener(itemClickListener);
            items.add(thinkItem);
        }

        thinkItem = new ValueThinkItem(this, 111, "Ignore Battery Optimization");
        thinkItem.setThinkItemClickListener(itemClickListener);
        items.add(thinkItem);

        // NotificationManager.areNotificationsEnabled exists from API 24 (N), so the row is built
        // only behind this check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ValueThinkItem noticeOpt = new ValueThinkItem(this, 112, "Notification Permission");
            noticeOpt.setThinkItemClickListener(itemClickListener);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            boolean notificationEnabled = notificationManager.areNotificationsEnabled();
            // Read once in onCreate; the list is not rebuilt on resume, so a change made elsewhere
            // shows only when the screen is reopened.
            noticeOpt.setValue(notificationEnabled ? "Yes" : "No");
            items.add(noticeOpt);
        }

        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(new ThinkItemAdapter(items));
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (pendingPermissionCheck) {
            // Runs every time the screen returns to the foreground while the flag is set, not only
            // on the first resume.
            PermissionRefresher.refresh(this);
        }
    }

    @Override
    public final void onDestroy() {
        // Called before super.onDestroy, so the refresh runs while the activity is still fully set
        // up.
        if (pendingPermissionCheck) {
            PermissionRefresher.refresh(this);
        }

        super.onDestroy();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request 101 looks only at the result code: RESULT_OK shows "OK", and any other code,
        // including RESULT_CANCELED, shows "Failed".
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "OK", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == 102) {
            // Request 102 ignores resultCode and checks the grant state directly, so the toast
            // reflects actual access.
            boolean hasAccess = NotificationPermissionHelper.isPermissionGranted(this);
            Toast.makeText(this, hasAccess ? "Success" : "Failed", Toast.LENGTH_SHORT).show();
        } else {
            // Any other request code goes to the superclass unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Built as a field initializer, so it exists before onCreate passes it to each row.
     */
    public final DispatchingListener itemClickListener = new DispatchingListener(this, 12);
}
