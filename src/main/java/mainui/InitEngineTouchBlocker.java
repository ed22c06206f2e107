/*
 * Touch listener whose onTouch returns true for every event, consuming each one before the view's
 * own touch handling runs.
 */
package mainui;

import android.view.MotionEvent;
import android.view.View;

public final class InitEngineTouchBlocker implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Block all touch actions
        return true;
    }
}
