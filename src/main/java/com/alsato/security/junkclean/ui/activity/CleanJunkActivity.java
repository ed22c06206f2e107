/*
 * Runs the junk-clean screen from start to result. A caller launches it with startWithCleanItems,
 * which parks the selection in DataHolder and passes two values as extras, or with
 * startWithoutClean, which makes onCreate go straight to showResult(true). During cleaning,
 * showScanning animates a value from 0 to 80 while the color moves from the theme's initial color
 * to its progress color. updateElapsed stores the cleaned size, and once readyToFinish is set,
 * startFinishAnimation runs the value from 80 to 100 and then calls showResult(false). showResult
 * stops the cleaning view, records the clean time, builds the notice and animates the ok icon.
 * onDestroy cancels every animator and every pending post.
 */
package com.alsato.security.junkclean.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import analytics.Analytics;

import animlistener.ColorUpdateListener;

import cleananim.CleaningAnimationController;
import cleananim.StartCleaningRunnable;

import app.scanview.ScanUpdateListener;
import app.scanview.ScanningView;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ColorfulBgView;
import com.alsato.security.junkclean.ui.presenter.CleanJunkPresenter;
import com.alsato.security.junkclean.ui.view.JunkCleaningView;

import logging.Logger2;

import java.util.Collection;
import java.util.Iterator;

import junkanimator.CleaningAnimatorListener;
import junkanimator.FinishProgressUpdateListener;

import junkmodel.SortTypeSelectListener;

import app.anim.AnimationUpdateListener;
import app.anim.AnimationUpdateListener2;

import mvp.RequiresPresenter;

import app.deeplink.ReminderManager;

import app.notification.reminder.ReminderBase;

import taskresult.NativeAdPlacement;
import model.ScanResult2;

import app.theme.ThemeColorManager;

import base.TaskResultActivity;

import util.DataHolder;
import format.FileSizeFormatter;

/**
 * This activity shows the junk cleaning process animation and clean result.
 */
@RequiresPresenter(CleanJunkPresenter.class)
public class CleanJunkActivity extends TaskResultActivity<ScanUpdateListener> implements ScanningView {

    public static final Logger2 log = new Logger2("CleanJunkActivity");

    public ColorfulBgView bgView;
    public JunkCleaningView cleaningView;
    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView titleText;
    public ImageView okIcon;
    public AnimatorSet progressAnimatorSet;
    public AnimatorSet finishAnimatorSet;
    /**
     * This ad placement is passed with each result page this screen opens.
     */
    public final NativeAdPlacement tracker = new NativeAdPlacement("N_TR_JunkClean", 0);
    /**
     * Assigned only in showResult and passed to the result page, so it is null until showResult
     * runs.
     */
    public ScanResult2 notice;
    /**
     * Holds the size reported by updateElapsed; showResult(false) writes it into the title only
     * when it is above zero.
     */
    public long cleanedSize = 0;
    public boolean resultReceived = false;
    public boolean readyToFinish = false;
    /**
     * Set true when the result icon animation starts and never reset in this class, so from then
     * on onBackPressed ignores the back key.
     */
    public boolean animating = false;
    private ValueAnimator resultAnimator;
    /**
     * Created during field initialization on the thread that builds the activity, so its posts run
     * on that thread's looper; onDestroy clears them.
     */
    private final Handler resultHandler = new Handler();

    @Override
    @Nullable
    public final String getTrackingName() {
        return "I_TR_JunkClean";
    }

    @Override
    public final void showAdIfReady() {
        // Uses the notice and ok icon that showResult assigns; both are still null before
        // showResult runs.
        showResultPage(1, this.notice, this.tracker, this.okIcon, 500);
    }

