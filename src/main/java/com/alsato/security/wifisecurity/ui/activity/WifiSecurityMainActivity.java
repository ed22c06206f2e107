package com.alsato.security.wifisecurity.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.wifisecurity.ui.presenter.WifiSecurityMainPresenter;
import com.applovin.exoplayer2.b.e0_2;
import com.applovin.exoplayer2.b.f0_2;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;
import java.util.List;

import ads.appopen.ActionDispatcher;
import app.anim.ActivityClickListener;
import app.anim.MultiActionClickListener;
import base.BaseMvpActivity;
import contract.MainPresenter2;
import contract.MainView;
import model.ScanResult2;
import mvp.RequiresPresenter;

/**
 * Wi-Fi security screen: shows the state of the current Wi-Fi, runs the four checks (network
 * access, authentication, SSL strip, SSL split) on "Scan", marks each check as its result
 * arrives, then shows the safe page or the list of risks.
 */
@RequiresPresenter(WifiSecurityMainPresenter.class)
public class WifiSecurityMainActivity extends BaseMvpActivity<MainPresenter2> implements MainView {
    public final Handler handler = new Handler(Looper.getMainLooper());

    public View headerView;
    public ViewFlipper viewFlipper;
    public ScanningView scanningView;
    public ImageView safeIcon;
    public View safeView;
    public View riskView;
    public TextView wifiNameView;
    public TextView wifiStateView;
    public Button scanButton;
    public Button wifiSettingsButton;

    /** Network access check row. */
    public View scanResultItem;
    /** Authentication (encryption) check row. */
    public View scanItemView;
    /** SSL split check row. */
    public View resultView;
    /** SSL strip check row. */
    public View sslStripItemView;

