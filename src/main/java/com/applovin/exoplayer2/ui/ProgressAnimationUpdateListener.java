package com.applovin.exoplayer2.ui;

import android.animation.ValueAnimator;

import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;

/**
 * Animator update listener of three screens, picked by c: 1 fades in the virus pattern status
 * text (target: the update's end listener), 2 counts up the cleaned empty folders, any other value shows the junk cleaning percent.
 */
public final class ProgressAnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final Object b;
    public final int c;

    public ProgressAnimationUpdateListener(Object target, int kind) {
        this.b = target;
        this.c = kind;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (this.c) {
            case 1: {
                // Posted from the update progress end listener, which holds the activity.
                VirusPatternUpdateActivity activity = ((VirusPatternUpdateActivity.UpdateAnimatorListener) this.b).activity;
                activity.statusText.setAlpha((Float) animation.getAnimatedValue());
                return;
            }
            case 2: {
                CleanEmptyFolderActivity activity = (CleanEmptyFolderActivity) this.b;
                activity.cleanedCountView.setText(String.valueOf((Integer) animation.getAnimatedValue()));
                return;
            }
            default: {
                CleanJunkActivity activity = (CleanJunkActivity) this.b;
                // The float progress is shown as a whole percent, e.g. 42.7 shows 42.
                activity.sizeText.setText(String.valueOf(((Number) animation.getAnimatedValue()).intValue()));
                return;
            }
        }
    }
}
