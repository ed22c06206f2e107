/*
 * Labels each tab with the string resource id held first in its pair, and also forwards the whole
 * pair list as cues to player listeners.
 */
package app.ui.adapter;

import android.view.View;

import androidx.core.util.Pair;

import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import events.MediaItemListener;

import player.PlayerEvents;

public final class TabTitleBinder implements TabLayoutMediator.TabConfigurationStrategy, MediaItemListener {
    public final List titles;

    public TabTitleBinder(List list) {
        this.titles = list;
    }

    @Override // com.google.android.material.tabs.e_2.b
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        int defaultValue = RecentAppMainActivity.defaultValue;
        // Titles are looked up by tab position, so the list order must match the page order.
        int titleRes = (Integer) ((Pair) this.titles.get(position)).first;
        View parent = tab.parent;
        // Resources come from the tab's parent view; a tab with no parent has none, so it is
        // rejected.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab.setText(parent.getResources().getText(titleRes));
    }

    @Override // events.EventDispatcher.MediaItemListener
    public final void invoke(Object obj) {
        ((PlayerEvents.Listener) obj).onCues(this.titles);
    }
}
