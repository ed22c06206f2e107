package base;

import android.view.View;

import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;

/**
 * Hands a count to a screen on its UI thread. Kind 1: the number of screenshots found or cleaned on
 * ScreenshotMainActivity (none: the empty view instead of the list and buttons); the select-all box
 * then counts those chosen.
 */
public final class IntRunnable implements Runnable {
    public final Object activity;
    public final int value;
    public final int kind;

    public IntRunnable(Object activity, int value, int kind) {
        this.activity = activity;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        ScreenshotMainActivity screen = (ScreenshotMainActivity) activity;
        if (screen.isFinishing()) {
            return;
        }
        boolean empty = value <= 0;
        screen.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        screen.buttonBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        screen.hideLoading();
    }
}
