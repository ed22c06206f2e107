/*
 * Scans one app, named by an intent extra, and shows whether it is safe or infected. onCreate
 * builds the views and, on first creation only, asks the presenter to scan. The AppsScanView
 * callbacks showScanStart, showScanResult, showAppUninstalled and showAddedToIgnoreList then drive
 * the screen. Every safe outcome sets resultData and goes through showSafeResult, which after a
 * delay opens the shared result page with it. The root background and the status bar switch
 * between safeColor and dangerColor as the verdict changes, and reversing the same animator undoes
 * the change.
 */
package com.alsato.security.antivirus.ui.activity;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.presenter.AntivirusAppsPresenter;
import com.alsato.security.antivirus.ui.view.SpinSingleScanView;
import com.alsato.security.common.avengine.model.ScanResult;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import model.PermissionItem;

import base.TaskResultActivity;

import contract.AppsScanPresenter;
import contract.AppsScanView;

import util.DataFormatter;

import imageloader.ImageLoader;

import mvp.RequiresPresenter;

import app.deeplink.JumpIntentRouter;

import analytics.Analytics;

import taskresult.NativeAdPlacement;
import model.ScanResult2;

import logging.Logger2;

import app.anim.ActivityClickListener;
import app.anim.DialogClickListener;
import app.anim.ViewClickListener;

import java.util.HashMap;

