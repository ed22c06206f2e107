/*
 * Decides where the app goes at launch. onCreate sends users who have not accepted the agreement
 * to AgreementActivity and records whether the intent is a jump: a feature action, an alias
 * component, a deep link host or a push message id. For returning non-pro users with app-open ads
 * enabled, onResume shows the spinner and starts a background thread that waits for an
 * interstitial or app-open ad; onAfterAppOpenAd routes on once called. Otherwise a jump goes
 * straight to MainActivity through jumpToMain, and anything else routes after a two-second post.
 * goToInitOrMain opens InitEngineActivity only on a first launch whose flag is still set.
 */
package com.alsato.security.main.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import analytics.Analytics;

import base.BaseMvpActivity;

import app.deeplink.JumpIntentRouter;

import mainui.LandingAppOpenAdWaitTask;
import mainui.LandingInterstitialAdWaitTask;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;

import app.ui2.AdsConfig;

import config.ConfigManager;

import logging.Logger2;

import mvp.BaseView;

import premium.PremiumUtils;

import device.AppUtils;

import java.util.HashMap;

public class LandingActivity extends BaseMvpActivity<BaseView> {

    public static final Logger2 LOG = new Logger2("LandingActivity");
    public final Handler handler = new Handler(Looper.getMainLooper());

    public Intent intent;

    public ProgressBar progressBar;
    public boolean shouldJump;
    /**
     * Volatile because the activity is handed to the ad wait threads. It is set before a thread
     * starts, so a repeated onResume never starts a second wait.
     */
    public volatile boolean adShown = false;
    /**
     * While true, onResume skips the whole ad branch and falls through to jump or delayed routing.
     */
    public volatile boolean adLoading = false;

    // Back is ignored on the landing screen
    @Override
    public final void onBackPressed() {

    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdHelper.getInstance().init(this);
        setContentView(R.layout.activity_landing);
        progressBar = findViewById(R.id.pb_loading);

        // Must be assigned before isJumpIntent runs, because that method reads the
        // launched-from-history flag from this field rather than from its argument.
        intent = getIntent();
        shouldJump = isJumpIntent(intent);
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // A missing preferences object counts as not agreed.
        boolean isAgreed = preferences != null && preferences.getBoolean("is_agreement_agreed", false);
        if (!isAgreed) {
            Intent agreementIntent = new Intent(this, AgreementActivity.class);
            startActivity(agreementIntent);
            // Finishing inside onCreate skips onStart and onResume, so none of the ad or routing
            // logic runs for this launch. The 0,0 transition hides the switch.
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The stored intent is replaced first so the flag check in isJumpIntent looks at the new
        // one.
        this.intent = intent;
        shouldJump = isJumpIntent(intent);
    }

    // A feature jump, a launcher alias, a deep link or a push message opens main directly
    public final boolean isJumpIntent(Intent intent) {
        // A relaunch from recents never counts as a jump, so an old deep link or push message is
        // not replayed.
        if ((this.intent.getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) != 0) {
            return false;
        }
        return (intent != null && "jump_feature".equals(intent.getAction())) ||
                (intent != null && intent.getComponent() != null
                        && intent.getComponent().getShortClassName().startsWith("com.alsato.security.alias")) ||
                (intent != null && intent.getData() != null
                        && "open.app.ace".equalsIgnoreCase(intent.getData().getHost())) ||
                (intent != null && !TextUtils.isEmpty(intent.getStringExtra("google.message_id")));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (!adLoading && ConfigManager.getInstance().getBoolean("ads", "IsAppOpenAdEnabled_v2", true)) {
            SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
            // A launch_times of 0, or no preferences at all, means no ad on that launch.
            int launchTimes = preferences == null ? 0 : preferences.getInt("launch_times", 0);
            if (launchTimes > 0 && !PremiumUtils.isProUser(this)) {
                progressBar.setVisibility(View.VISIBLE);
                JumpIntentRouter.prepareIntent(intent);
                // A jump skips the ad only when interstitial mode is on and the remote flag turns
                // off interstitials for jumps. In app-open mode the ad still shows.
                if (shouldJump && AdsConfig.isInterstitialForAppOpen()
                        && !ConfigManager.getInstance().getBoolean("ads", "ShowInterstitialForAppOpenWhenJump", true)) {
                    jumpToMain(intent);
                    finish();
                    return;
                }
                // Guards against starting a second wait when the activity resumes again, for
                // example after the ad itself closes.
                if (adShown) {
                    return;
                }
                adShown = true;
                if (AdsConfig.isInterstitialForAppOpen()) {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content_type", "Interstitial");
                    Analytics.getInstance().logEvent("show_aod_cold_start", params);
                    // elapsedRealtime is monotonic, so the elapsed wait the task measures is
                    // unaffected by wall-clock changes.
                    final long adRequestStartTime = SystemClock.elapsedRealtime();
                    new Thread(new LandingInterstitialAdWaitTask(this, adRequestStartTime)).start();
                } else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("content_type", "AppOpen");
                    Analytics.getInstance().logEvent("show_aod_cold_start", params);
                    final long adRequestStartTime = SystemClock.elapsedRealtime();
                    new Thread(new LandingAppOpenAdWaitTask(this, adRequestStartTime)).start();
                }
                return;
            }
        }
        if (shouldJump) {
            jumpToMain(intent);
            finish();
        } else {
            progressBar.setVisibility(View.VISIBLE);
            handler.postDelayed(new androidx.appcompat.widget.ScreenUpdateRunnable(this, 8), 2000L);
        }
    }

