/*
 * Reacts to tab changes in the app manager. The selected tab's custom view is drawn fully opaque
 * and unselected ones at half alpha. Tapping the current tab again flips that page's sort order,
 * reloads its list and swaps the sort icon to match the new order.
 */
package app.dialog;

import android.view.View;
import android.widget.ImageView;

import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;

public final class AppTabSelectedListener implements TabLayout.OnTabSelectedListener {
    public final AppManagerActivity activity;

    public AppTabSelectedListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(1.0f);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View tabView = tab.getCustomView();
        if (tabView != null) {
            tabView.setAlpha(0.5f);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // The page fragment is looked up by the tab's position, so tab order and pager page order
        // must line up.
        var listFragment = activity.pagerAdapter.getFragment(tab.getPosition());
        // Invert sort
        listFragment.sortAscending = !listFragment.sortAscending;

        listFragment.loadAppList();

        View tabView = tab.getCustomView();
        if (tabView != null) {
            // The custom view must contain an iv_sort image; otherwise findViewById returns null
            // and setImageResource throws.
            ImageView sortIcon = tabView.findViewById(R.id.iv_sort);
            int sortIconRes = listFragment.sortAscending ? R.drawable.ic_vector_sort_asc : R.drawable.ic_vector_sort_desc;
            sortIcon.setImageResource(sortIconRes);
        }
    }
}
