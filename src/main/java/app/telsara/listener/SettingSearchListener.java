/*
 * Handles a tap on the settings title bar's search icon by switching the title bar into search
 * mode so a filter can be typed.
 */
package app.telsara.listener;

import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class SettingSearchListener implements TitleBar.OnSearchIconClickListener {

    public final TelsaRaSettingActivity activity;

    public SettingSearchListener(TelsaRaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSearchIconClick() {
        activity.titleBar.setTitleMode(TitleBar.TitleMode.Search);
    }

}
