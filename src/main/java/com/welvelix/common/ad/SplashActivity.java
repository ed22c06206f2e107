/*
 * Shows a splash screen that loads and shows one splash ad, then opens a target activity described
 * by intent extras and closes itself. onCreate reads the target and ad settings and goes straight
 * to the target when there is no network. Otherwise, after a short wait if AdManager is not yet
 * initialized, it asks for any missing runtime permissions and then calls loadAndShowAd.
 * loadAndShowAd connects a listener to a presenter and sets timers; the ways out of the splash run
 * through finishSplash, which launches the target either at once or after the minimum display
 * time. The listener, the timers and the lifecycle callbacks share adClicked, paused and
 * showDurationReached, so a clicked or backgrounded ad closes the splash on the next resume.
 */
package com.welvelix.common.ad;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welvelix.common.AppLogger;
import com.welvelix.common.ad.model.AdShowResult;
import lib.platform.common.ad.presenter.listener.AdPresenterListener;
import lib.platform.common.ad.AdManager;
import com.welvelix.common.ad.presenter.SplashAdPresenter;
import com.welvelix.common.ad.presenter.callback.SplashAdListener;
import com.welvelix.common.ad.provider.AdProvider;
import com.welvelix.common.ad.provider.SplashAdProvider;
import com.welvelix.common.ad.record.AdRecordManager;
import shared.app.main.common.ui.activity.BaseActivity;
import utils.AndroidUtils;

