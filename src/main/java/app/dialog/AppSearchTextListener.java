/*
 * Feeds title-bar search text into the app list: each text change is logged and then passed, with
 * the activity, to AppManagerActivity.filterApps.
 */
package app.dialog;

import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class AppSearchTextListener implements TitleBar.OnSearchListener {
    public final AppManagerActivity activity;

    public AppSearchTextListener(AppManagerActivity activity) {
        this.activity = activity;
    }

    /**
     * Closing the search runs nothing, so the list stays as the last filterApps call left it.
     */
    @Override
    public void onSearchClosed() {

    }

    @Override
    public void onSearchTextChanged(String text) {
        android.support.v4.media.MapLogHelper.logDebug("onSearchTextChanged: ", text, AppManagerActivity.LOG);
        AppManagerActivity.filterApps(activity, text);
    }


}
