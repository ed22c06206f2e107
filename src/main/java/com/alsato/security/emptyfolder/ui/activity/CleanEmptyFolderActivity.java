/*
 * Runs the cleaning step of the empty folder cleaner and then shows its result page. On first
 * creation it either jumps straight to the result when the caller flagged that nothing needs
 * cleaning, or hands the folder list kept in the shared data holder to the presenter. When the
 * presenter reports how many folders were removed, a four second count-up runs, then showResult
 * swaps in the complete view, builds the ScanResult2 summary and fades in the OK icon before a
 * delayed follow-up is posted. Back presses are ignored from the moment that fade starts, and
 * onDestroy cancels both animators and drops any pending handler posts.
 */
package com.alsato.security.emptyfolder.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.applovin.exoplayer2.ui.ProgressAnimationUpdateListener;
import com.alsato.security.antivirus.R;
import com.alsato.security.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;

import analytics.Analytics;

import base.TaskResultActivity;

import cleananim.CleanAnimationListener;
import cleananim.ResultUpdateListener;

import contract.ICleanEmptyFolderPresenter;
import contract.ICleanEmptyFolderView;

import java.util.List;

import logging.Logger2;

import mvp.UsesPresenter;

import taskresult.NativeAdPlacement;
import model.ScanResult2;

import util.DataHolder;

@UsesPresenter(CleanEmptyFolderPresenter.class)
public class CleanEmptyFolderActivity extends TaskResultActivity<ICleanEmptyFolderPresenter> implements ICleanEmptyFolderView {
    public static final Logger2 LOG = new Logger2("CleanEmptyFolderActivity");
    /**
     * Ad placement handed to showTaskResult together with resultInfo and okIcon.
     */
    public final NativeAdPlacement tracker = new NativeAdPlacement("N_TR_EmptyFolder", 0);
    /**
     * Set by showCleanedCount and read by showResult to fill the "cleaned" messages.
     */
    public int cleanedCount;

    public View resultView;
    public TextView cleanedCountView;
    public LottieAnimationView lottieView;
    public TextView titleView;
    public View completeView;

    public ValueAnimator animator;
    private ValueAnimator resultAnimator;
    private final Handler resultHandler = new Handler();
    /**
     * Becomes true when the result fade starts and nothing here sets it back, so back stays
     * blocked from then on.
     */
    public boolean resultAnimating = false;
    public ImageView okIcon;
    /**
     * Summary built in showResult; null until then.
     */
    public ScanResult2 resultInfo;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_empty_folder);

        resultView = findViewById(R.id.v_result);
        cleanedCountView = findViewById(R.id.tv_cleaned_count);
        lottieView = findViewById(R.id.lottie_animation);
        titleView = findViewById(R.id.tv_title);
        completeView = findViewById(R.id.v_complete);

        // Only a fresh start does work; a recreated activity with saved state neither cleans again
        // nor rebuilds the result.
        if (savedInstanceState == null) {
            if (getIntent().getBooleanExtra("no_need_to_clean_empty_folder", false)) {
                showResult(true);
                return;
            }

            // The scan screen leaves the found folders in the shared data holder.
            List foundEmptyFolders = (List) DataHolder.getInstance().get("empty_folder://empty_folders");
            ICleanEmptyFolderPresenter presenter = getPresenter();
            presenter.startCleaning(foundEmptyFolders);
        }
    }

    @Override
    public final void showCleanedCount(final int count) {
        LOG.debug("empty folders cleaned: " + count);
        cleanedCount = count;

        resultView.setVisibility(View.VISIBLE);
        // Animates from 0 up to count, for example 0 to 7 over 4000 ms, eased at both ends.
        animator = ValueAnimator.ofInt(0, count);
        animator.setDuration(4000);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());

        animator.addUpdateListener(new ProgressAnimationUpdateListener(this, 2));

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // The cleaning animation may still be looping when the count-up ends, so it is
                // stopped before the result replaces it.
                if (lottieView.isAnimating()) {
                    lottieView.cancelAnimation();
                }

                // Sets the exact final number so the text ends on count whatever the last animated
                // frame showed.
                cleanedCountView.setText(String.valueOf(count));
                showResult(false);
            }
        });
        animator.start();

        // Sent when the count-up starts, not when it ends.
        Analytics.getInstance().sendEvent("clean_empty_folder", null);
    }

    @Override
    public final void showCleaningAnimation() {
        // Limits playback to frames 0 to 16 of the animation.
        lottieView.setMinAndMaxFrame(0, 16);
        lottieView.playAnimation();
        lottieView.addAnimatorListener(new CleanAnimationListener(this));
    }

    @NonNull
    @Override
    public final String getTrackName() {
        return "I_TR_EmptyFolder";
    }

    @Override
    public final void showInterstitialAd() {
        // Depends on showResult having run, because resultInfo and okIcon are assigned only there.
        showTaskResult(12, resultInfo, tracker, okIcon, 500);
    }

    /**
     * With true the fixed "all cleaned" texts are used; with false both texts are formatted with
     * cleanedCount.
     */
    public final void showResult(boolean noEmptyFolder) {
        lottieView.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the counter's space in the layout while the complete
        // view shows.
        resultView.setVisibility(View.INVISIBLE);
        completeView.setVisibility(View.VISIBLE);

        if (noEmptyFolder) {
            titleView.setText(R.string.text_msg_all_empty_folders_cleaned);
            resultInfo = new ScanResult2(
                    0,
                    getString(R.string.title_empty_folder_cleaner),
                    getString(R.string.text_msg_all_empty_folders_cleaned));
        } else {
            titleView.setText(getString(R.string.text_msg_empty_folders_cleaned, cleanedCount));
            resultInfo = new ScanResult2(
                    0,
                    getString(R.string.title_empty_folder_cleaner),
                    getString(R.string.text_task_result_empty_folders_cleaned, cleanedCount));
        }

        okIcon = findViewById(R.id.iv_ok);
        okIcon.setVisibility(View.VISIBLE);

        // Drives the OK icon fade from 0 to 1 over 500 ms.
        resultAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        resultAnimator.addUpdateListener(new ResultUpdateListener(this, 0));
        resultAnimator.setDuration(500);
        resultAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        resultAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationEnd(Animator animation) {
                // The follow-up runs 500 ms after the fade, about one second after showResult
                // started; onDestroy removes it if the screen closes first.
                resultHandler.postDelayed(new androidx.core.widget.FollowUpRunnable(this, 12), 500);
            }

            @Override
            public final void onAnimationStart(Animator animation) {
                resultAnimating = true;
            }
        });
        resultAnimator.start();
    }

    @Override
    public final void onBackPressed() {
        // Once the result fade has started, back does nothing, so the screen cannot be left
        // mid-result.
        if (resultAnimating) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public final void onDestroy() {
        // Listeners are removed before cancel because cancel still fires onAnimationEnd, which
        // would otherwise call showResult on a destroyed activity.
        if (animator != null) {
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animator.cancel();
            animator = null;
        }
        if (resultAnimator != null) {
            resultAnimator.removeAllUpdateListeners();
            resultAnimator.removeAllListeners();
            resultAnimator.cancel();
            resultAnimator = null;
        }
        // A null token clears every callback and message queued on this handler, including the
        // delayed follow-up.
        resultHandler.removeCallbacksAndMessages(null);

        super.onDestroy();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /** Shows this screen's result page (run by app.ads.DispatchCallback kind 6). */
    public static final class ResultRunnable {
        public final CleanEmptyFolderActivity activity;

        public ResultRunnable(CleanEmptyFolderActivity activity) {
            this.activity = activity;
        }
    }
}
