package tabs;

import com.google.android.material.tabs.TabLayout;

/** Shows the main screen's bottom tabs: each tab's icon switches to its selected icon while the tab is selected. */
public class TabController {

    /** A bottom tab: its icon, its selected icon and its title. */
    public interface TabItem {
        int getIconResId();

        String getTitle();

        int getSelectedIconResId();
    }

    /** Puts the item's title and, for the selection state, its icon on a tab. */
    public static void bind(TabLayout.Tab tab, TabItem item, boolean selected) {
        tab.setText(item.getTitle());
        tab.setIcon(selected ? item.getSelectedIconResId() : item.getIconResId());
    }
}
