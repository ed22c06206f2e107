/*
 * Hosts a task result fragment and the interstitial ad shown before the result page or on leaving
 * it. Subclasses supply the ad scene and openTaskResult, and the parameterised openTaskResult
 * overloads add the fragment now or after a delay on a main-thread handler. While the fragment is
 * present, back presses go through onTaskResultExit, which may show a preparing-ad dialog, then
 * the ad, then finish. Two flags coordinate the ad: once any task result ad has shown, later exits
 * finish without another, and a second flag is read and cleared on the next onPostResume to open
 * the result page.
 */
package com.alsato.security.common.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.IdRes;
import androidx.fragment.app.FragmentTransaction;

import com.alsato.security.antivirus.R;
import app.home.cards.TaskResultFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import base.ads.interstitial.AdInstance;
import base.ads.interstitial.AdUnit;
import base.ads.interstitial.InterstitialAdManager;
import base.app.core.ads.holder.AdHolder;
import util.StringUtils;
import shared.app.core.common.taskresult.model.TaskResultInfo;
import shared.app.core.common.taskresult.model.TaskResultStyle;
import common.Logger;
import config.ConfigManager;
import mvp.BasePresenter;
import logging.CrashReporter;

public abstract class PerformCleanActivity<P extends BasePresenter> extends FCBaseActivity<P> implements TaskResultFragment.TaskResultExitListener {

    private static final Logger gDebug = Logger.create(PerformCleanActivity.class);

    /**
     * Non-null only between adding a result fragment and removeTaskResult; onBackPressed uses this
     * to choose between the default back action and the exit path.
     */
    private TaskResultFragment mTaskResultFragment;
    /**
     * Set on a successful task result ad show and cleared by
     * checkAndResetIsShowingTaskResultInterstitialAd, so only one later onPostResume acts on it.
     */
    private boolean mIsShowingTaskResultInterstitialAd = false;
    /**
     * Never cleared; onTaskResultExit checks it so the exit path skips the ad once one has been
     * shown by either showing path.
     */
    private boolean mHasShownTaskResultInterstitialAd = false;
    /**
     * Main-looper handler for the delayed dialog dismissal and the delayed fragment add; onDestroy
     * drops all of its pending work.
     */
    private Handler mHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPostResume() {
        super.onPostResume();

        // Runs openTaskResult on the first resume after a successful task result ad, since the
        // flag is cleared on read.
        if (checkAndResetIsShowingTaskResultInterstitialAd()){
            openTaskResult();
        }
    }

    @Override
    public void onDestroy() {
        // Removes the fragment and cancels pending runnables before super.onDestroy, so a delayed
        // add or ad step can't run against a destroyed activity.
        removeTaskResult();

        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // With no fragment, back behaves as usual; while the fragment animates, back is ignored;
        // otherwise it goes through the exit path.
        if (mTaskResultFragment == null) {
            super.onBackPressed();
        } else if (mTaskResultFragment.isAnimating()) {
            // Ignore
        } else {
            onTaskResultExit();
        }
    }

    @Override
    public void onTaskResultExit() {
        // The task result intersitial ad should only show once
        if (mHasShownTaskResultInterstitialAd){
            finish();
            return;
        }

        // 尝试显示插页式广告
        if (InterstitialAdManager.getInstance().isAdReady()){
            InterstitialAdManager adManager = InterstitialAdManager.getInstance();
            String scene = getTaskResultInterstitialAdScene();
            AdInstance adInstance = adManager.adInstance;
            AdUnit adUnit;
            // Shows the ad only when the ad instance has a non-empty key, the ad unit has a
            // non-empty id and the unit does not disable this scene; any failed check falls
            // through to a plain finish.
            boolean shouldShowAd = adInstance != null && !StringUtils.isEmpty(((AdHolder) adInstance).key)
                    && (adUnit = adManager.adUnit) != null && !TextUtils.isEmpty(adUnit.adUnitId)
                    && !adManager.adUnit.isSceneDisabled(scene);
            if (shouldShowAd){
                ConfigManager configManager = ConfigManager.getInstance();
                // The string read from the app section is itself used as the boolean key, with
                // true passed as the default to getBoolean.
                String key = configManager.getString("app", "shouldShowPreparingAdForTaskResult");
                boolean shouldShow = configManager.getBoolean(key, true);
                // 显示【正在加载广告】的对话框
                if (shouldShow){
                    final Context appContext = getApplicationContext();
                    ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                    parameter.b = appContext.getString(R.string.msg_preparing_ad);
                    parameter.cancelable = false;
                    parameter.a = "preparingAd";
                    final ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                    progressDialogFragment.setArguments(ProgressDialogFragment.buildArgs(parameter));
                    progressDialogFragment.setProgressDialogListener(null);
                    progressDialogFragment.showSafely(this, "ProgressDialogFragment");
                    // After 1000 ms, dismisses the dialog, shows the ad and finishes, but only if
                    // the activity is not finishing and the dialog is still attached; otherwise
                    // the runnable does nothing and the activity stays open.
                    mHandler.postDelayed(()->{
                        if(!isFinishing() && progressDialogFragment.isAdded() && progressDialogFragment.getFragmentManager() != null) {
                            progressDialogFragment.dismissSafely(this);
                            showTaskResultInterstitialAd();
                            finish();
                        }
                    }, 1000);
                } else{
                    // Without the dialog, the ad is shown and the activity finished at once;
                    // finish runs whether or not the show succeeded.
                    showTaskResultInterstitialAd();
                    finish();
                }
                return;
            }
        }
        finish();
    }

