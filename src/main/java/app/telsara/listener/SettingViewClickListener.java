/*
 * Click listener that returns the settings title bar to view mode; it does not clear the stored
 * search text or the adapter filter.
 */
package app.telsara.listener;

import android.view.View;

import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.welvelix.common.ui.view.TitleBar;

public final class SettingViewClickListener implements View.OnClickListener {

    public final TelsaRaSettingActivity activity;

    public SettingViewClickListener(TelsaRaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.titleBar.setTitleMode(TitleBar.TitleMode.View);
    }

}
