/*
 * Passes each change of the title bar's search text to the add-app-lock list adapter's filter,
 * logging the text first.
 */
package app.applock.listener;

import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class AddAppLockSearchTextListener implements TitleBar.SearchListener {

    public final AddAppLockActivity activity;

    public AddAppLockSearchTextListener(AddAppLockActivity activity) {
        this.activity = activity;
    }

    /**
     * Left empty, so leaving search mode does not reset the last filter applied.
     */
    @Override
    public final void onSearchExit() {
    }

    @Override
    public final void onSearchTextChanged(String text) {
        android.support.v4.media.MapLogHelper.logDebug("onSearchTextChanged: ", text, AddAppLockActivity.log);
        activity.adapter.filter.filter(text);
    }
}
