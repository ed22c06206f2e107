/*
 * Click listener that finishes the settings activity, closing that screen.
 */
package app.telsara.listener;

import android.view.View;

import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;

public final class SettingCloseClickListener implements View.OnClickListener {

    public final TelsaRaSettingActivity activity;

    public SettingCloseClickListener(TelsaRaSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }

}
