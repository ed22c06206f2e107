/*
 * Returning true consumes every touch on the attached view, so an enabled view's onTouchEvent is
 * not reached.
 */
package tabs;

import android.view.MotionEvent;
import android.view.View;

import common.Logger;

public final class ConsumingTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger logger = TabHelper.logger;
        return true;
    }
}
