/*
 * Fade-in transition that also slides each appearing view up from half its height, lasting 150 ms
 * with a decelerating curve. The constructor sets mode, timing and a SidePropagation so views
 * start at staggered times by their position; createAnimator pairs Fade's alpha animator with a
 * translationY animator in one AnimatorSet.
 */
package app.transition;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.animation.PathInterpolatorCompat;
import androidx.transition.Fade;
import androidx.transition.SidePropagation;
import androidx.transition.TransitionValues;

public final class SlideFadeTransition extends Fade {
    public SlideFadeTransition() {
        // Mode 1 is Fade.IN, so only appearing views are animated.
        super(1);
        setDuration(150L);
        // The cubic curve (0, 0) to (0.2, 1) starts fast and eases into the end position.
        setInterpolator(PathInterpolatorCompat.create(0.0f, 0.0f, 0.2f, 1.0f));


            SidePropagation sidePropagation = new SidePropagation();
            // 80 is Gravity.BOTTOM's value, so propagation delays are measured from the bottom
            // side of the scene.
            sidePropagation.setSide(80);
            sidePropagation.setPropagationSpeed(1.0f);
            setPropagation(sidePropagation);


    }

    @Override
    @Nullable
    public final Animator createAnimator(@NonNull ViewGroup sceneRoot, @Nullable TransitionValues startValues, @Nullable TransitionValues endValues) {
        View targetView = null;
        if (startValues != null) {
            targetView = startValues.view;
        }
        // The view is taken from the start values first and the end values second; with neither
        // there is nothing to move, so no animator is made.
        if (targetView == null && endValues != null) {
            targetView = endValues.view;
        }
        if (targetView == null) {
            return null;
        }
        Animator fadeAnimator = super.createAnimator(sceneRoot, startValues, endValues);
        // If Fade declines to animate this view, no slide is added either, so the two always run
        // together or not at all.
        if (fadeAnimator == null) {
            return null;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        // The view starts half its height below its place and moves up to 0; a 200 px tall view
        // starts 100 px lower while it fades in.
        animatorSet.playTogether(fadeAnimator, ObjectAnimator.ofFloat(targetView, View.TRANSLATION_Y, targetView.getHeight() * 0.5f, 0.0f));
        return animatorSet;
    }
}
