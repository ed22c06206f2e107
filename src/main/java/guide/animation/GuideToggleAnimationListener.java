/*
 * Writes toggle view state around the toggle animation. At start it flags the animation as running
 * and zeroes progress, and at end it marks the toggle as switched on. ShowGuideAnimationRunnable
 * attaches it to the toggle animator, so this runs once per loop pass.
 */
package guide.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.alsato.security.telsara.ui.view.NotificationPermissionEnableGuideView;
import com.welvelix.common.runtimepermissionguide.ui.view.ToggleView;

public final class GuideToggleAnimationListener extends AnimatorListenerAdapter {
   public final NotificationPermissionEnableGuideView view;

   public GuideToggleAnimationListener(NotificationPermissionEnableGuideView view) {
      this.view = view;
   }

   @Override
   public final void onAnimationEnd(Animator animator) {
      this.view.toggleView.toggledOn = true;
   }

   @Override
   public final void onAnimationStart(Animator animator) {
      ToggleView toggleView = this.view.toggleView;
      toggleView.animationStarted = true;
      toggleView.progress = 0.0F;
   }
}
