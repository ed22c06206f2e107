/*
 * Forwards a PopupMenu dismissal to the owning ActionPopup's callback, read at dismiss time, and
 * does nothing when the callback is null.
 */
package app.ui.common;

import android.widget.PopupMenu;

public final class PopupMenuDismissListener implements PopupMenu.OnDismissListener {

    public final ActionPopup owner;

    public PopupMenuDismissListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss(PopupMenu menu) {
        ActionPopup.Callback2 callback = this.owner.callback;
        if (callback != null) {
            callback.onDismiss();
        }
    }

}
