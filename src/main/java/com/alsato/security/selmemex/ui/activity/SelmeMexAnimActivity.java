/*
 * Plays the boost animation for one game passed in the intent extra "start_game_app".
 * startAnimations spins the scan icon, shakes the app icon and runs a two-second progress
 * animation. BoostAnimListener and AnimationUpdateListener2 react to that progress. When the
 * screen resumes with boosted set, it shows the guarded state and the whole minutes since
 * startTime. The back key, onDestroy and a missing extra all leave through finish, which first
 * asks for an interstitial ad. onNewIntent restarts the animation for a new game.
 */
package com.alsato.security.selmemex.ui.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import base.BaseMvpActivity;

import app.anim.AnimationUpdateListener2;
import app.anim.ViewClickListener2;

import com.adtiny.core.AdHelper;
import com.bumptech.glide.c_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;

import logging.Logger;

import gamelistener.BoostAnimListener;

import seldalor.DeleteGamesTask;

import mvp.BaseView;

public class SelmeMexAnimActivity extends BaseMvpActivity<BaseView>
{
    public static final Logger log = new Logger("SelmeMexAnimActivity");

    public TextView minValueText;
    public View boostingView;
    public View guardedStateView;
    public ImageView scanIcon;
    public ImageView appIcon;
    public TextView percentageText;
    public ObjectAnimator rotateAnimator;
    public AnimatorSet animatorSet;
    public ValueAnimator progressAnimator;
    /**
     * The game from the intent; its icon is the one that shakes.
     */
    public GameApp gameApp;
    /**
     * onResume measures the guarded time from this point.
     */
    public long startTime;
    /**
     * Once true, onResume shows the guarded view instead of the boosting view. onNewIntent clears
     * it.
     */
    public boolean boosted = false;
    public DeleteGamesTask loadTask;

    public void startAnimations()
    {
        boostingView.setVisibility(View.VISIBLE);
        guardedStateView.setVisibility(View.GONE);
        // Cancelling the old spinner first keeps a restart from onNewIntent from stacking two
        // rotations on one icon.
        if (rotateAnimator != null)
        {
            rotateAnimator.cancel();
        }
        rotateAnimator = ObjectAnimator.ofFloat(scanIcon, View.ROTATION, 0f, 360f);
        rotateAnimator.setInterpolator(new LinearInterpolator());
        rotateAnimator.setDuration(1000);
        // A repeat count of -1 is ValueAnimator.INFINITE, so the icon spins a full turn every
        // second until it is cancelled.
        rotateAnimator.setRepeatCount(-1);
        rotateAnimator.start();

        animatorSet = new AnimatorSet();
        // Keyframe offsets in pixels, for a small irregular shake on both axes.
        ValueAnimator transXAnim = ObjectAnimator.ofFloat(appIcon, View.TRANSLATION_X, 0f, 8f, -8f, 4f, -3f, 4f);
        transXAnim.setRepeatCount(ValueAnimator.INFINITE);
        ValueAnimator transYAnim = ObjectAnimator.ofFloat(appIcon, View.TRANSLATION_Y, 0f, 8f, 4f, -6f, 5f, -4f);
        transYAnim.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.playTogether(transXAnim, transYAnim);
        // The set's duration applies to each child, so one shake cycle takes 500 ms and repeats
        // without end.
        animatorSet.setDuration(500);
        animatorSet.start();

        // The progress animation runs from 0 to 1 over 2000 ms and, unlike the two above, does not
        // repeat.
        progressAnimator = ValueAnimator.ofFloat(0f, 1f);
        progressAnimator.addUpdateListener(new AnimationUpdateListener2(this, 1));
        progressAnimator.addListener(new BoostAnimListener(this));
        progressAnimator.setDuration(2000);
        progressAnimator.start();
    }

    @Override
    public void finish()
    {
        // Every exit goes through here, so an interstitial is requested however the screen closes.
        AdHelper.getInstance().showInterstitialAd(this, "I_SelmeMex", null);
        super.finish();
    }

    @Override
    public void onBackPressed()
    {
        if (rotateAnimator != null)
        {
            // Listeners are removed before cancel because cancel also fires onAnimationEnd.
            // Without this, BoostAnimListener would treat the back press as a finished boost.
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        if (animatorSet != null)
        {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (progressAnimator != null)
        {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }

        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // The window feature must be requested before super.onCreate and setContentView add
        // content.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_boost_anim);

        gameApp = getIntent().getParcelableExtra("start_game_app");
        // Without a game there is nothing to animate, so the screen closes at once and skips the
        // view setup.
        if (gameApp == null)
        {
            finish();
            return;
        }

        findViewById(R.id.btn_close).setOnClickListener(new ViewClickListener2(this, 12));
        minValueText = findViewById(R.id.tv_min_value);
        boostingView = findViewById(R.id.v_boosting);
        guardedStateView = findViewById(R.id.v_guarded_state);
        scanIcon = findViewById(R.id.iv_scan);
        appIcon = findViewById(R.id.iv_app);
        percentageText = findViewById(R.id.tv_percentage);

        c_2.c(this).g(this)
                .n(gameApp)
                .loadInto(appIcon);

        Handler mainThreadHandler = new Handler(Looper.getMainLooper());
        startAnimations();
    }

    @Override
    public void onDestroy()
    {
        // The same teardown as on back, because the activity can be destroyed without a back
        // press; removing listeners first stops end callbacks from firing on a dying activity.
        if (rotateAnimator != null)
        {
            rotateAnimator.removeAllListeners();
            rotateAnimator.cancel();
        }
        if (animatorSet != null)
        {
            animatorSet.removeAllListeners();
            animatorSet.cancel();
        }
        if (progressAnimator != null)
        {
            progressAnimator.removeAllUpdateListeners();
            progressAnimator.removeAllListeners();
            progressAnimator.cancel();
        }
        if (loadTask != null)
        {
            // The task is cancelled and its listener cleared so it no longer refers to this
            // activity.
            loadTask.cancel(true);
            loadTask.listener = null;
            loadTask = null;
        }
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        gameApp = getIntent().getParcelableExtra("start_game_app");
        if (gameApp != null)
        {
            // Clearing the flag makes onResume show the boosting view again for the new game.
            boosted = false;
            startAnimations();
        }
    }

    @Override
    public void onResume()
    {
        super.onResume();
        if (boosted)
        {
            boostingView.setVisibility(View.GONE);
            guardedStateView.setVisibility(View.VISIBLE);

            // Whole minutes, rounded down: 150000 ms gives 2. Anything under a minute gives 0,
            // which is raised to 1.
            int minValue = (int) ((System.currentTimeMillis() - startTime) / (60 * 1000));
            if (minValue < 1)
            {
                minValue = 1;
            }
            minValueText.setText(String.valueOf(minValue));
        }
    }
}
