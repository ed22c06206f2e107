/*
 * Keeps a ViewPager2 in step with a TabLayout: selecting tab n moves the pager to page n, animated
 * only if smoothScroll was set at construction. Unselect and reselect events change nothing.
 */
package tabs;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class PagerTabSelectedListener implements TabLayout.OnTabSelectedListener {

    public final boolean smoothScroll;

    public final ViewPager2 pager;

    public PagerTabSelectedListener(ViewPager2 viewPager2, boolean smoothScroll) {
        this.pager = viewPager2;
        this.smoothScroll = smoothScroll;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        this.pager.setCurrentItem(tab.getPosition(), this.smoothScroll);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
