/*
 * When its animation ends, reveals the guide activity's shining-star view and posts a
 * ShiningStarAnimationRunnable on that view to start its animation. The destroyed and finishing
 * checks skip all of this once the activity is closing, since the animation can end after the
 * screen is gone.
 */
package app.telsara.listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;
import com.alsato.security.telsara.ui.view.ShiningStarView;

import guide.animation.ShiningStarAnimationRunnable;

public final class StarViewShowListener extends AnimatorListenerAdapter {

    public final TelsaRaGuideActivity activity;

    public StarViewShowListener(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TelsaRaGuideActivity activity = this.activity;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.shiningStarView.setVisibility(View.VISIBLE);
            ShiningStarView starView = activity.shiningStarView;
            // Posting to the view runs the animation start on a later pass of the UI thread, after
            // the visibility change.
            starView.post(new ShiningStarAnimationRunnable(starView));
        }
    }

}
