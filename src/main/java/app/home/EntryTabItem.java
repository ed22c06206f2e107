/*
 * Describes the Entry tab for TabView: its title and its normal and highlighted icon resources.
 */
package app.home;

import com.alsato.security.antivirus.R;

import widget.TabView;

public final class EntryTabItem implements TabView.TabItem {
    @Override
    public final int getIconRes() {
        return R.drawable.ic_vector_entry;
    }

    @Override
    public final String getTitle() {
        return "Entry";
    }

    @Override
    public final int getHighlightIconRes() {
        return R.drawable.ic_vector_entry_h;
    }
}
