/*
 * Base for browser activities that, on creation, picks a status bar colour from the stored
 * dark-mode preference. It then uses that same colour, the browser title and the shortcut icon for
 * the recent-tasks entry.
 */
package app.browser.listener;

import android.app.ActivityManager;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alsato.security.antivirus.R;

import base.BaseMvpActivity;
import mvp.BaseView;

public abstract class BrowserBaseActivity<P extends BaseView> extends BaseMvpActivity<P>
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        SharedPreferences sharedPreferences = getSharedPreferences("secure_browser", MODE_PRIVATE);
        boolean isDarkModeEnabled = sharedPreferences != null && sharedPreferences.getBoolean("is_dark_mode_enabled", false);
        // Dark mode turned off, or a missing preference store, gives bg_browser; dark mode turned
        // on gives bg_browser_bar_dark.
        int statusBarColor = isDarkModeEnabled ? getResources().getColor(R.color.bg_browser_bar_dark) : getResources().getColor(R.color.bg_browser);
        getWindow().setStatusBarColor(statusBarColor);

        final Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_safebrowser_shortcut);
        setTaskDescription(new ActivityManager.TaskDescription(getString(R.string.title_secure_browser), icon, statusBarColor));
        // The bitmap is recycled only after TaskDescription has been built from it; decodeResource
        // can return null, hence the null check.
        if (icon != null && !icon.isRecycled()) {
            icon.recycle();
        }
    }
}
