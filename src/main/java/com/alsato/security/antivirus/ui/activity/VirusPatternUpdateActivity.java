/*
 * Runs the virus-definition update screen: onCreate asks the presenter to start, and the view
 * callbacks switch between an updating animation, a failure state with retry, a no-update result
 * and a completed result. onUpdateStarted records startTime, which onUpdateCheckDone uses to keep
 * the updating state visible for at least two seconds. The completed path runs a four-second
 * progress animation whose end listener reveals the OK icon, pattern version and action button.
 * Any finish first requests an interstitial ad, and onDestroy clears delayed work on the
 * main-thread handler.
 */
package com.alsato.security.antivirus.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.compose.ui.platform.ScreenFollowUpRunnable;
import androidx.core.content.ContextCompat;

import base.BasePresenterActivity;

import app.ui2.DispatchingClickListener;

import com.adtiny.core.AdHelper;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.applovin.exoplayer2.ui.ProgressAnimationUpdateListener;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.presenter.VirusPatternUpdatePresenter;
import com.welvelix.common.ui.view.TitleBar;

import contract.VirusPatternPresenter;
import contract.VirusPatternView;

import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import app.anim.AnimationUpdateListener;
import app.anim.AnimationUpdateListener2;
import app.anim.AnimatorUpdateHandler;
import app.anim.DispatchClickListener;

import mvp.RequiresPresenter;

import util.DataFormatter;
import util.DimensionUtils;

@RequiresPresenter(VirusPatternUpdatePresenter.class)
public class VirusPatternUpdateActivity extends BasePresenterActivity<VirusPatternPresenter> implements VirusPatternView {

    public LottieAnimationView lottieView;
    public ImageView okIcon;
    public TextView statusText;
    public TextView detailsText;
    public Button actionButton;
    public ImageView failedIcon;
    public View textArea;

    /**
     * Created in onCreate; it carries the delayed no-update follow-up from onUpdateCheckDone and
     * is emptied in onDestroy.
     */
    public Handler handler;

