/*
 * Runs the per-frame updates for three separate animations, and the kind passed to the constructor
 * picks which one. Kind 0 scales the OK icon of the virus pattern update screen. Kind 1 writes a
 * percentage and fades in an app icon on the SelmeMex animation screen. Any other value scales the
 * OK icon of the junk clean screen. Each frame casts the animator's current value to float, so
 * every animator wired to this listener must produce Float values.
 */
package app.anim;

import android.animation.ValueAnimator;

import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.selmemex.ui.activity.SelmeMexAnimActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;
import logging.Logger2;

public final class AnimationUpdateListener2 implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Chooses the branch in onAnimationUpdate and also fixes the type that target is cast to. A
     * mismatch throws ClassCastException on the first frame.
     */
    public final int kind;
    public final Object target;

    public AnimationUpdateListener2(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        switch (kind) {
            case 0:

                VirusPatternUpdateActivity.UpdateAnimatorListener listener = (VirusPatternUpdateActivity.UpdateAnimatorListener) target;
                listener.getClass();
                float scale = (float) animator.getAnimatedValue();
                VirusPatternUpdateActivity virusPatternUpdateActivity = listener.activity;
                virusPatternUpdateActivity.okIcon.setScaleX(scale);
                virusPatternUpdateActivity.okIcon.setScaleY(scale);
                break;
            case 1:

                SelmeMexAnimActivity selmeMexAnimActivity = (SelmeMexAnimActivity) target;
                Logger2 logger2 = SelmeMexAnimActivity.log;
                selmeMexAnimActivity.getClass();
                float progress = (float) animator.getAnimatedValue();
                // The value is read as a 0 to 1 fraction and truncated, not rounded: 0.456 gives
                // 45, shown as 45%.
                int percent = (int) (progress * 100);
                String percentText = String.valueOf(percent) + "%";
                selmeMexAnimActivity.percentageText.setText(percentText);

                // Alpha follows the animation's elapsed time fraction, not its animated value, so
                // the icon is fully opaque at the end. A fraction of 0.5 gives 127.
                selmeMexAnimActivity.appIcon.setImageAlpha((int) (255 * animator.getAnimatedFraction()));
                break;
            // Every kind other than 0 or 1 ends up here, so target must then be a
            // CleanJunkActivity.
            default:

                CleanJunkActivity cleanJunkActivity = (CleanJunkActivity) target;
                Logger2 logger = CleanJunkActivity.log;
                cleanJunkActivity.getClass();
                float iconScale = (float) animator.getAnimatedValue();
                cleanJunkActivity.okIcon.setScaleX(iconScale);
                cleanJunkActivity.okIcon.setScaleY(iconScale);
                break;
        }
    }
}
