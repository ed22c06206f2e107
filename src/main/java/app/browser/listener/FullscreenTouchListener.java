/*
 * Touch handler for the fullscreen video view that toggles the system navigation bar. A touch
 * while the bar is visible hides it through the chrome client. A touch while it is hidden clears
 * the hide-navigation and fullscreen flags, then schedules a DeferredCallRunnable with code 12
 * three seconds later. It returns false, so the touch is not consumed.
 */
package app.browser.listener;

import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class FullscreenTouchListener implements View.OnTouchListener
{
    public final WebBrowserActivity.FullscreenVideoChromeClient fullscreenHelper;
    public final WebBrowserActivity activity;

    public FullscreenTouchListener(WebBrowserActivity.FullscreenVideoChromeClient fullscreenHelper, WebBrowserActivity activity)
    {
        this.fullscreenHelper = fullscreenHelper;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        Activity activity = (WebBrowserActivity) fullscreenHelper.getHostActivity();
        // The navigation bar is shown while SYSTEM_UI_FLAG_HIDE_NAVIGATION is clear
        final boolean isNavigationBarShown = activity != null
                && (activity.getWindow().getDecorView().getSystemUiVisibility()
                & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0;
        if (isNavigationBarShown) {
            fullscreenHelper.hideNavigationBar();
        } else {
            activity = (WebBrowserActivity) fullscreenHelper.getHostActivity();
            if (activity != null) {
                WebBrowserActivity.LOG.debug("Show navigation bar");
                int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
                flags = flags & ~View.SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~View.SYSTEM_UI_FLAG_FULLSCREEN;
                activity.getWindow().getDecorView().setSystemUiVisibility(flags);
            }
            // new Handler() binds to the calling thread's looper, which for a touch callback is
            // the main thread.
            final Handler handler = new Handler();
            handler.postDelayed(new androidx.core.location.DeferredCallRunnable(12, fullscreenHelper, this.activity), 3000);
        }
        return false;
    }
}