    public static void startWithCleanItems(Activity context, SortTypeSelectListener tempScanResult, long appCacheToCleanSize, long toBeCleanSortTypeCount) {
        Intent intent = new Intent(context, CleanJunkActivity.class);
        // The selection is handed over in-process through DataHolder under this key rather than as
        // an intent extra; onCreate reads it back with the same key.
        DataHolder.getInstance().put(tempScanResult, "junk_clean://selected_junk_items");
        intent.putExtra("app_cache_to_clean", appCacheToCleanSize);
        intent.putExtra("app_cache_cleaned", toBeCleanSortTypeCount);
        context.startActivity(intent);
        // Passing zero for both resource ids turns off the activity transition animation.
        context.overridePendingTransition(0, 0);
    }

    public static void startWithoutClean(Activity context) {
        Intent intent = new Intent(context, CleanJunkActivity.class);
        intent.putExtra("no_need_to_clean_junk", true);
        context.startActivity(intent);
        context.overridePendingTransition(0, 0);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void updateElapsed(long cleanedSize) {
        resultReceived = true;
        log.debug("junk cleaned: " + cleanedSize);

        this.cleanedSize = cleanedSize;
        // If readyToFinish is already set, the finish animation starts now; otherwise this call
        // only stores the size.
        if (readyToFinish) {
            startFinishAnimation();
        }

        // The analytics event is sent on every call, whether or not the finish animation starts.
        Analytics.getInstance().sendEvent("clean_junk", null);
    }

    @Override
    public final void showScanning() {
        cleaningView.post(new StartCleaningRunnable(cleaningView));

        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, 80);
        progressAnim.setInterpolator(new LinearInterpolator());
        progressAnim.addUpdateListener(new com.applovin.exoplayer2.ui.ProgressAnimationUpdateListener(this, 3));

        ThemeColorManager.ColorPair startColorPair = ThemeColorManager.getInstance(this).initialColors;
        ThemeColorManager.ColorPair targetColorPair = ThemeColorManager.getInstance(this).progressColors;
        ValueAnimator startColorAnim = ValueAnimator
                .ofObject(new ArgbEvaluator(), startColorPair.primaryColor, targetColorPair.primaryColor);
        startColorAnim.setInterpolator(new LinearInterpolator());
        startColorAnim.addUpdateListener(new ColorUpdateListener(this, 1));

        // The earlier set loses its listeners before it is cancelled, because cancel would
        // otherwise fire the old CleaningAnimatorListener's end callback.
        if (progressAnimatorSet != null) {
            progressAnimatorSet.removeAllListeners();
            progressAnimatorSet.cancel();
        }

        progressAnimatorSet = new AnimatorSet();
        progressAnimatorSet.playTogether(progressAnim, startColorAnim);
        // The set's duration overrides each child's, so both the 0 to 80 value and the color shift
        // take 5000 ms.
        progressAnimatorSet.setDuration(5000);
        progressAnimatorSet.addListener(new CleaningAnimatorListener(this));
        progressAnimatorSet.start();
    }

