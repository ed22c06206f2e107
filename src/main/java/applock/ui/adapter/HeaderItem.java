package applock.ui.adapter;

import androidx.annotation.DrawableRes;

/**
 * Content of a header row: icon, title, and subtitle, which is shown as the action button's text.
 * The id is fixed at construction.
 */
public final class HeaderItem {
    public final int id;
    @DrawableRes
    public int iconRes;
    public String subtitle;
    public String title;

    public HeaderItem(int i) {
        this.id = i;
    }
}
