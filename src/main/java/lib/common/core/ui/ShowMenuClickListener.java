package lib.common.core.ui;

import android.view.View;

/**
 * Opens a dropdown menu when its anchor is clicked.
 */
public final class ShowMenuClickListener implements View.OnClickListener {
    public final DropdownMenu menu;

    public ShowMenuClickListener(DropdownMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.show();
    }
}
