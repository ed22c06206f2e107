/*
 * Fades the home background and, while the fragment has an activity, the status bar between two
 * colors as a ValueAnimator runs. Each channel is its base plus its delta scaled by the animator's
 * integer percent.
 */
package app.home;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;

import app.util.WindowUtils;

public final class ColorAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int baseRed, deltaRed, baseGreen, deltaGreen, baseBlue, deltaBlue;
    public final HomeFragment owner;

    public ColorAnimatorListener(HomeFragment homeFragment, int baseRed, int deltaRed
            , int baseGreen, int deltaGreen, int baseBlue, int deltaBlue) {
        super();
        this.owner = homeFragment;
        this.baseRed = baseRed;
        this.deltaRed = deltaRed;
        this.baseGreen = baseGreen;
        this.deltaGreen = deltaGreen;
        this.baseBlue = baseBlue;
        this.deltaBlue = deltaBlue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // 动画值为 0~100 的百分比
        int value = (Integer) animation.getAnimatedValue();
        // Multiplying before dividing keeps small deltas from rounding to zero: with baseRed 20,
        // deltaRed 200 and value 50, red is 200*50/100+20 = 120.
        int color = Color.argb(255, deltaRed * value / 100 + baseRed,
                deltaGreen * value / 100 + baseGreen, deltaBlue * value / 100 + baseBlue);
        owner.mainLayout.setBackgroundColor(color);
        Activity activity = owner.getActivity();
        if (activity != null) {
            WindowUtils.setStatusBarColor(activity.getWindow(), color);
        }
    }
}
