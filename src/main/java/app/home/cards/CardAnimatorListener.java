/*
 * Sets TaskResultFragment's animating flag while an animator runs. When it ends, the listener
 * hides the transition mark and background and shows the result icon.
 */
package app.home.cards;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class CardAnimatorListener extends AnimatorListenerAdapter {
    public final TaskResultFragment owner;

    public CardAnimatorListener(TaskResultFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        TaskResultFragment owner = this.owner;
        // 8 is View.GONE and 0 is View.VISIBLE; onViewCreated left the icon invisible until this
        // swap.
        owner.transitionOk.setVisibility(8);
        owner.iconView.setVisibility(0);
        owner.transitionBg.setVisibility(8);
        owner.animating = false;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.owner.animating = true;
    }
}
