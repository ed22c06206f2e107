/*
 * Feeds each frame of a ValueAnimator into an activity. Kind 0 fades the virus pattern update
 * action button using a Float value, and every other kind paints the junk-clean status bar and
 * background with an Integer color. The animator must produce the matching value type, or the cast
 * fails on the first frame.
 */
package app.anim;

import android.animation.ValueAnimator;

import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.junkclean.ui.activity.CleanJunkActivity;

import shared.app.main.common.ui.activity.BaseActivity;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int kind;
  public final BaseActivity owner;
  public AnimationUpdateListener(BaseActivity owner, int kind) {
    this.kind = kind;
    this.owner = owner;
  }
  
  @Override
  public final void onAnimationUpdate(ValueAnimator animator) {
    switch (kind) {
      case 0: {
        VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) owner;
                float floatValue = (Float) animator.getAnimatedValue();
                activity.actionButton.setAlpha(floatValue);
        break;
      }
      default: {
        CleanJunkActivity activity = (CleanJunkActivity) owner;
        int color = (Integer) animator.getAnimatedValue();
                activity.getWindow().setStatusBarColor(color);
                // The same color goes to both arguments, so the background stays in step with the
                // status bar on every frame.
                activity.bgView.setColors(color, color);
        break;
      }
    }
  }
}