@RequiresPresenter(AntivirusAppsPresenter.class)
public class AntivirusAppsActivity extends TaskResultActivity<AppsScanPresenter> implements AppsScanView {
    public static final Logger2 LOGGER = new Logger2("AntivirusAppsActivity");
    public String packageName;
    public TitleBar titleBar;
    public ImageView okIconView;
    public View appSafeView;
    public View virusDetectedLayout;
    public View scanningLayout;
    public View mainView;
    public SpinSingleScanView scanView;
    public TextView scanSummaryText;
    public PermissionItem appInfo;
    public ObjectAnimator backgroundColorAnimator;
    /**
     * Endpoints of backgroundColorAnimator: start() runs from safeColor to dangerColor and
     * reverse() runs back, and the status bar is set to the matching color each time.
     */
    public int safeColor, dangerColor;
    /**
     * Payload for the result page; each safe path sets it just before calling showSafeResult, so
     * enterNextPage sends the message of the latest verdict.
     */
    public ScanResult2 resultData;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_apps);

        Intent intent = getIntent();
        // With no intent or an empty package extra there is nothing to scan, so the screen closes
        // before any view is set up.
        if (intent == null) {
            finish();
            return;
        }

        this.packageName = intent.getStringExtra("avsa://package_name");
        if (TextUtils.isEmpty(packageName)) {
            finish();
            return;
        }

        // Wraps the package so the image loader can fetch its icon; the display name is looked up
        // separately and shown in the header.
        this.appInfo = new PermissionItem(packageName);
        this.appInfo.setAppName(DataFormatter.getAppName(this, packageName));
        this.mainView = findViewById(R.id.main);
        this.okIconView = findViewById(R.id.iv_ok);
        this.virusDetectedLayout = findViewById(R.id.v_virus_detected);
        this.appSafeView = findViewById(R.id.v_app_is_safe);
        this.scanningLayout = findViewById(R.id.cl_scanning);
        this.scanView = findViewById(R.id.view_spin_scan);
        this.scanSummaryText = findViewById(R.id.tv_scan_summary);

        TextView appNameText = findViewById(R.id.tv_app_name);
        appNameText.setText(appInfo.appName);

        titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = titleBar.getConfigure();
        titleBar.titleMode = 0;
        titleConfigure.setTitle(R.string.title_antivirus);
        titleConfigure.setOnBackClickListener(new j0_2(this, 1));
        titleConfigure.apply();

        ImageView iconView = findViewById(R.id.iv_app_logo);
        SpinSingleScanView startAnimationListener = this.scanView;
        PermissionItem appInfo = this.appInfo;
        // The same icon is loaded twice, once into the spinner's own icon view and once into the
        // header logo.
        ImageLoader.withView(startAnimationListener).load(appInfo).into(startAnimationListener.appIconView);
        ImageLoader.withActivity(this).load(this.appInfo).into(iconView);

        View addToTrustListTextView = virusDetectedLayout.findViewById(R.id.tv_add_ignore_list);
        View uninstallButton = virusDetectedLayout.findViewById(R.id.btn_uninstall);

        addToTrustListTextView.setOnClickListener(new ActivityClickListener(this, 0));

        uninstallButton.setOnClickListener(new ViewClickListener(this, 0));

        safeColor = getResources().getColor(R.color.antivirus_safe_01);
        dangerColor = getResources().getColor(R.color.antivirus_danger_01);
        // ArgbEvaluator is set below because backgroundColor is a packed color int; interpolating
        // it as a plain int would pass through unrelated colors between the two endpoints.
        backgroundColorAnimator = ObjectAnimator.ofInt(mainView, "backgroundColor", safeColor, dangerColor);

        backgroundColorAnimator.setDuration(500);
        backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
        DataFormatter.setStatusBarColor(getWindow(), safeColor);

        // A recreated activity has a saved state and skips this, so a rotation does not start a
        // second scan.
        if (savedInstanceState == null) {
            AppsScanPresenter presenter = getPresenter();
            presenter.scanApp(packageName);
        }
    }

    /**
     * Ad placement handed to the result page in enterNextPage.
     */
    public final NativeAdPlacement screenTracker = new NativeAdPlacement("N_TR_AntivirusApps", 0);

    @Override
    @Nullable
    public final String getInterstitialPlacementId() {
        return "I_TR_AntivirusSingleApp";
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // For request code 1 the package's installed state is checked: once the package is gone,
        // the danger look is undone and the safe flow runs; if it is still installed nothing
        // changes. Other request codes go to the superclass.
        switch (requestCode) {
            case 1:
                if (!DataFormatter.isAppInstalled(this, packageName)) {
                    // uninstalled
                    virusDetectedLayout.setVisibility(View.GONE);
                    // Plays the color animation backwards, from dangerColor to safeColor.
                    backgroundColorAnimator.reverse();
                    DataFormatter.setStatusBarColor(getWindow(), safeColor);
                    resultData = new ScanResult2(0, this.getResources().getString(R.string.title_antivirus),
                            this.getResources().getString(R.string.text_no_virus_threat_found));
                    showSafeResult();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Shared end of every safe path: it reveals the safe view, grows the OK icon to full size over
     * 500 ms, and posts enterNextPage 1000 ms later so the growth finishes before the page
     * changes.
     */
    public final void showSafeResult() {
        this.appSafeView.setVisibility(View.VISIBLE);
        okIconView.animate().scaleX(1).scaleY(1).setDuration(500).start();
        mainView.postDelayed(enterNextPageRunnable, 1000);
    }

    private final Runnable enterNextPageRunnable = new Runnable() {
        @Override
        public void run() {
            enterNextPage();
        }
    };

    @Override
    public final void enterNextPage() {
        JumpIntentRouter.prepareIntent(getIntent());
        // resultData, screenTracker and the OK icon are handed to the result page.
        startTaskResultPage(11, resultData, screenTracker, okIconView, 500);
    }

    @Override
    public final void showAddedToIgnoreList() {
        this.virusDetectedLayout.setVisibility(View.GONE);
        backgroundColorAnimator.reverse();
        DataFormatter.setStatusBarColor(getWindow(), safeColor);
        resultData = new ScanResult2(0, this.getResources().getString(R.string.title_antivirus),
                this.getResources().getString(R.string.text_no_virus_threat_found));
        showSafeResult();
    }

    @Override
    public final void showScanStart() {
        // Shows the scanning panel and starts the two rotations that showScanResult later cancels.
        scanningLayout.setVisibility(View.VISIBLE);
        SpinSingleScanView scanView = this.scanView;
        scanView.outerRotateView.startAnimation(scanView.outerRotateAnimation);
        scanView.innerRotateView.startAnimation(scanView.innerRotateAnimation);
    }

    @Override
    public final void showScanResult(@Nullable final ScanResult scanResult) {
        SpinSingleScanView scanView = this.scanView;
        scanView.outerRotateAnimation.cancel();
        scanView.innerRotateAnimation.cancel();
        scanningLayout.setVisibility(View.GONE);
        // The title bar is made visible once scanning ends, whatever the verdict.
        titleBar.setVisibility(View.VISIBLE);

        // A null result or a score under 7 counts as safe. A score of 6 takes the else branch,
        // while 7 or more shows the summary, turns the screen to dangerColor and logs an event
        // with the score and package name.
        if (scanResult != null && scanResult.score >= 7) {
            String message = "Show virus detected, scanResult: " + scanResult;
            LOGGER.info(message, null);
            scanSummaryText.setText(scanResult.summary);
            backgroundColorAnimator.start();
            virusDetectedLayout.setVisibility(View.VISIBLE);
            DataFormatter.setStatusBarColor(getWindow(), dangerColor);

            HashMap<String, Object> params = new HashMap<>();
            params.put("score", scanResult.score);
            params.put("package_name", packageName);
            Analytics.getInstance().sendEvent("OTH_VirusDetected", params);
        } else {
            resultData = new ScanResult2(0, this.getResources().getString(R.string.title_antivirus),
                    this.getResources().getString(R.string.text_no_virus_threat_found));
            showSafeResult();
        }
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * Loads the screen's data again once an action on the app finished (ListenerDispatcher's
     * onFinished): the app is scanned once more.
     */
    public final void reloadData() {
        getPresenter().scanApp(packageName);
    }

    @Override
    public final void showAppUninstalled() {
        scanningLayout.setVisibility(View.GONE);
        titleBar.setVisibility(View.VISIBLE);

        TextView success = findViewById(R.id.tv_success);
        success.setText(R.string.result_app_has_uninstalled);
        resultData = new ScanResult2(0, this.getString(R.string.title_antivirus), this.getString(R.string.result_app_has_uninstalled));
        showSafeResult();
    }

    /**
     * Confirmation dialog for adding the app to the ignore list; only the positive button gets a
     * listener, which is built with this fragment.
     */
    public static class AddToIgnoreListDialog extends ThinkDialogFragment<AntivirusAppsActivity> {
        @Override
        @NonNull
        public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getContext());
            builder.setTitle(R.string.text_ask_add_to_ignore_list);
            builder.setMessage(R.string.text_msg_confirm_add_app_to_ignore_list);
            builder.setPositiveButton(R.string.confirm, new DialogClickListener(this, 0));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }
}
