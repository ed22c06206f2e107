package com.alsato.security.networkspeed.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.networkspeed.ui.presenter.PrepareNetworkSpeedTestPresenter;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.anim.ActivityClickListener;
import app.anim.DialogClickListener;
import app.anim.TertiaryDialogClickListener;
import app.anim.ViewClickListener;
import base.BaseMvpActivity;
import mvp.RequiresPresenter;
import speedtest.PrepareNetworkSpeedTestView;
import speedtest.PrepareSpeedTestPresenter;

/**
 * Screen before the network speed test: shows the Wi-Fi in use, the public IP and provider, and
 * starts the test (warning first when the phone is not on Wi-Fi).
 */
@RequiresPresenter(PrepareNetworkSpeedTestPresenter.class)
public class PrepareNetworkSpeedTestActivity extends BaseMvpActivity<PrepareSpeedTestPresenter>
        implements PrepareNetworkSpeedTestView {
    public boolean wifiConnected;
    public TextView networkNameView;
    public TextView networkStateView;
    public TextView ipView;
    public TextView companyView;
    public Button startButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_network_speed_test);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_speed_test);
        configure.setBackClickListener(new ActivityClickListener(this, 13));
        configure.apply();

        networkNameView = findViewById(R.id.tv_network_name);
        networkStateView = findViewById(R.id.tv_network_state);
        ipView = findViewById(R.id.tv_ip);
        companyView = findViewById(R.id.tv_company);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new ViewClickListener(this, 9));

        getPresenter().checkNetworkState();
        getPresenter().requestLocationPermission();
        getPresenter().loadNetworkInfo();
    }

    @Override
    public void onDestroy() {
        getPresenter().release();
        super.onDestroy();
    }

    /** Opens the speed test screen in place of this one. */
    public void animateOutAndStartTest() {
        View content = findViewById(R.id.ll_content);
        content.animate().alpha(0f).setDuration(200L).withEndAction(() -> {
            startActivity(new Intent(this, NetworkSpeedTestMainActivity.class));
            finish();
        }).start();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showWifiDisabled() {
        wifiConnected = false;
        networkNameView.setText(R.string.wifi);
        networkStateView.setText(R.string.text_wifi_disabled);
    }

    @Override
    public void showWifiNotConnected() {
        wifiConnected = false;
        networkNameView.setText(R.string.wifi);
        networkStateView.setText(R.string.text_wifi_not_connected);
    }

    @Override
    public void showWifiConnected(String ssid) {
        wifiConnected = true;
        networkNameView.setText(ssid);
        networkStateView.setText(R.string.text_wifi_connected);
    }

    @Override
    public void onLocationPermissionResult(boolean granted) {
        // With the permission the SSID becomes readable: show the state again.
        if (granted && wifiConnected) {
            getPresenter().checkNetworkState();
        }
    }

    @Override
    public void showIp(String ip) {
        ipView.setText(ip);
    }

    @Override
    public void showCompany(String company, boolean known) {
        companyView.setText(company);
    }

    /** Asks before testing over mobile data. */
    public static class WifiReminderDialogFragment extends BaseDialogFragment<PrepareNetworkSpeedTestActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_speed_test);
            builder.setMessage(R.string.text_speed_test_not_wifi);
            builder.setPositiveButton(R.string.text_test_anyway, (dialog, which) -> {
                PrepareNetworkSpeedTestActivity activity = (PrepareNetworkSpeedTestActivity) getActivity();
                if (activity != null) {
                    activity.animateOutAndStartTest();
                }
            });
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    /** No network at all: test anyway, or leave. */
    public static class NotAvailableWifiDialog extends BaseDialogFragment<PrepareNetworkSpeedTestActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_speed_test);
            builder.setMessage(R.string.text_network_not_access);
            builder.setPositiveButton(R.string.text_test_anyway, new TertiaryDialogClickListener(this, 3));
            builder.setNegativeButton(R.string.cancel, new DialogClickListener(this, 2));
            return builder.create();
        }

        /** Closes the dialog (on "Cancel", before the screen is left). */
        public void onDismissed(FragmentActivity activity) {
            dismissSafely(activity);
        }
    }
}
