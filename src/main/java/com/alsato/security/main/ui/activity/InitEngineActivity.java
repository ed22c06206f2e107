/*
 * Runs a timed setup screen. onCreate wires a wave view, a list backed by items, a Lottie
 * animation and a progress button, starts the progress from 0 to 70 over six seconds, and posts
 * six step tasks one second apart on a main-thread handler. showResult lets the Lottie play once
 * up to frame 100, drives the progress to 100 and schedules the closing tasks. Back does nothing
 * until isReady is true, then opens MainActivity. onDestroy stops the animations and drops all
 * pending posts, so no step runs after the screen is gone.
 */
package com.alsato.security.main.ui.activity;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

import androidx.appcompat.widget.ScreenUpdateRunnable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.main.ui.adapter.InitEngineAdapter;

import base.BaseMvpActivity;

import mainui.InitEngineTouchBlocker;
import mainui.InitEngineUiUpdateTask;

import com.adtiny.core.AdHelper;
import com.airbnb.lottie.LottieAnimationView;
import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.view.CircularWaveView;
import com.alsato.security.main.ui.view.InitEngineProgressButton;

import java.util.ArrayList;

import app.anim.ActivityClickListener;
import app.anim.AnimatorUpdateDispatcher;

import model.InitEngineItem;

import mvp.BaseView;

@SuppressLint({"ClickableViewAccessibility", "NotifyDataSetChanged"})
public class InitEngineActivity extends BaseMvpActivity<BaseView> {
    public static final int DEFAULT_VALUE = 0;
    public InitEngineAdapter adapter;

    public CircularWaveView circularWaveView;
    public LottieAnimationView lottieView;
    public InitEngineProgressButton startButton;
    public RecyclerView recyclerView;
    public ValueAnimator progressAnimator;

    public boolean isReady;

    public final ArrayList items = new ArrayList<>();

    // Bound to the main looper so every posted step runs on the UI thread; onDestroy clears
    // everything posted here.
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }

    // Arguments are (start, duration in ms, end), not (start, end, duration). A running animator
    // is cancelled first so only one drives the button at a time. Example: onCreate's call (0,
    // 6000, 70) climbs linearly, about 11.7 per second.
    public final void animateProgress(int from, long duration, int to) {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }

        progressAnimator = ValueAnimator.ofFloat(from, to);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new AnimatorUpdateDispatcher(this, 1));
        progressAnimator.start();
    }

    public final void showResult(InitEngineItem result) {
        // A repeat count of 0 makes the Lottie play once, and widening the frame window from the
        // 0–80 set in onCreate to 0–100 lets it reach its final frames.
        lottieView.setRepeatCount(0);
        lottieView.setMinAndMaxFrame(0, 100);

        postDelayed(new androidx.constraintlayout.motion.widget.DispatchRunnable(8, this, result), 1500);

        // Skipped when the bar is already at 100. Otherwise, for example from 70, the bar runs to
        // 100 in 2200 ms, the same delay as the task posted below, so that task fires as the bar
        // completes.
        if (startButton.getProgress() != 100) {
            animateProgress(startButton.getProgress(), 2200, 100);
        }

        postDelayed(new InitEngineUiUpdateTask(this, 1), 2200);
    }

    @Override
    public final void onBackPressed() {
        if (!isReady) {
            return;
        }

        // Both branches start MainActivity and finish. The ad branch also asks AdHelper to show
        // its interstitial under the "I_InitEngine" placement after the start.
        if (AdHelper.getInstance().isAdReady()) {
            startActivity(new Intent(InitEngineActivity.this, MainActivity.class));
            AdHelper.getInstance().showInterstitialAd(this, "I_InitEngine", null);
            finish();
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_init_engine);

        circularWaveView = findViewById(R.id.cwv);
        recyclerView = findViewById(R.id.rv_optimize_info);

        adapter = new InitEngineAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.setData(items);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        recyclerView.setOnTouchListener(new InitEngineTouchBlocker());

        lottieView = findViewById(R.id.lottie_animation);
        lottieView.setMinAndMaxFrame(0, 80);

        startButton = findViewById(R.id.btn_start);
        startButton.setOnClickListener(new ActivityClickListener(this, 10));

        animateProgress(0, 6000, 70);

        // Timed steps shown while the progress runs up to 70
        postDelayed(new InitEngineUiUpdateTask(this, 0), 1000);
        postDelayed(new ScreenUpdateRunnable(this, 7), 2000);
        postDelayed(new androidx.compose.ui.text.input.ScreenPhaseRunnable(this, 7), 3000);
        postDelayed(new androidx.activity.ScreenStepRunnable(this, 10), 4000);
        postDelayed(new androidx.core.widget.DelayedStepRunnable(this, 10), 5000);
        postDelayed(new androidx.core.widget.FollowUpRunnable(this, 14), 6000);
    }

    @Override
    public final void onDestroy() {
        circularWaveView.setShouldAnimate(false);

        if (progressAnimator != null) {
            // Listeners are removed before cancel so cancelling fires no callback into the
            // destroyed activity. The field is nulled so a later animateProgress starts fresh.
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();

            progressAnimator = null;
        }

        lottieView.cancelAnimation();
        // A null token removes every pending post, including the delayed steps from onCreate and
        // showResult.
        handler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }
}
