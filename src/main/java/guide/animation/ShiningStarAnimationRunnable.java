/*
 * Starts or restarts the star view's endless alpha pulse. Any previous animator is stopped, the
 * paint is reset to full opacity, and a new animator is stored on the view.
 */
package guide.animation;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.alsato.security.telsara.ui.view.ShiningStarUpdateListener;
import com.alsato.security.telsara.ui.view.ShiningStarView;

public final class ShiningStarAnimationRunnable implements Runnable {
   public final ShiningStarView view;

   public ShiningStarAnimationRunnable(ShiningStarView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      ShiningStarView starView = this.view;
      if (starView.alphaAnimator != null) {
         // Removing listeners first keeps end() from notifying the old animator's lifecycle
         // listeners.
         starView.alphaAnimator.removeAllListeners();
         starView.alphaAnimator.end();
      }

      starView.starPaint.setAlpha(255);
      // Values rise from 0 to 255 and fall back over 1500 ms linearly; a repeat count of -1 loops
      // until the animator is ended.
      starView.alphaAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 255.0F, 0.0F});
      starView.alphaAnimator.setInterpolator(new LinearInterpolator());
      starView.alphaAnimator.setDuration(1500L);
      starView.alphaAnimator.setRepeatCount(-1);
      starView.alphaAnimator.addUpdateListener(new ShiningStarUpdateListener(starView));
      starView.alphaAnimator.start();
   }
}
