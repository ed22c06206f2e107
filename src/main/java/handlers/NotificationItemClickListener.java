package handlers;

import android.content.Intent;

import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.toolbar.ui.activity.ToolbarSettingActivity;

import com.welvelix.common.ui.thinklist.ThinkListItem;

/**
 * Row clicks of a settings list, by kind. Kind 9 is the notification settings list: row 99 opens
 * the notification toolbar settings, row 100 asks for the junk reminder frequency.
 */
public class NotificationItemClickListener implements ThinkListItem.DialogListener {
    public final Object target;
    public final int kind;

    public NotificationItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int position, int id) {
        if (kind != 9) {
            return;
        }
        NotificationSettingActivity activity = (NotificationSettingActivity) target;
        if (id == 99) {
            activity.startActivity(new Intent(activity, ToolbarSettingActivity.class));
        } else if (id == 100) {
            new NotificationSettingActivity.FrequencyDialogFragment().showSafely(activity, "FrequencyDialogFragment");
        }
    }
}
