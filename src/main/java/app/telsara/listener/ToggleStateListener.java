/*
 * Applies the settings screen's master switch: turning it on enables the clean helper, marks the
 * adapter enabled and hides the mask view, while turning it off does the reverse and shows the
 * mask. In both cases the status text and the search item's visibility follow the switch, and the
 * title bar is refreshed.
 */
package app.telsara.listener;

import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.welvelix.common.ui.thinklist.ThinkToggleButton;
import com.welvelix.common.ui.view.TitleBar;

import settingadapter.CleanItemAdapter;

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
            activity.cleanHelper.enable();
            statusText.setText(activity.getString(R.string.enabled));
            CleanItemAdapter adapter = activity.adapter;
            adapter.enabled = true;
            // notifyDataSetChanged rebinds the rows so they pick up the new enabled flag.
            adapter.notifyDataSetChanged();
            activity.maskView.setVisibility(View.GONE);
            activity.searchItem.visible = true;
            // update() comes after the visibility change so the title bar redraws with the search
            // item shown.
            activity.titleBar.update();
        } else {
            activity.cleanHelper.disable();
            statusText.setText(activity.getString(R.string.disabled));
            CleanItemAdapter adapter = activity.adapter;
            adapter.enabled = false;
            adapter.notifyDataSetChanged();
            activity.maskView.setVisibility(View.VISIBLE);
            // Switching off also forces the title bar back to view mode, so an open search closes
            // as the search item is hidden.
            activity.titleBar.setTitleMode(TitleBar.TitleMode.View);
            activity.searchItem.visible = false;
            // Called last so the title bar redraws without the hidden search item.
            activity.titleBar.update();
        }
    }

}