    public final List<ScanResult2> results = new ArrayList<>();
    public boolean destroyed;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_security_main);

        ArrayList<TitleBar.ButtonItem> titleBarItems = new ArrayList<>();
        titleBarItems.add(new TitleBar.ButtonItem(new TitleBar.Icon(R.drawable.ic_vector_wifi_security),
                new TitleBar.Label(R.string.title_white_list), new ActionDispatcher(this, 5)));
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_wifi_security);
        configure.setBackClickListener(new ActivityClickListener(this, 25));
        titleBar.buttonItems = titleBarItems;
        configure.setMaxButtonCount(1);
        configure.setButtonsVisible(true);
        configure.apply();

        headerView = findViewById(R.id.v_header);
        viewFlipper = findViewById(R.id.vf_header);
        scanningView = findViewById(R.id.iv_scanning);
        safeIcon = findViewById(R.id.iv_safe);
        safeIcon.setScaleX(0f);
        safeIcon.setScaleY(0f);
        safeView = findViewById(R.id.v_safe);
        riskView = findViewById(R.id.v_risk);
        wifiNameView = findViewById(R.id.tv_wifi_name);
        wifiStateView = findViewById(R.id.tv_wifi_state);

        LinearLayout items = findViewById(R.id.ll_scan_items);
        scanResultItem = addItem(items, R.string.text_wifi_check_net_access);
        scanItemView = addItem(items, R.string.text_wifi_check_auth);
        sslStripItemView = addItem(items, R.string.text_wifi_check_ssl_strip);
        resultView = addItem(items, R.string.text_wifi_check_ssl_split);

        scanButton = findViewById(R.id.btn_scan);
        scanButton.setOnClickListener(v -> getPresenter().checkLocationPermission());
        wifiSettingsButton = findViewById(R.id.btn_wifi_settings);
        wifiSettingsButton.setOnClickListener(new MultiActionClickListener(this, 21));
        findViewById(R.id.btn_done).setOnClickListener(v -> finish());
    }

    private View addItem(LinearLayout parent, int titleRes) {
        View item = LayoutInflater.from(this).inflate(R.layout.list_item_wifi_scan_item, parent, false);
        ((TextView) item.findViewById(R.id.tv_title)).setText(titleRes);
        item.findViewById(R.id.pb_scanning).setVisibility(View.GONE);
        item.findViewById(R.id.iv_result).setVisibility(View.GONE);
        parent.addView(item);
        return item;
    }

    @Override
    public void onStart() {
        super.onStart();
        getPresenter().startMonitoring();
    }

    @Override
    public void onStop() {
        getPresenter().stopMonitoring();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        if (scanningView != null) {
            scanningView.stopAnimation();
        }
        super.onDestroy();
    }

    /** Marks a check row: a spinner while scanning, then a safe or risk icon. */
    public static void setResultState(View item, boolean scanning, boolean safe) {
        if (item == null) {
            return;
        }
        item.findViewById(R.id.pb_scanning).setVisibility(scanning ? View.VISIBLE : View.GONE);
        ImageView icon = item.findViewById(R.id.iv_result);
        icon.setVisibility(scanning ? View.GONE : View.VISIBLE);
        icon.setImageResource(safe ? R.drawable.ic_vector_result_safe : R.drawable.ic_vector_result_risk);
        icon.setTag(scanning ? null : safe);
    }

    public static void updateItemState(View item, boolean scanning, boolean safe) {
        setResultState(item, scanning, safe);
    }

    public static void setScanResult(View item, boolean scanning, boolean safe) {
        setResultState(item, scanning, safe);
    }

    /** Wraps a delayed step so that it does nothing once the screen is gone. */
    public Runnable wrapRunnable(Runnable runnable) {
        return () -> {
            if (!destroyed && !isFinishing()) {
                runnable.run();
            }
        };
    }

    /** Re-reads the Wi-Fi state by restarting the presenter's monitoring. */
    public void refreshWifiState() {
        getPresenter().stopMonitoring();
        getPresenter().startMonitoring();
    }

    /** Callback of the Wi-Fi action: scan again. */
    public void handleCallback() {
        getPresenter().checkLocationPermission();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void showWifiDisabled() {
        wifiNameView.setText(R.string.wifi);
        wifiStateView.setText(R.string.text_wifi_disabled);
        scanButton.setVisibility(View.GONE);
        wifiSettingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWifiNotConnected() {
        wifiNameView.setText(R.string.wifi);
        wifiStateView.setText(R.string.text_wifi_not_connected);
        scanButton.setVisibility(View.GONE);
        wifiSettingsButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showWifiConnected(String ssid) {
        wifiNameView.setText(ssid);
        wifiStateView.setText(R.string.text_wifi_connected);
        scanButton.setVisibility(View.VISIBLE);
        scanButton.setEnabled(true);
        wifiSettingsButton.setVisibility(View.GONE);
    }

    @Override
    public void onWifiChanged() {
        Toast.makeText(this, R.string.text_wifi_changed, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onLocationPermissionChecked(boolean granted) {
        if (granted) {
            getPresenter().startScan();
        } else {
            Toast.makeText(this, R.string.text_wifi_location_permission_needed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showScanning() {
        results.clear();
        scanButton.setVisibility(View.GONE);
        wifiSettingsButton.setVisibility(View.GONE);
        wifiStateView.setText(R.string.text_wifi_scanning);
        setResultState(scanResultItem, true, true);
        setResultState(scanItemView, true, true);
        setResultState(sslStripItemView, true, true);
        setResultState(resultView, true, true);
        scanningView.startAnimation();
    }

    @Override
    public void onWifiScanResult(ScanResult2 result) {
        setScanResult(scanResultItem, false, result.issueCount == 0);
        onCheckDone(result);
    }

    @Override
    public void onScanResult(ScanResult2 result) {
        handler.post(new e0_2(7, this, result));
        onCheckDone(result);
    }

    @Override
    public void showScanResult(ScanResult2 result) {
        boolean sslStrip = result.type == ScanResult2.TYPE_SSL_STRIP
                || (result.title != null && result.title.equals(getString(R.string.text_sslstrip_risk_detect)));
        if (sslStrip) {
            setResultState(sslStripItemView, false, result.state == 0);
        } else {
            handler.post(new f0_2(5, this, result));
        }
        onCheckDone(result);
    }

    private void onCheckDone(ScanResult2 result) {
        results.add(result);
        if (results.size() == 4) {
            showScanComplete(new ArrayList<>(results));
        }
    }

    @Override
    public void showScanComplete(List<ScanResult2> scanResults) {
        wifiStateView.setText(R.string.text_wifi_scan_complete);
        // the home page's red dot on this tool goes once a scan was made
        getSharedPreferences("wifi_security", Context.MODE_PRIVATE).edit().putBoolean("has_scanned_wifi_security", true).apply();
        handler.post(new androidx.core.location.DeferredCallRunnable(13, this, scanResults));
    }

    /** Row of a check or of a risk found. */
    public static class ScanItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public ScanItemViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_wifi_risk, parent, false));
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /** The rotating radar shown while the checks run. */
    public static class ScanningView extends ImageView {
        public ScanningView(Context context, android.util.AttributeSet attrs) {
            super(context, attrs);
        }

        public void startAnimation() {
            RotateAnimation rotate = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            rotate.setDuration(1200L);
            rotate.setRepeatCount(Animation.INFINITE);
            rotate.setInterpolator(new LinearInterpolator());
            startAnimation(rotate);
        }

        public void stopAnimation() {
            clearAnimation();
        }
    }
}