    private boolean showTaskResultInterstitialAd() {
        // The && short-circuits, so showInterstitialAd is not called when no ad is ready; closing
        // the ad calls openTaskResult.
        boolean showSuccess = InterstitialAdManager.getInstance().isAdReady()
                && InterstitialAdManager.getInstance().showInterstitialAd(this, getTaskResultInterstitialAdScene(), new InterstitialAdManager.InterstitialAdListener(){
            @Override
            public void onAdClosed() {
                openTaskResult();
            }
        });

        // Flags are set only on success, so a failed show leaves the exit path free to try the ad
        // again.
        if (showSuccess){
            mIsShowingTaskResultInterstitialAd = true;
            mHasShownTaskResultInterstitialAd = true;
        }
        return showSuccess;
    }

    public abstract String getTaskResultInterstitialAdScene();

    /**
     * 展示结果页面之前展示插页式广告。但是使用【命中了频率控制的场景】或者【未加载到广告】，会影响在于展示任务结果页面。
     * @return 如果show成功,调用此方法之后,应该立刻return。否则，可以正常展示任务结果页面。
     */
    public boolean showInterstitialAdBeforeTaskResultPage() {
        ConfigManager configManager = ConfigManager.getInstance();
        // Uses the same indirection as onTaskResultExit: the config string names the boolean key,
        // which defaults to true; a false return tells the caller to open the result page itself.
        String key = configManager.getString("app", "showInterstitialAdBeforeTaskResult");
        boolean shouldShow = configManager.getBoolean(key, true);
        if (shouldShow){
            return showTaskResultInterstitialAd();
        } else{
            gDebug.warning("Should not show interstitial ad before task result page");
            return false;
        }
    }

    /**
     * 检查是否正在显示任务结果的插页式广告，如果是，下次 onPostResume 调用的时候 openTaskResult
     */
    public boolean checkAndResetIsShowingTaskResultInterstitialAd() {
        // Read-and-clear, so a single ad show triggers openTaskResult from onPostResume only once.
        boolean checkResult = mIsShowingTaskResultInterstitialAd;
        mIsShowingTaskResultInterstitialAd = false;
        return checkResult;
    }

    public abstract void openTaskResult();

    public void openTaskResult(int resultType, @IdRes int fragmentContainerId, TaskResultInfo taskResultInfo, TaskResultStyle taskResultStyle, ImageView taskResultImageView) {
        // A delay of 0 takes the immediate path of the six-argument overload.
        openTaskResult(resultType, fragmentContainerId, taskResultInfo, taskResultStyle, taskResultImageView, 0);
    }

    public void openTaskResult(int resultType, @IdRes int fragmentContainerId, TaskResultInfo taskResultInfo, TaskResultStyle taskResultStyle, ImageView taskResultImageView, int delay) {
        // A zero or negative delay commits now, without the isFinishing check of the delayed path.
        // commitAllowingStateLoss lets the add go through even after state is saved, and failures
        // are logged and reported, not thrown. A delay of 500 instead posts addTaskResultFragment
        // to run 500 ms later.
        if (delay <= 0) {
            mTaskResultFragment = TaskResultFragment.newTaskResultFragment(resultType, taskResultInfo, taskResultStyle, taskResultImageView);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            try {
                fragmentTransaction.add(fragmentContainerId, mTaskResultFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                gDebug.error(null, e);
                CrashReporter.getInstance().recordException(e);
            }
        } else {
            mHandler.postDelayed(() -> {
                addTaskResultFragment(resultType, taskResultInfo, taskResultStyle, taskResultImageView, fragmentContainerId);
            }, delay);
        }
    }

    public void addTaskResultFragment(int resultType, TaskResultInfo taskResultInfo, TaskResultStyle taskResultStyle, ImageView taskResultImageView,
                                int fragmentContainerId) {
        // Skips the add if the activity began finishing between posting and running the delayed
        // call.
        if (!isFinishing()) {
            mTaskResultFragment = TaskResultFragment.newTaskResultFragment(resultType, taskResultInfo, taskResultStyle, taskResultImageView);
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            try {
                fragmentTransaction.add(fragmentContainerId, mTaskResultFragment).commitAllowingStateLoss();
            } catch (Exception e) {
                gDebug.error(null, e);
                CrashReporter.getInstance().recordException(e);
            }
        }
    }

    public void removeTaskResult() {
        // Clearing the reference sends onBackPressed back to its default behaviour.
        if (mTaskResultFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(mTaskResultFragment).commitAllowingStateLoss();
            mTaskResultFragment = null;
        }
    }
}
