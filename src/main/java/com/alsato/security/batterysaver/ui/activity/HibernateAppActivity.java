package com.alsato.security.batterysaver.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.batterysaver.ui.presenter.HibernateAppPresenter;

import base.BaseMvpActivity;
import base.app.core.networkanalysis.model.NetworkApp;
import mvp.RequiresPresenter;
import util.DataHolder;

/**
 * Stops ("hibernates") the apps picked on the battery saver or network analysis screen
 * (HibernateAppPresenter): one app at a time, its background processes are stopped and its
 * system app details page is opened, where the user force-stops it.
 */
@RequiresPresenter(HibernateAppPresenter.class)
public class HibernateAppActivity extends BaseMvpActivity<HibernateAppPresenter> implements HibernateAppPresenter.View {
    public static final String KEY_SELECTED_APPS = "hibernate_app://selected_hibernate_apps";

    /** True once a hibernation run was started from this screen. */
    public static boolean startFlag;

    public TextView statusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hibernate_app);
        statusView = findViewById(R.id.tv_status);
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
        getPresenter().setApps((java.util.Collection<?>) DataHolder.getInstance().data.remove(KEY_SELECTED_APPS));
        startFlag = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPresenter().hibernateNext();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showHibernating(NetworkApp app) {
        statusView.setText(getString(R.string.text_hibernating_app, app.appName));
        try {
            startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", app.packageName, null)));
        } catch (Exception e) {
            HibernateAppPresenter.LOG.w("No app details page for " + app.packageName, e);
        }
    }

    @Override
    public void showHibernateDone(int count) {
        statusView.setText(getResources().getQuantityString(R.plurals.fa_hibernate_done, count, count));
    }
}
