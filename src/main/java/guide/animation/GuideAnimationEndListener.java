/*
 * Closes the guide animation loop. When the guide's animator set ends, this waits one second on
 * the view's handler, then posts a fresh ShowGuideAnimationRunnable to the view. That runnable
 * replays the animation only while the view's shouldAnimate flag stays set.
 */
package guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.telsara.ui.view.NotificationPermissionEnableGuideView;

public final class GuideAnimationEndListener extends AnimatorListenerAdapter {
   public final NotificationPermissionEnableGuideView view;

   public GuideAnimationEndListener(NotificationPermissionEnableGuideView view) {
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      // Restart the guide animation after a short pause
      this.view.handler.postDelayed(new Runnable() {
         @Override
         public final void run() {
            NotificationPermissionEnableGuideView guideView = GuideAnimationEndListener.this.view;
            guideView.post(new ShowGuideAnimationRunnable(guideView));
         }
      }, 1000L);
   }
}
