/*
 * Feeds search text typed in the settings title bar to the list: each change is logged, stored on
 * the activity as searchText and passed to the adapter's filter, which narrows the shown items.
 * Closing the search does nothing here.
 */
package app.telsara.listener;

import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class SettingSearchTextListener implements TitleBar.OnSearchListener {

    public final TelsaRaSettingActivity activity;

    public SettingSearchTextListener(TelsaRaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchClosed() {
    }

    @Override
    public final void onSearchTextChanged(String str) {
        android.support.v4.media.MapLogHelper.logDebug("onSearchTextChanged: ", str, TelsaRaSettingActivity.LOG);
        TelsaRaSettingActivity activity = this.activity;
        activity.searchText = str;
        activity.adapter.searchFilter.filter(str);
    }

}