    /**
     * Set when the updating state is shown; it stays 0 if onUpdateStarted never ran, which makes
     * onUpdateCheckDone treat the wait as already over.
     */
    public long startTime;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_virus_pattern_update);

        TitleBar titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleName(R.string.title_virus_definitions_update);
        configure.setBackgroundColorRes(R.color.transparent);
        configure.setBackIconClickListener(new ActivityClickListener(this, 1));
        configure.apply();

        lottieView = this.findViewById(R.id.lottie_animation);
        okIcon = this.findViewById(R.id.iv_ok);
        statusText = this.findViewById(R.id.tv_status);
        detailsText = this.findViewById(R.id.tv_details);
        actionButton = this.findViewById(R.id.btn_action);
        failedIcon = this.findViewById(R.id.iv_image_failed);
        textArea = this.findViewById(R.id.v_text_area);

        handler = new Handler(Looper.getMainLooper());

        // Called only after every view and the handler exist, since the view callbacks below use
        // them.
        getPresenter().startUpdate();
    }

    @Override
    public final void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onUpdateStarted() {
        // Restores the primary color, undoing the tint set by onUpdateFailed.
        DataFormatter.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));

        startTime = System.currentTimeMillis();
        failedIcon.setVisibility(View.GONE);
        actionButton.setVisibility(View.GONE);
        lottieView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.updating);
        // Clears version or failure details left from an earlier state.
        detailsText.setText(null);
        lottieView.setAnimation(R.raw.lottie_virus_pattern_scan);
        // Loops until another state replaces or stops the animation.
        lottieView.setRepeatCount(LottieDrawable.INFINITE);
        lottieView.playAnimation();
    }

    @Override
    public final void onUpdateFailed() {
        DataFormatter.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.status_bar_color_virus_pattern_update_fail));

        failedIcon.setVisibility(View.VISIBLE);
        lottieView.setVisibility(View.GONE);
        statusText.setText(R.string.text_pattern_update_failed_title);
        detailsText.setText(R.string.text_pattern_update_failed_details);
        actionButton.setText(R.string.retry);
        actionButton.setVisibility(View.VISIBLE);
        actionButton.setOnClickListener(new DispatchClickListener(this, 0));
    }

    @Override
    public final void onUpdateCheckDone() {
        DataFormatter.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));

        // Keeps the checking state on screen for at least two seconds.
        long diff = System.currentTimeMillis() - startTime;
        // Example: a check done 500 ms after startTime posts the follow-up 2000 - 500 = 1500 ms
        // later; at 2500 ms the result shows at once.
        if (diff >= 2000L) {
            showNoUpdateNeeded();
        } else {
            Runnable task = new ScreenFollowUpRunnable(this, 4);
            handler.postDelayed(task, 2000L - diff);
        }
    }

    @Override
    public final void onUpdateCompleted() {
        DataFormatter.setStatusBarColor(getWindow(), ContextCompat.getColor(this, R.color.colorPrimary));

        // The OK button is prepared now but stays hidden until the progress animation ends.
        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new DispatchingClickListener(this, 3));

        detailsText.setText(R.string.text_update_virus_definitions);

        // Progress runs from 0 to 100 over 4000 ms, easing at both ends.
        ValueAnimator animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new AnimatorUpdateHandler(this, 1));
        animator.setDuration(4000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Inside this anonymous listener, this is the listener itself, so the update listeners
        // below receive the UpdateAnimatorListener, which holds the activity.
        animator.addListener(new UpdateAnimatorListener(VirusPatternUpdateActivity.this) {
            @Override
            public final void onAnimationEnd(Animator animation) {

                // The looping updating animation is stopped and hidden only once the progress
                // finishes.
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
                actionButton.setVisibility(View.VISIBLE);
                statusText.setText(R.string.text_update_complete);
                SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
                // The version comes from the virus_scan preferences and reads 0 when absent;
                // Html.fromHtml renders markup in the formatted string.
                String patternVersion = preferences != null ? preferences.getString("pattern_version_name", "0") : "0";
                detailsText.setText(Html.fromHtml(getString(R.string.text_pattern_version, patternVersion)));


                ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
                a.addUpdateListener(new AnimationUpdateListener2(this, 0));
                a.setDuration(700);
                a.setInterpolator(new AccelerateDecelerateInterpolator());
                // Made visible just before its 700 ms animation starts.
                okIcon.setVisibility(View.VISIBLE);
                a.start();


                ObjectAnimator textAreaAnimator = ObjectAnimator.ofFloat(textArea, View.TRANSLATION_Y, 0.0F, (float) -DimensionUtils.dpToPx(30.0f));
                textAreaAnimator.setDuration(1000);
                textAreaAnimator.setInterpolator(new LinearInterpolator());
                textAreaAnimator.start();


                // The button starts 30 dp below its place and ends 50 dp above it, an 80 dp rise
                // over one second.
                ObjectAnimator animatorTranY = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, DimensionUtils.dpToPx(30.0f), (float) -DimensionUtils.dpToPx(50.0f));
                animatorTranY.setDuration(1000);
                animatorTranY.setInterpolator(new LinearInterpolator());
                animatorTranY.start();


                ValueAnimator animatorStateTextViewAlpha = ValueAnimator.ofFloat(0f, 1f);
                animatorStateTextViewAlpha.addUpdateListener(new ProgressAnimationUpdateListener(this, 1));
                animatorStateTextViewAlpha.setDuration(1000);
                animatorStateTextViewAlpha.setInterpolator(new LinearInterpolator());
                animatorStateTextViewAlpha.start();
            }
        });
        animator.start();
    }

    public final void showNoUpdateNeeded() {
        // A repeat count of 0 plays the new animation once instead of looping like the updating
        // one.
        lottieView.setRepeatCount(0);
        lottieView.setVisibility(View.VISIBLE);
        statusText.setText(R.string.text_no_need_update_pattern);
        SharedPreferences preferences = getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        String patternVersion = preferences != null ? preferences.getString("pattern_version_name", "0") : "0";
        detailsText.setText(Html.fromHtml(getString(R.string.text_pattern_version, patternVersion)));
        lottieView.setAnimation(R.raw.lottie_virus_pattern_no_need_update);
        lottieView.playAnimation();

        actionButton.setText(R.string.ok);
        actionButton.setOnClickListener(new ActionClickListener(this, 0));
        actionButton.setVisibility(View.VISIBLE);

        // Both slides here start from 0 and rise 30 dp, unlike the completed path, where the
        // button rises from 30 dp below.
        ObjectAnimator detailsAlphaAnimator = ObjectAnimator.ofFloat(textArea, View.TRANSLATION_Y, 0, -DimensionUtils.dpToPxForContext(this, 30));
        detailsAlphaAnimator.setDuration(1000);
        detailsAlphaAnimator.setInterpolator(new LinearInterpolator());
        detailsAlphaAnimator.start();

        ObjectAnimator actionAlphaAnimator = ObjectAnimator.ofFloat(actionButton, View.TRANSLATION_Y, 0, -DimensionUtils.dpToPxForContext(this, 30));
        actionAlphaAnimator.setDuration(1000);
        actionAlphaAnimator.setInterpolator(new LinearInterpolator());
        actionAlphaAnimator.start();

        ValueAnimator statusAlphaAnimator = ValueAnimator.ofFloat(0, 1);
        statusAlphaAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));
        statusAlphaAnimator.setDuration(1000);
        statusAlphaAnimator.setInterpolator(new LinearInterpolator());
        statusAlphaAnimator.start();
    }

    @Override
    public final void onPatternUpdateDone() {

    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void finish() {
        // Every call to finish first asks AdHelper to show the I_VirusPatternUpdate interstitial.
        AdHelper.getInstance().showInterstitialAd(this, "I_VirusPatternUpdate", null);
        super.finish();
    }

    @Override
    public final String getInterstitialPlacementId() {
        return null;
    }

    /**
     * The end listener of the update progress: AnimationUpdateListener2 (kind 0) gets it as its
     * target and scales this activity's OK icon.
     */
    public static class UpdateAnimatorListener extends AnimatorListenerAdapter {
        public final VirusPatternUpdateActivity activity;

        public UpdateAnimatorListener(VirusPatternUpdateActivity activity) {
            this.activity = activity;
        }
    }
}