    @Override
    public final void onBackPressed() {
        if (!animating) {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clean_junk);

        bgView = (ColorfulBgView) findViewById(R.id.bg_colorful);
        ThemeColorManager.ColorPair colorPair = ThemeColorManager.getInstance(this).initialColors;
        getWindow().setStatusBarColor(colorPair.primaryColor);
        bgView.setColors(colorPair.primaryColor, colorPair.primaryColor);

        cleaningView = (JunkCleaningView) findViewById(R.id.junk_cleaning);
        sizeText = (TextView) findViewById(R.id.tv_size);
        sizeUnitText = (TextView) findViewById(R.id.tv_size_unit);
        titleText = (TextView) findViewById(R.id.tv_title);

        // Only a fresh creation starts cleaning or shows the result; a recreated activity, for
        // example after a rotation, does neither here.
        if (savedInstanceState == null) {
            boolean noNeedToCleanJunk = getIntent().getBooleanExtra("no_need_to_clean_junk", false);
            if (noNeedToCleanJunk) {
                showResult(true);
            } else {
                SortTypeSelectListener tempResult = (SortTypeSelectListener) DataHolder.getInstance().get("junk_clean://selected_junk_items");
                long appCacheToCleanSize = getIntent().getLongExtra("app_cache_to_clean", 0);
                long toBeCleanSortTypeCount = getIntent().getLongExtra("app_cache_cleaned", 0);
                // The presenter receives the selection and both values as passed to
                // startWithCleanItems, and gets 0 for any missing extra.
                getPresenter().onScanUpdate(tempResult, appCacheToCleanSize, toBeCleanSortTypeCount);
            }
        }

        // cancel the notification of the reminder of type 0 and drop that reminder
        ReminderManager reminderManager = ReminderManager.getInstance(this);
        // Elements are cast to Integer, and matching entries are removed through the iterator.
        // recentTypes therefore loses every type 0 entry, even when createReminder returns null.
        Collection reminderTypes = reminderManager.recentTypes;
        if (reminderTypes != null && !reminderTypes.isEmpty()) {
            Iterator iterator = reminderTypes.iterator();
            while (iterator.hasNext()) {
                int reminderType = (Integer) iterator.next();
                if (reminderType == 0) {
                    ReminderBase reminder = reminderManager.createReminder(reminderType);
                    if (reminder != null) {
                        ReminderManager.logger.debug("==> dismissNotificationIfComplete");
                        NotificationManager notificationManager = (NotificationManager) reminder.appContext.getApplicationContext()
                                .getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(reminder.getReminderId());
                        }
                    }
                    iterator.remove();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that arrives before onCreate bound the views; stopping
        // the rotation and cancelling the cleaning set keeps both from running on the destroyed
        // screen.
        if (cleaningView != null) {
            cleaningView.rotateView.isRotating = false;
            CleaningAnimationController cleaningAnimator = cleaningView.cleaningAnimator;
            if (cleaningAnimator.animatorSet != null) {
                cleaningAnimator.animatorSet.cancel();
                cleaningAnimator.animatorSet = null;
            }
        }

        if (progressAnimatorSet != null) {
            progressAnimatorSet.removeAllListeners();
            progressAnimatorSet.cancel();
            progressAnimatorSet = null;
        }

        if (finishAnimatorSet != null) {
            // Listeners are removed before cancel so the finish set's end callback cannot call
            // showResult after destroy.
            finishAnimatorSet.removeAllListeners();
            finishAnimatorSet.cancel();
            finishAnimatorSet = null;
        }

        // The result icon's animation and the step it posts would otherwise run after a rotation.
        if (resultAnimator != null) {
            resultAnimator.removeAllListeners();
            resultAnimator.cancel();
        }
        // A null token removes every pending post, including the delayed step queued when the
        // result animation ends.
        resultHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    public final void showResult(boolean isAllJunkCleaned) {
        // The cleaning animation is stopped the same way as in onDestroy before its view is
        // hidden.
        cleaningView.rotateView.isRotating = false;
        CleaningAnimationController cleaningAnimator = cleaningView.cleaningAnimator;
        if (cleaningAnimator.animatorSet != null) {
            cleaningAnimator.animatorSet.cancel();
            cleaningAnimator.animatorSet = null;
        }

        cleaningView.setVisibility(View.GONE);
        sizeText.setVisibility(View.GONE);
        sizeUnitText.setVisibility(View.GONE);

        // Stores the wall-clock time of this result in the junk_clean preferences; apply writes it
        // asynchronously.
        long lastCleanJunkTimeInMills = System.currentTimeMillis();
        SharedPreferences sharedPreferences = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        if (editor != null) {
            editor.putLong("last_clean_junk_time", lastCleanJunkTimeInMills);
            editor.apply();
        }

        ThemeColorManager themeColorManager = ThemeColorManager.getInstance(this);
        if (!themeColorManager.fixed) {
            themeColorManager.currentColors = themeColorManager.getColors(themeColorManager.defaultState);
            themeColorManager.updateState(2);
        }

        // startWithoutClean leads here with true, so the text_junk_is_cleaned title is used and
        // cleanedSize is ignored. After the finish animation the flag is false: a cleanedSize of 0
        // gives that same title, while a positive size is formatted into text_junk_cleaned_size.
        if (isAllJunkCleaned) {
            titleText.setText(R.string.text_junk_is_cleaned);

            // use native theme color
            int colorPrimary = ContextCompat.getColor(this, R.color.th_primary);
            // Only this branch replaces the theme-managed colors with the th_primary resource
            // color for the status bar and the background.
            getWindow().setStatusBarColor(colorPrimary);
            bgView.setColors(colorPrimary, colorPrimary);

            notice = new ScanResult2(0,
                    getString(R.string.title_junk_clean),
                    getString(R.string.text_junk_is_cleaned));
        } else {
            if (cleanedSize > 0) {
                String text = getString(R.string.text_junk_cleaned_size, FileSizeFormatter.format(1, cleanedSize));
                titleText.setText(text);
                notice = new ScanResult2(0,
                        getString(R.string.title_junk_clean),
                        text);
            } else {
                titleText.setText(R.string.text_junk_is_cleaned);
                notice = new ScanResult2(0,
                        getString(R.string.title_junk_clean),
                        getString(R.string.text_junk_is_cleaned));
            }
        }

        okIcon = (ImageView) findViewById(R.id.iv_ok);
        okIcon.setVisibility(View.VISIBLE);

        // The 0 to 1 value runs for 500 ms. Its start blocks back presses, and its end posts a
        // follow-up step 500 ms later on resultHandler, so about a second passes from the start to
        // that step.
        resultAnimator = ValueAnimator.ofFloat(0, 1);
        resultAnimator.addUpdateListener(new AnimationUpdateListener2(this, 2));
        resultAnimator.setDuration(500);
        resultAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                animating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                resultHandler.postDelayed(new androidx.core.widget.FollowUpRunnable(this, 13), 500);
            }
        });
        resultAnimator.start();
    }

