/*
 * Returning true marks every event as handled, so the fragment's usage-access overlay keeps
 * touches from views behind it.
 */
package app.appmanager.ui;

import android.view.MotionEvent;
import android.view.View;

import logging.Logger2;

/**
 * Consumes every touch event it receives.
 */
public final class ConsumeTouchListener implements View.OnTouchListener {
    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Logger2 logger = AppListFragment.logger;
        return true;
    }
}
