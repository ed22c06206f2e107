package presenter;

import applock.ui.adapter.HeaderItem;

/**
 * The locked-apps tab's presenter as its list header sees it.
 */
public interface LockPresenter {
    /** The header's action button was pressed. */
    void handleHeaderAction(HeaderItem headerItem);
}
