package com.alsato.security.telsara.ui.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.view.ShiningStarView;
import com.welvelix.common.ui.view.FlashButton;
import com.welvelix.common.ui.view.TitleBar;

import app.telsara.listener.FlashEnableRunnable;
import app.telsara.listener.GuideStep1Listener;
import app.telsara.listener.GuideStep2Listener;
import app.telsara.listener.GuideStep3Listener;
import app.telsara.listener.StarViewShowListener;
import base.BaseMvpActivity;
import helper.AppDiaryHelper;
import mvp.BaseView;
import notificationcore.NotificationScheduler;

/**
 * Introduces the notification cleaner: three steps appear one after the other, then "Enable"
 * asks for notification access (with an overlay guide) and switches the cleaner on. Leaving
 * without enabling answers RESULT_OK, which closes the cleaner's main screen too.
 */
public class TelsaRaGuideActivity extends BaseMvpActivity<BaseView> {
    public static final int RESULT_ENABLED = RESULT_FIRST_USER;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public TextView[] stepViews;
    public FlashButton flashView;
    public ShiningStarView shiningStarView;
    public boolean waitingForAccess;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telsara_guide);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_notification_clean);
        configure.setBackClickListener(v -> onBackPressed());
        configure.apply();

        stepViews = new TextView[]{findViewById(R.id.tv_step_1), findViewById(R.id.tv_step_2), findViewById(R.id.tv_step_3)};
        for (TextView step : stepViews) {
            step.setAlpha(0f);
        }
        shiningStarView = findViewById(R.id.v_shining_star);
        shiningStarView.setVisibility(View.INVISIBLE);
        flashView = findViewById(R.id.btn_enable);
        flashView.setOnClickListener(v -> enable());

        ObjectAnimator logo = ObjectAnimator.ofFloat(findViewById(R.id.iv_logo), View.ALPHA, 0f, 1f);
        logo.setDuration(400L);
        logo.addListener(new GuideStep1Listener(this));
        logo.start();
    }

    /** Shows step 1 to 3 in turn; after the last one the star shines and the button flashes. */
    public static void showGuideStep(TelsaRaGuideActivity activity, int step) {
        if (activity.isFinishing() || activity.isDestroyed() || step < 1 || step > 3) {
            return;
        }
        ObjectAnimator animator = ObjectAnimator.ofFloat(activity.stepViews[step - 1], View.ALPHA, 0f, 1f);
        animator.setDuration(400L);
        if (step == 1) {
            animator.addListener(new GuideStep2Listener(activity));
        } else if (step == 2) {
            animator.addListener(new GuideStep3Listener(activity));
        } else {
            animator.addListener(new StarViewShowListener(activity));
            activity.handler.postDelayed(new FlashEnableRunnable(activity), 500L);
        }
        animator.start();
    }

    /** Switches the cleaner on, asking for notification access first when needed. */
    public void enable() {
        if (AppDiaryHelper.isNotificationAccessGranted(this)) {
            NotificationScheduler.getInstance(this).enable();
            setResult(RESULT_ENABLED);
            finish();
            return;
        }
        waitingForAccess = true;
        try {
            startActivity(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
            handler.postDelayed(() -> startActivity(new Intent(this, NotificationPermissionEnableGuideActivity.class)), 500L);
        } catch (Exception e) {
            waitingForAccess = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (waitingForAccess && AppDiaryHelper.isNotificationAccessGranted(this)) {
            waitingForAccess = false;
            enable();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
