/*
 * Builds and starts one pass of the permission guide animation: the sliding view moves 30 dp
 * sideways while the toggle view's progress runs from 0 to 1, both over 700 ms.
 * GuideProgressUpdateListener and GuideToggleAnimationListener drive the toggle, and
 * GuideAnimationEndListener schedules the next pass, so the cycle repeats until shouldAnimate is
 * cleared.
 */
package guide.animation;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import com.alsato.security.telsara.ui.view.NotificationPermissionEnableGuideView;

import util.DataFormatter;

public final class ShowGuideAnimationRunnable implements Runnable {
   public final NotificationPermissionEnableGuideView view;

   public ShowGuideAnimationRunnable(NotificationPermissionEnableGuideView view) {
      this.view = view;
   }

   @Override
   public final void run() {
      NotificationPermissionEnableGuideView guideView = this.view;
      // The flag is checked on every pass, so clearing shouldAnimate ends the loop at the next
      // scheduled run.
      if (guideView.shouldAnimate) {
         // Each pass starts from zero translation and a reset toggle.
         guideView.stopAnimation();
         guideView.slidingView.setTranslationX(0.0F);
         guideView.slidingView.setTranslationY(0.0F);
         guideView.toggleView.reset();
         // Slide direction follows the layout direction
         if (DataFormatter.isRtl(guideView.getContext())) {
            // Multiplying by density turns 30 dp into pixels; at density 2.0 the view moves
            // between 0 and 60 px.
            guideView.translateAnimator = ObjectAnimator.ofFloat(guideView.slidingView, View.TRANSLATION_X, new float[]{guideView.density * 30.0F, 0.0F});
         } else {
            guideView.translateAnimator = ObjectAnimator.ofFloat(guideView.slidingView, View.TRANSLATION_X, new float[]{0.0F, guideView.density * 30.0F});
         }

         guideView.translateAnimator.setDuration(700L);
         guideView.translateAnimator.setInterpolator(new DecelerateInterpolator());
         guideView.toggleAnimator = ValueAnimator.ofFloat(new float[]{0.0F, 1.0F});
         guideView.toggleAnimator.setDuration(700L);
         guideView.toggleAnimator.setInterpolator(new AccelerateInterpolator());
         guideView.toggleAnimator.addUpdateListener(new GuideProgressUpdateListener(guideView));
         guideView.toggleAnimator.addListener(new GuideToggleAnimationListener(guideView));
         guideView.animatorSet = new AnimatorSet();
         // Both animators last 700 ms, so the set ends when both finish.
         guideView.animatorSet.playTogether(guideView.translateAnimator, guideView.toggleAnimator);
         guideView.animatorSet.addListener(new GuideAnimationEndListener(guideView));
         guideView.animatorSet.start();
      }

   }
}
