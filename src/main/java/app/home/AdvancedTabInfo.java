/*
 * Supplies the "Advanced" tab's title and its normal and selected icons to TabController.
 */
package app.home;

import com.alsato.security.antivirus.R;

import tabs.TabController;

public final class AdvancedTabInfo implements TabController.TabItem {
    @Override
    public final int getIconResId() {
        return R.drawable.ic_vector_advanced;
    }

    @Override
    public final String getTitle() {
        return "Advanced";
    }

    @Override
    public final int getSelectedIconResId() {
        return R.drawable.ic_vector_advanced_h;
    }
}
