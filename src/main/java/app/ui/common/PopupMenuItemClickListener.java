/*
 * Turns a clicked PopupMenu entry back into a new ActionPopup.Item from its id and title text and
 * passes it to the owner's callback. It returns true, marking the click as handled, even when no
 * callback is set.
 */
package app.ui.common;

import android.view.MenuItem;
import android.widget.PopupMenu;

public final class PopupMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final ActionPopup owner;

    public PopupMenuItemClickListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        ActionPopup.Callback2 callback = this.owner.callback;
        if (callback != null) {
            ActionPopup.Item item = new ActionPopup.Item(menuItem.getItemId(), menuItem.getTitle().toString());
            callback.onItemClick(item);
        }
        return true;
    }

}
