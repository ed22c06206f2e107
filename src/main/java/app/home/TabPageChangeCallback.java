/*
 * Keeps the page indicator and the shared ThemeColorManager in step with the selected home page.
 * Position 0 sets the manager to its default color, page 1 and the first-page flag; any other
 * position sets the primary color, page 2 and clears the flag.
 */
package app.home;

import android.content.Context;

import androidx.viewpager2.widget.ViewPager2;

import app.theme.ThemeColorManager;

public final class TabPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final HomeFragment host;
    public final Context context;

    public TabPageChangeCallback(HomeFragment fragment, Context context) {
        this.host = fragment;
        this.context = context;
    }

    @Override
    public void onPageSelected(int position) {
        host.indicatorView.setCurrentItem(position);
        if (position == 0) {
            ThemeColorManager manager = ThemeColorManager.getInstance(context);
            manager.color = manager.getDefaultColor();
            manager.setPage(1);
            manager.onFirstPage = true;
        } else {
            ThemeColorManager manager = ThemeColorManager.getInstance(context);
            manager.color = manager.getPrimaryColor(manager.context);
            manager.setPage(2);
            manager.onFirstPage = false;
        }
    }
}
