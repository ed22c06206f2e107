/*
 * Runnable that turns on the guide activity's flash view, unless the activity is already finishing
 * or destroyed, so a closed screen's views are left alone.
 */
package app.telsara.listener;

import com.alsato.security.telsara.ui.activity.TelsaRaGuideActivity;

public final class FlashEnableRunnable implements Runnable {

    public final TelsaRaGuideActivity activity;

    public FlashEnableRunnable(TelsaRaGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        TelsaRaGuideActivity activity = this.activity;
        if (!activity.isDestroyed() && !activity.isFinishing()) {
            activity.flashView.setFlashEnabled(true);
        }
    }

}
