package com.welvelix.common.permissionguide.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.app.NotificationManagerCompat;

import com.alsato.security.antivirus.R;

import app.anim.ViewClickListener;

/**
 * Asks for one permission and closes itself as soon as it is granted (or refused). For
 * "enable_notification" that is the notification permission on Android 13 and up, and the app's
 * notification settings page before. The close button ends it at once.
 */
public class PermissionRequestAutoCloseActivity extends Activity {
    public static final String EXTRA_KEY = "permission_key";
    public static final String EXTRA_REQUEST_CODE = "request_code";
    public static final String KEY_ENABLE_NOTIFICATION = "enable_notification";

    public String key;
    public int requestCode;
    public boolean sentToSettings;

    public static void startRequest(Activity activity, String key, int requestCode) {
        Intent intent = new Intent(activity, PermissionRequestAutoCloseActivity.class);
        intent.putExtra(EXTRA_KEY, key);
        intent.putExtra(EXTRA_REQUEST_CODE, requestCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        ImageView close = new ImageView(this);
        close.setImageResource(R.drawable.th_title_bar_ic_clear);
        close.setOnClickListener(new ViewClickListener(this, 16));
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        root.addView(close, new FrameLayout.LayoutParams(size, size));
        setContentView(root);
        key = getIntent().getStringExtra(EXTRA_KEY);
        requestCode = getIntent().getIntExtra(EXTRA_REQUEST_CODE, 0);
        if (savedInstanceState == null) {
            request();
        }
    }

    public boolean isGranted() {
        if (KEY_ENABLE_NOTIFICATION.equals(key)) {
            return NotificationManagerCompat.from(this).areNotificationsEnabled();
        }
        return true;
    }

    public void request() {
        if (isGranted()) {
            finish();
            return;
        }
        if (KEY_ENABLE_NOTIFICATION.equals(key) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, requestCode);
            return;
        }
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
        try {
            startActivity(intent);
            sentToSettings = true;
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int code, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(code, permissions, grantResults);
        if (code == requestCode) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (sentToSettings && isGranted()) {
            finish();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (sentToSettings) {
            finish();
        }
    }
}
