/*
 * Shows one app flagged by the realtime scanner, read from the parcelable ScanResult under the
 * extra realtime_scan_result. The screen fills in the app's icon, name, package, threat name and
 * description, and wires the close, more, ignore and uninstall actions. bindScanResult runs from
 * both onCreate and onNewIntent, so a newer result delivered to a running instance rebinds every
 * view and listener in place. Transitions are switched off both when the screen opens and when it
 * closes.
 */
package com.alsato.security.antivirus.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseMvpActivity;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.alsato.security.common.avengine.model.ScanResult;

import app.anim.DisableRealtimeClickListener;
import app.anim.FinishClickListener;
import app.anim.MultiActionClickListener;

import common.Logger;

import mvp.BaseView;

import threat.ThreatDescriptionHelper;

import util.DataFormatter;

public class RealtimeVirusDetectedActivity extends BaseMvpActivity<BaseView> {

    public static final Logger LOG = new Logger("RealtimeVirusDetectedActivity");

    public ImageView moreButton;
    /**
     * The result currently displayed; replaced on each bindScanResult call.
     */
    public ScanResult scanResult;


    /**
     * A missing intent or missing result closes the screen before any view is touched.
     */
    public final void bindScanResult(Intent intent) {
        if (intent == null) {
            LOG.error("intent is null");
            finish();
            return;
        }

        scanResult = intent.getParcelableExtra("realtime_scan_result");
        if (scanResult == null) {
            LOG.error("scan result is null");
            finish();
            return;
        }

        moreButton = findViewById(R.id.iv_more);
        ImageView closeButton = findViewById(R.id.iv_close);
        TextView stateTextView = findViewById(R.id.tv_state);
        ImageView virusAppIconImageView = findViewById(R.id.iv_icon);
        TextView virusAppNameTextView = findViewById(R.id.tv_app_name);
        TextView infoTextView = findViewById(R.id.tv_scan_summary);
        Button uninstallButton = findViewById(R.id.btn_uninstall);
        TextView changeToIgnoreTextView = findViewById(R.id.tv_action);
        TextView packageNameTextView = findViewById(R.id.tv_package_name);

        closeButton.setOnClickListener(new FinishClickListener(this));
        moreButton.setOnClickListener(new DisableRealtimeClickListener(this));

        String iconPackageName = scanResult.packageName;
        PackageManager packageManager = getPackageManager();
        Drawable icon;
        // getPackageInfo throws when the package cannot be found; the failure is only logged, and
        // the image is cleared with a null drawable.
        try {
            icon = packageManager.getPackageInfo(iconPackageName, 0).applicationInfo.loadIcon(packageManager);
        } catch (Exception e) {
            DataFormatter.LOG.warnWithCause(null, e);
            icon = null;
        }
        virusAppIconImageView.setImageDrawable(icon);
        String virusName = scanResult.virusName;
        // An empty or null threat name falls back to the generic detected text.
        if (TextUtils.isEmpty(virusName)) {
            stateTextView.setText(R.string.text_virus_detected);
        } else {
            stateTextView.setText(virusName);
        }
        packageNameTextView.setText(scanResult.packageName);
        String appName = DataFormatter.getAppName(this, scanResult.packageName);
        // An empty label from DataFormatter falls back to the package name.
        if (TextUtils.isEmpty(appName)) {
            appName = scanResult.packageName;
        }
        virusAppNameTextView.setText(appName);

        // Text from the helper for this threat name is preferred; the description carried in the
        // ScanResult is used only when that text is empty.
        String virusDescription = ThreatDescriptionHelper.getDescription(this, scanResult.virusName);
        if (TextUtils.isEmpty(virusDescription)) {
            virusDescription = scanResult.description;
        }
        infoTextView.setText(virusDescription);

        changeToIgnoreTextView.setText(R.string.text_add_to_ignore_list);
        changeToIgnoreTextView.setOnClickListener(new MultiActionClickListener(this, 0));
        uninstallButton.setText(R.string.uninstall);
        uninstallButton.setOnClickListener(new ScreenClickDispatcher(this, 1));
    }

    @Override
    public final void finish() {
        super.finish();

        // Cleared after super.finish so closing has no exit animation, matching the zero
        // transition set in onCreate.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the screen opens without an enter animation.
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_realtime_scan_virus_detected);

        bindScanResult(getIntent());
    }

    @Override
    public final void onNewIntent(Intent newIntent) {
        // The result in the new intent replaces the one shown, using the same binding path as
        // onCreate.
        super.onNewIntent(newIntent);
        bindScanResult(newIntent);
    }
}
