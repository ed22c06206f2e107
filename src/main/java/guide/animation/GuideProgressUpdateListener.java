/*
 * Feeds the toggle animator's progress into the guide's toggle view on every frame. In
 * right-to-left layouts the value is mirrored, so the switch fills from the other side.
 */
package guide.animation;

import android.animation.ValueAnimator;

import com.alsato.security.telsara.ui.view.NotificationPermissionEnableGuideView;

import util.DataFormatter;

public final class GuideProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
   public final NotificationPermissionEnableGuideView view;

   public GuideProgressUpdateListener(NotificationPermissionEnableGuideView view) {
      this.view = view;
   }

   @Override
   public final void onAnimationUpdate(ValueAnimator animator) {
      // getAnimatedFraction already reflects the interpolator; for example, a fraction of 0.25
      // becomes progress 0.75 in RTL.
      float fraction = animator.getAnimatedFraction();
      NotificationPermissionEnableGuideView guideView = this.view;
      // Progress runs backwards in right-to-left layouts
      if (DataFormatter.isRtl(guideView.getContext())) {
         guideView.toggleView.setProgress(1.0F - fraction);
      } else {
         guideView.toggleView.setProgress(fraction);
      }
   }
}
