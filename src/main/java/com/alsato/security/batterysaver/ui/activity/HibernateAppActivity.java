package com.alsato.security.batterysaver.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import base.app.core.networkanalysis.model.NetworkApp;
import util.DataHolder;

/**
 * Stops ("hibernates") the apps picked on the network analysis screen: it opens the system app
 * details page of each picked app in turn, where the user force-stops it.
 */
public class HibernateAppActivity extends AppCompatActivity {
    public static final String KEY_SELECTED_APPS = "hibernate_app://selected_hibernate_apps";

    /** True once a hibernation run was started from this screen. */
    public static boolean startFlag;

    public final List<NetworkApp> pendingApps = new ArrayList<>();
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hibernate_app);
        statusView = findViewById(R.id.tv_status);
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
        Object selected = DataHolder.getInstance().data.remove(KEY_SELECTED_APPS);
        if (selected instanceof Set) {
            for (Object o : (Set<?>) selected) {
                if (o instanceof NetworkApp) {
                    pendingApps.add((NetworkApp) o);
                }
            }
        }
        startFlag = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (pendingApps.isEmpty()) {
            statusView.setText(R.string.text_hibernate_done);
            return;
        }
        NetworkApp app = pendingApps.remove(0);
        statusView.setText(getString(R.string.text_hibernating_app, app.appName));
        try {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null)));
        } catch (Exception e) {
            statusView.setText(R.string.text_hibernate_done);
        }
    }
}
