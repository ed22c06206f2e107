/*
 * Forwards each frame of a ValueAnimator to one of three targets, picked by the kind given to the
 * constructor. Kind 0 scales an activity's icon, kind 1 writes a percentage string into a status
 * text, and every other kind stores a float on a gauge view and redraws it.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.networkspeed.ui.view.GaugeView;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
  public final KeyEvent.Callback target;
  /**
   * kind fixes both the branch taken and the type target must have, so a mismatched pair fails
   * with ClassCastException on the first frame.
   */
  public final int kind;

  public AnimatorUpdateHandler(KeyEvent.Callback target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator animation) {
    int kind = this.kind;

    KeyEvent.Callback target = this.target;

    // The animator's value type must match the branch: Float for kind 0 and the default, Integer
    // for kind 1, e.g. an int animator from 0 to 100 feeding kind 1 shows each step as a
    // percentage.
    switch (kind) {
      case 0:
        AntivirusMainActivity activity = (AntivirusMainActivity) target;
        float value = (float) animation.getAnimatedValue();
        activity.okIcon.setScaleX(value);
        activity.okIcon.setScaleY(value);
        break;
      case 1:
        VirusPatternUpdateActivity activity0 = (VirusPatternUpdateActivity) target;
        int value1 = (int) animation.getAnimatedValue();
        activity0.statusText.setText(activity0.getString(R.string.th_percentage_text, value1));
        break;
      default:
        GaugeView view2 = (GaugeView) target;
        view2.currentValue = (Float) animation.getAnimatedValue();
        view2.invalidate();
        break;
    }
  }
}