    @Override
    public final void onPause() {
        progressBar.setVisibility(View.GONE);
        super.onPause();
    }

    public final void onAfterAppOpenAd() {
        LOG.debug("==> afterShowAppOpenAd");
        // Returns if the activity is already finishing, so a late callback does not start a second
        // screen.
        if (isFinishing()) {
            return;
        }
        // Re-checks the current intent rather than relying on the shouldJump flag.
        if (isJumpIntent(intent)) {
            jumpToMain(intent);
        } else {
            goToInitOrMain();
        }
        finish();
    }

    public final void jumpToMain(Intent originIntent) {
        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setAction(originIntent.getAction());
        mainIntent.setData(originIntent.getData());
        mainIntent.putExtra("originalComponent", originIntent.getComponent());
        // CLEAR_TOP closes activities above an existing MainActivity in the task instead of
        // stacking another one on top.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainIntent.putExtra("original_extra", originIntent.getExtras());
        BaseBundle extras = originIntent.getExtras();
        Logger2 bundleLog = AppUtils.LOG;
        if (extras == null) {
            bundleLog.debug("bundle is null");
        } else {
            bundleLog.debug("print bundle");
            // This loop is debug output only; getString yields null for extras that are not
            // strings.
            for (String key : extras.keySet()) {
                bundleLog.debug(key + ": " + extras.getString(key));
            }
        }

        // from_ui, to_feature and params are copied as top-level extras, only when present, as
        // well as inside original_extra.
        String fromUi = originIntent.getStringExtra("from_ui");
        if (!TextUtils.isEmpty(fromUi)) {
            mainIntent.putExtra("from_ui", fromUi);
        }

        String toFeature = originIntent.getStringExtra("to_feature");
        if (!TextUtils.isEmpty(toFeature)) {
            mainIntent.putExtra("to_feature", toFeature);
        }

        Bundle bundle = originIntent.getBundleExtra("params");
        if (bundle != null) {
            mainIntent.putExtra("params", bundle);
        }

        JumpIntentRouter.prepareIntent(originIntent);

        startActivity(mainIntent);
    }

    public final void goToInitOrMain() {
        SharedPreferences preferences = getSharedPreferences("main", MODE_PRIVATE);
        // No preferences means show the init screen, with the launch count taken as zero. Example:
        // a first launch with the flag unset and launch_times 0 opens InitEngineActivity and
        // stores false, so the next call goes to MainActivity.
        boolean shouldShowInitEngine = preferences == null || preferences.getBoolean("should_show_init_engine", true);
        int launchTimes = preferences == null ? 0 : preferences.getInt("launch_times", 0);
        // Any launch count above zero skips the init screen even if the flag is still true.
        if (!shouldShowInitEngine || launchTimes != 0) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            startActivity(new Intent(this, InitEngineActivity.class));
            SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
            if (editor != null) {
                editor.putBoolean("should_show_init_engine", false);
                editor.apply();
            }
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            return;
        }
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

}
