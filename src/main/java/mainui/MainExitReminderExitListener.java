/*
 * Click handler for the exit action of an exit-reminder item. It dismisses the dialog and sends a
 * click_exit_reminder_*_exit event for types 3, 5, 6, 7, 9 and 10. It then sets
 * should_care_time_to_show_exit_reminder in the private main preferences and finishes
 * MainActivity.
 */
package mainui;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.alsato.security.main.ui.activity.MainActivity;

import analytics.Analytics;

public final class MainExitReminderExitListener implements View.OnClickListener {

    public final MainActivity.MainFragment fragment;
    public final int itemType;

    public MainExitReminderExitListener(MainActivity.MainFragment fragment, int itemType) {
        this.fragment = fragment;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View v) {
        MainActivity.MainFragment fragment = this.fragment;
        MainActivity activity = ((MainActivity) fragment.getActivity());
        // A null activity means the fragment is detached; returning here also skips the preference
        // write and the finish.
        if (activity == null) {
            return;
        }

        fragment.dismissDialog(activity);
        int itemType = this.itemType;
        if (itemType == 3) {
            Analytics.getInstance().sendEvent("click_exit_reminder_junk_clean_exit", null);
        } else if (itemType == 5) {
            Analytics.getInstance().sendEvent("click_exit_reminder_wifi_security_exit", null);
        } else if (itemType == 6) {
            Analytics.getInstance().sendEvent("click_exit_reminder_permission_manager_exit", null);
        } else if (itemType == 7) {
            Analytics.getInstance().sendEvent("click_exit_reminder_network_traffic_exit", null);
        } else if (itemType == 9) {
            Analytics.getInstance().sendEvent("click_exit_reminder_battery_info_exit", null);
        } else if (itemType == 10) {
            Analytics.getInstance().sendEvent("click_exit_reminder_recent_apps_exit", null);
        }

        // This runs for every itemType, including ones with no event branch such as 4, so the flag
        // is set whenever the user exits this way.
        SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences != null ? preferences.edit() : null;
        if (editor != null) {
            editor.putBoolean("should_care_time_to_show_exit_reminder", true);
            // apply() writes asynchronously, so finish() on the next line does not wait for the
            // disk write.
            editor.apply();
        }
        activity.finish();
    }
}
