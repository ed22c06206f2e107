package app.telsara.listener;

import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.TitleBar;

import settingadapter.CleanItemAdapter;

/**
 * Applies the toggle's on/off state to the status controller, status text, list adapter, cover
 * view and title bar search button.
 */
public final class ToggleStateListener implements ThinkToggleButton.OnToggleListener {

    public final TelsaRaSettingActivity activity;
    public final TextView statusText;

    public ToggleStateListener(TelsaRaSettingActivity activity, TextView statusText) {
        this.activity = activity;
        this.statusText = statusText;
    }

    @Override
    public final void onToggled(ThinkToggleButton button, boolean isOn) {
        TextView statusText = this.statusText;
        TelsaRaSettingActivity activity = this.activity;
        if (isOn) {
            activity.statusController.enable();
            statusText.setText(activity.getString(R.string.enabled));
            CleanItemAdapter adapter = activity.adapter;
            adapter.enabled = true;
            adapter.notifyDataSetChanged();
            activity.disabledCoverView.setVisibility(View.GONE);
            activity.searchButton.visible = true;
            // update() is needed so the changed search button visibility shows in the title bar.
            activity.titleBar.update();
        } else {
            // This branch mirrors the enabled one: it shows the cover over the list and hides
            // search.
            activity.statusController.disable();
            statusText.setText(activity.getString(R.string.disabled));
            CleanItemAdapter adapter = activity.adapter;
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
            activity.disabledCoverView.setVisibility(View.VISIBLE);
            // Search mode is left before the search button is hidden, so the bar does not stay in
            // search while disabled.
            activity.titleBar.setTitleMode(TitleBar.TitleMode.View);
            activity.searchButton.visible = false;
            activity.titleBar.update();
        }
    }

}
