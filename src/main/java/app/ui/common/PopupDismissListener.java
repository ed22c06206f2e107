/*
 * Forwards a PopupWindow dismissal to the owning ActionPopup's callback, read at dismiss time, and
 * does nothing when the callback is null.
 */
package app.ui.common;

import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

    public final ActionPopup owner;

    public PopupDismissListener(ActionPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onDismiss() {
        ActionPopup.Callback2 callback = this.owner.callback;
        if (callback != null) {
            callback.onDismiss();
        }
    }
}
