package com.alsato.security.networkspeed.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.alsato.security.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.alsato.security.networkspeed.ui.view.GaugeView;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.anim.ViewClickListener2;
import app.dialog3.ActionClickListener;
import base.BaseMvpActivity;
import mvp.RequiresPresenter;
import pending.PendingActionOwner;
import speed.SpeedFormatter;
import speedtest.SpeedTestPresenter;
import speedtestview.NetworkSpeedTestView;
import timer.PrepareTimer;

/**
 * Network speed test: fetches the client's IP and provider, then measures the download and the
 * upload speed on the gauge and shows both results.
 */
@RequiresPresenter(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends BaseMvpActivity<SpeedTestPresenter>
        implements NetworkSpeedTestView, PendingActionOwner {
    public GaugeView gaugeView;
    public TextView phaseView;
    public TextView ipView;
    public TextView companyView;
    public TextView downloadView;
    public TextView uploadView;
    public Button startButton;
    public boolean started;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_network_speed_test_main);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_speed_test);
        configure.setBackClickListener(v -> onBackPressed());
        configure.apply();

        gaugeView = findViewById(R.id.gauge_view);
        phaseView = findViewById(R.id.tv_phase);
        ipView = findViewById(R.id.tv_ip);
        companyView = findViewById(R.id.tv_company);
        downloadView = findViewById(R.id.tv_download_speed);
        uploadView = findViewById(R.id.tv_upload_speed);
        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(v -> startTest());
        findViewById(R.id.btn_done).setOnClickListener(new ViewClickListener2(this, 16));

        gaugeView.playIntro();
        getPresenter().checkPermissions();
        getPresenter().startPingTest();
        startTest();
    }

    /** Starts the download phase; its timer moves on to the upload phase. */
    public void startTest() {
        if (getPresenter().isTesting()) {
            return;
        }
        started = true;
        startButton.setVisibility(View.GONE);
        findViewById(R.id.btn_done).setVisibility(View.GONE);
        downloadView.setText("-");
        uploadView.setText("-");
        getPresenter().startSpeedTest();
        NetworkSpeedTestPresenter presenter = (NetworkSpeedTestPresenter) getPresenter();
        presenter.testing = true;
        presenter.startTimer = new PrepareTimer(presenter);
        presenter.startTimer.start();
        onDownloadTestStart();
    }

    @Override
    public void onBackPressed() {
        if (getPresenter().isTesting()) {
            new ConfirmExitSpeedTestDialog().showSafely(this, "ConfirmExitSpeedTestDialog");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        getPresenter().release();
        super.onDestroy();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onLocationPermissionResult(boolean granted) {
    }

    @Override
    public void showSpeedResult(String ip, String company) {
        ipView.setText(ip);
        companyView.setText(company);
    }

    /** Client information could not be fetched. */
    @Override
    public void runPendingAction() {
        ipView.setText(R.string.text_unknown);
        companyView.setText(R.string.text_unknown);
    }

    @Override
    public void onDownloadTestStart() {
        phaseView.setText(R.string.text_speed_test_download);
        gaugeView.setValue(0f);
    }

    @Override
    public void showDownloadSpeed(long bitsPerSecond) {
        gaugeView.setValue(toMegaBytes(bitsPerSecond));
        downloadView.setText(SpeedFormatter.formatBitsPerSecond(bitsPerSecond));
    }

    @Override
    public void onUploadTestStart() {
        phaseView.setText(R.string.text_speed_test_upload);
        gaugeView.setValue(0f);
    }

    @Override
    public void showUploadSpeed(long bitsPerSecond) {
        if (!getString(R.string.text_speed_test_upload).contentEquals(phaseView.getText())) {
            onUploadTestStart();
        }
        gaugeView.setValue(toMegaBytes(bitsPerSecond));
        uploadView.setText(SpeedFormatter.formatBitsPerSecond(bitsPerSecond));
    }

    @Override
    public void onSpeedTestComplete(long downloadBitsPerSecond, long uploadBitsPerSecond) {
        phaseView.setText(R.string.text_speed_test_complete);
        downloadView.setText(SpeedFormatter.formatBitsPerSecond(downloadBitsPerSecond));
        uploadView.setText(SpeedFormatter.formatBitsPerSecond(uploadBitsPerSecond));
        gaugeView.reset();
        startButton.setText(R.string.retry);
        startButton.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_done).setVisibility(View.VISIBLE);
    }

    private static float toMegaBytes(long bitsPerSecond) {
        return bitsPerSecond / 8f / 1048576f;
    }

    /** Asks before leaving a running test. */
    public static class ConfirmExitSpeedTestDialog extends BaseDialogFragment<NetworkSpeedTestMainActivity> {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(getContext());
            builder.setTitle(R.string.title_speed_test);
            builder.setMessage(R.string.text_confirm_exit_speed_test);
            builder.setPositiveButton(R.string.ok, new ActionClickListener(this, 4));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