import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    /**
     * Minimum time, measured from launchTime, that finishSplash(true) waits before leaving;
     * finishSplash(false) ignores it.
     */
    private static final long SPLASH_MIN_DURATION = 4000L;
    /**
     * Time after loadAd at which the splash gives up if no ad has loaded yet.
     */
    private static final long SPLASH_MAX_DURATION = 4000L;
    /**
     * How long a shown ad stays up (6000 ms) before the splash closes itself, unless the ad was
     * clicked or the activity is paused.
     */
    private static final long SPLASH_MAX_SHOW_DURATION = 3 * 1000L + 3000L;
    /**
     * One-time grace delay used when AdManager is not initialized yet; the check is not retried
     * after it.
     */
    private static final long WAIT_FOR_AD_TIME = 500L;

    private AppLogger logger = AppLogger.createLogger("SplashActivity");

    private String targetClassName;
    private Bundle targetBundle;
    private String targetAction;
    /**
     * -1 means "leave the intent's flags alone"; finishSplash applies only values of zero or more.
     */
    private int targetFlags = -1;
    private int bottomLogoResId;
    private String adPresenterName;
    private ArrayList<String> permissionsToRequest;
    /**
     * Set by the ad listener and kept across recreation through the saved state; it makes onResume
     * close the splash.
     */
    private boolean adClicked;
    private boolean paused;
    /**
     * Set when the show timer fires while the activity is paused, so that the next onResume
     * finishes instead.
     */
    private boolean showDurationReached;
    private Handler handler;
    private SplashAdPresenter adPresenter;
    /**
     * elapsedRealtime taken right after loadAd; it stays 0 until then, and finishSplash treats 0
     * as "no minimum wait".
     */
    private long launchTime;
    private static final int REQUEST_CODE_ASK_PERMISSIONS = 1024;

    /**
     * Starts the splash without a target class, so it only finishes when done; a logo id of 0
     * hides the bottom image.
     */
    public static void start(Context context, String adPresenterName, ArrayList<String> permissionsToRequest) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra("bottom_logo_res_id", 0);
        intent.putExtra("ad_presenter_str", adPresenterName);
        intent.putStringArrayListExtra("request_permissions", permissionsToRequest);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        handler = new Handler();

        Intent intent = getIntent();
        targetClassName = intent.getStringExtra("target_class_name");
        targetBundle = intent.getBundleExtra("target_intent_bundle");
        targetAction = intent.getStringExtra("target_intent_action");
        targetFlags = intent.getIntExtra("target_intent_flags", -1);
        bottomLogoResId = intent.getIntExtra("bottom_logo_res_id", 0);
        adPresenterName = intent.getStringExtra("ad_presenter_str");

        permissionsToRequest = intent.getStringArrayListExtra("request_permissions");

        // Restores the click flag so that a click made before recreation still closes the splash
        // on resume.
        if (savedInstanceState != null) {
            adClicked = savedInstanceState.getBoolean("ad_clicked");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.GRAY);
        }

        ImageView imageView = (ImageView) findViewById(R.id.iv_splash_bottom);
        if (bottomLogoResId != 0) {
            imageView.setImageResource(bottomLogoResId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }

        // Without a network no ad is tried, and the target opens at once with no minimum wait.
        if (!AndroidUtils.isNetworkAvailable(this)) {
            finishSplash(false);
            return;
        }

        // If AdManager is still initializing, wait WAIT_FOR_AD_TIME once and then continue
        // whatever its state.
        if (!AdManager.getInstance().initialized) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkPermissionsThenShowAd();
                }
            }, WAIT_FOR_AD_TIME);
        } else {
            checkPermissionsThenShowAd();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("ad_clicked", adClicked);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back from a clicked ad, or after the show time ran out while paused, leaves the
        // splash. paused is cleared only afterwards.
        if (adClicked || showDurationReached) {
            finishSplash(false);
        }
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops the pending max-wait and show timers so none of them fire after destroy.
            handler.removeCallbacksAndMessages(null);
        }
        if (adPresenter != null) {
            adPresenter.destroy(this);
        }
        super.onDestroy();
    }

    /**
     * Back is ignored, so the user cannot skip the splash.
     */
    @Override
    public void onBackPressed() {
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void checkPermissionsThenShowAd() {
        // Runtime permissions exist only from M on; older versions grant them at install and go
        // straight to the ad.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestMissingPermissions();
        } else {
            loadAndShowAd();
        }
    }

    private void loadAndShowAd() {
        // Releases any earlier presenter before replacing it.
        if (adPresenter != null) {
            adPresenter.destroy(this);
        }

        adPresenter = AdManager.getInstance().createSplashAdPresenter(this, adPresenterName);
        // No presenter: the splash goes through the minimum-duration path. launchTime is still 0
        // on a first run, so it leaves at once.
        if (adPresenter == null) {
            logger.error("Cannot create splashAdPresenter");
            finishSplash(true);
            return;
        }

        ViewGroup adContainer = (ViewGroup) findViewById(R.id.fl_ad_container);
        adPresenter.adContainer = adContainer;
        adPresenter.maxWinScreenTime = 180000L;
        adPresenter.showListener = new SplashAdListener() {

            @Override
            public void onAdClicked() {
                adClicked = true;
            }

            @Override
            public void onAdLoaded(String providerName) {
                // The load can finish after the splash has started closing; it is ignored then.
                if (isFinishing()) {
                    return;
                }

                // Show the loaded splash ad
                SplashAdPresenter presenter = adPresenter;
                SplashAdPresenter.logger.info("showAd, Presenter: " + presenter.adPresenterStr);
                // success stays false unless every check passes: the presenter is alive,
                // AdShowChecker allows it, and the loaded provider is a SplashAdProvider with a
                // non-null view.
                AdShowResult showResult = new AdShowResult();
                if (presenter.destroyed) {
                    SplashAdPresenter.logger.warn("Presenter is destroyed, cancel show Ad");
                } else if (!AdShowChecker.shouldShow(presenter.adPresenterStr)) {
                    SplashAdPresenter.logger.warn("Shouldn't show, cancel show Ad");
                } else {
                    AdProvider loadedAdProvider = presenter.getLoadedAdProvider();
                    if (loadedAdProvider == null) {
                        SplashAdPresenter.logger.error("No ad provider is loaded, cancel show ad");
                    } else if (!(loadedAdProvider instanceof SplashAdProvider)) {
                        SplashAdPresenter.logger.error("Not SplashAdProvider");
                    } else {
                        SplashAdPresenter.logger.info("showAd for " + presenter.adPresenterStr
                                + ", loadedAdProvider: " + loadedAdProvider.getAdProviderEntity());
                        SplashAdProvider splashAdProvider = (SplashAdProvider) loadedAdProvider;
                        if (splashAdProvider.getAdView() == null) {
                            SplashAdPresenter.logger.error("adView of splashAdProvider is null, cancel show ad");
                        } else {
                            showResult.adInfo = splashAdProvider.getAdInfo();
                            // One timestamp is shared by the provider and presenter show records
                            // so the two agree.
                            long now = System.currentTimeMillis();
                            AdRecordManager.getInstance().recordProviderShowTime(presenter.adPresenterStr,
                                    loadedAdProvider.getAdProviderEntity(), now);
                            AdRecordManager.getInstance().recordPresenterShowTime(presenter.adPresenterStr, now);
                            AdPresenterListener listener = presenter.adPresenterListener;
                            if (listener != null) {
                                listener.onAdShown();
                            }
                            AdRecordManager.getInstance().recordVendorShow(loadedAdProvider.getAdProviderEntity().adVendor);
                            showResult.success = true;
                        }
                    }
                }

                // Any failed show check leaves at once, with no minimum wait.
                if (!showResult.success) {
                    finishSplash(false);
                    return;
                }

                // Show timer: a clicked ad leaves closing to onResume, and a paused activity
                // defers it through showDurationReached.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }

                        if (adClicked) {
                            return;
                        }

                        if (paused) {
                            showDurationReached = true;
                            return;
                        }

                        logger.info("Reach max show duration. Just finish splash");

                        finishSplash(false);
                    }
                }, SPLASH_MAX_SHOW_DURATION);
            }

            @Override
            public void onAdFailed() {
                // A failed load holds the splash until SPLASH_MIN_DURATION has passed since
                // launchTime.
                finishSplash(true);
            }
        };
        adPresenter.loadAd(this);

        // Both ends of the minimum-duration check in finishSplash read
        // SystemClock.elapsedRealtime, so they must stay on the same clock.
        launchTime = SystemClock.elapsedRealtime();

        // Max-wait timer: once an ad has loaded, the show timer is in charge of closing; otherwise
        // leave now.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) {
                    return;
                }

                if (adPresenter.isAdLoaded()) {
                    return;
                }

                logger.info("Reach max duration. Just finish splash");

                finishSplash(false);
            }
        }, SPLASH_MAX_DURATION);
    }

    /**
     * Builds the exit action (start the target if one is named, then finish). The flag only
     * decides whether that action waits for the rest of SPLASH_MIN_DURATION.
     */
    private void finishSplash(boolean adShowSuccess) {
        // Guards against several exit paths firing one after another.
        if (isFinishing()) {
            return;
        }

        Runnable action = new Runnable() {
            @Override
            public void run() {
                // Checked again because the action may run later from a posted Handler.
                if (isFinishing()) {
                    return;
                }

                if (targetClassName != null) {
                    try {
                        // The target is found by class name. If it is not found, the error is
                        // logged and the splash still finishes.
                        Intent intent = new Intent(SplashActivity.this, Class.forName(targetClassName));
                        if (targetBundle != null) {
                            intent.putExtras(targetBundle);
                        }
                        if (targetAction != null) {
                            intent.setAction(targetAction);
                        }
                        if (targetFlags >= 0) {
                            intent.setFlags(targetFlags);
                        }
                        startActivity(intent);
                        // Zero animation ids, so the switch to the target shows no transition.
                        overridePendingTransition(0, 0);
                    } catch (ClassNotFoundException e) {
                        logger.logException(e);
                    }
                }

                finish();
            }
        };

        if (!adShowSuccess) {
            action.run();
        } else {
            // Keep the splash shown for at least SPLASH_MIN_DURATION since the ad load started
            final long now = SystemClock.elapsedRealtime();
            final long delayTime = now - launchTime;
            // Example: with launchTime 10000 and now 11500, delayTime is 1500 and the action is
            // posted for 2500 ms. A launchTime of 0 or less, or a delay that is not positive, runs
            // it at once.
            if (launchTime <= 0 || delayTime <= 0 || delayTime >= SPLASH_MIN_DURATION) {
                action.run();
            } else {
                // Posted on a new Handler rather than handler, so onDestroy's cleanup does not
                // remove it; the isFinishing check in the action covers a late run.
                new Handler().postDelayed(action, SPLASH_MIN_DURATION - delayTime);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void requestMissingPermissions() {
        // With no permissions configured, the ad loads directly.
        if (permissionsToRequest == null || permissionsToRequest.isEmpty()) {
            loadAndShowAd();
            return;
        }

        List<String> missingPermissions = new ArrayList<>();
        // Keeps only the permissions not yet granted, so the user is asked about just those.
        for (String permission : permissionsToRequest) {
            int permissionResult = checkSelfPermission(permission);
            if (permissionResult != PackageManager.PERMISSION_GRANTED) {
                missingPermissions.add(permission);
            }
        }

        int missingPermissionsCount = missingPermissions.size();
        if (missingPermissionsCount == 0) {
            loadAndShowAd();
            return;
        }

        String[] permissionArray = new String[missingPermissionsCount];
        missingPermissions.toArray(permissionArray);

        requestPermissions(permissionArray, REQUEST_CODE_ASK_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // An empty grantResults array leaves hasAllPermissions true, so the ad still loads.
        if (requestCode == REQUEST_CODE_ASK_PERMISSIONS) {
            boolean hasAllPermissions = true;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_DENIED) {
                    hasAllPermissions = false;
                    break;
                }
            }

            if (hasAllPermissions) {
                loadAndShowAd();
                return;
            }
        }

        // Reached when any permission was denied or the request code is a different one; the
        // target opens without an ad.
        logger.error("Request permission failed.");
        finishSplash(false);
    }
}