    public final void startFinishAnimation() {
        // Continues the value from 80, where showScanning stopped, to 100 over 2000 ms, while the
        // color moves from the progress color to the finish color.
        ValueAnimator finishIntToDoubleAnim = ValueAnimator.ofFloat(80, 100);
        finishIntToDoubleAnim.setInterpolator(new LinearInterpolator());
        finishIntToDoubleAnim.addUpdateListener(new FinishProgressUpdateListener(this));

        ThemeColorManager.ColorPair startColorPair = ThemeColorManager.getInstance(this).progressColors;
        ThemeColorManager.ColorPair targetColorPair = ThemeColorManager.getInstance(this).finishColors;
        ValueAnimator finishColorAnim = ValueAnimator
                .ofObject(new ArgbEvaluator(), startColorPair.primaryColor, targetColorPair.primaryColor);
        finishColorAnim.setInterpolator(new LinearInterpolator());
        finishColorAnim.addUpdateListener(new AnimationUpdateListener(this, 1));

        // An earlier finish set loses its listeners before cancel, so its end callback cannot call
        // showResult a second time.
        if (finishAnimatorSet != null) {
            finishAnimatorSet.removeAllListeners();
            finishAnimatorSet.cancel();
        }

        finishAnimatorSet = new AnimatorSet();
        finishAnimatorSet.playTogether(finishIntToDoubleAnim, finishColorAnim);
        finishAnimatorSet.setDuration(2000);
        finishAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // showResult(false) chooses its text from cleanedSize, which updateElapsed stored
                // before it started this animation.
                showResult(false);
            }
        });
        finishAnimatorSet.start();
    }

    /**
     * Opens the task result page of the clean (the page showAdIfReady opens), without delay: the
     * call a DispatchCallback makes for a ResultRunnable of this screen.
     */
    public final void showResultPage() {
        showResultPage(1, this.notice, this.tracker, this.okIcon, 0);
    }

    /** Names the clean screen whose result page a DispatchCallback opens when it runs. */
    public static final class ResultRunnable {
        public final CleanJunkActivity activity;

        public ResultRunnable(CleanJunkActivity activity) {
            this.activity = activity;
        }
    }
}
