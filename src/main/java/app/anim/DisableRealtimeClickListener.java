/*
 * On click, shows a one-entry popup menu anchored to the threat screen's more button. Choosing its
 * Disable entry opens a dialog asking the user to confirm turning off realtime scanning. The popup
 * gets its menu mode, items and callback before show is called.
 */
package app.anim;

import android.view.View;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import java.util.ArrayList;

import antivirusdialog.ConfirmDisableRealtimeScanDialogFragment;
import app.ui.common.ActionPopup;

public final class DisableRealtimeClickListener implements View.OnClickListener {

    private final RealtimeVirusDetectedActivity activity;

    public DisableRealtimeClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Capacity 1 matches the single Disable entry added next.
        ArrayList<ActionPopup.Item> items = new ArrayList<>(1);
        items.add(new ActionPopup.Item(1, activity.getString(R.string.disable)));
        ActionPopup popup = new ActionPopup(activity, activity.moreButton);
        popup.useMenu = true;
        popup.items = items;
        popup.callback = new ActionPopup.Callback2() {
            @Override
            public void onBeforeItem() {
            }

            @Override
            public void onItemClick(ActionPopup.Item item) {
                // Id 1 is the id given to the Disable entry above, and any other id is ignored.
                if (item.itemId == 1) {
                    ConfirmDisableRealtimeScanDialogFragment dialogFragment = new ConfirmDisableRealtimeScanDialogFragment();
                    dialogFragment.showSafely(activity, "ConfirmDisableRealtimeScanDialogFragment");
                }
            }

            @Override
            public void onDismiss() {
            }
        };
        popup.show();
    }
}
