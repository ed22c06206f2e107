/*
 * Passes each value-animator frame to one of four UI targets, chosen by the type code given with
 * the target. Each frame reads the animator's current value and writes it into the target: the
 * antivirus screen's scan progress, a start button's progress, a gauge's current value, or the X
 * and Y scale of an image.
 */
package app.anim;

import android.animation.ValueAnimator;
import android.view.KeyEvent;

import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.main.ui.activity.InitEngineActivity;
import com.alsato.security.networkspeed.ui.view.GaugeView;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;

public final class AnimatorUpdateDispatcher implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Selects the branch in onAnimationUpdate. Codes 0, 1 and 2 have their own cases, and any
     * other value falls to the image-scale branch, so the target must be of the class that branch
     * casts to.
     */
    private final int type;
    private final KeyEvent.Callback target;

    public AnimatorUpdateDispatcher(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.target = callback;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        switch (type) {
            case 0: {
                AntivirusMainActivity activity = (AntivirusMainActivity) target;
                // The animator must produce Integer values here, as ValueAnimator.ofInt does; a
                // float animator would make this cast fail.
                Integer scanProgress = (Integer) animation.getAnimatedValue();
                activity.updateScanProgress(scanProgress);
                break;
            }
            case 1: {
                InitEngineActivity activity = (InitEngineActivity) target;
                final float progress = (Float) animation.getAnimatedValue();
                // The cast truncates toward zero, so an animated 42.9 sets progress 42.
                activity.startButton.setProgress((int) progress);
                break;
            }
            case 2: {
                GaugeView gaugeView = (GaugeView) target;
                gaugeView.currentValue = (Float) animation.getAnimatedValue();
                // postInvalidate asks for a redraw so the gauge shows the new value, and it may be
                // called from any thread.
                gaugeView.postInvalidate();
                break;
            }
            default: {
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                float scale = (Float) animation.getAnimatedValue();
                activity.okImage.setScaleX(scale);
                activity.okImage.setScaleY(scale);
            }
        }
    }
}
