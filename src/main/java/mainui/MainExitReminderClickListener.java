/*
 * Click handler for the try action of an exit-reminder item on the main fragment. It dismisses the
 * dialog through the fragment, then maps itemType to a feature. For that feature it sends a
 * click_exit_reminder_*_try analytics event and starts the feature's screen. Types 3, 4, 5, 6, 7,
 * 9 and 10 are mapped; any other value only dismisses the dialog, and MainActivity is not finished
 * here.
 */
package mainui;

import android.content.Intent;
import android.view.View;

import com.alsato.security.antivirus.ui.activity.PrepareScanVirusActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryInfoMainActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.permissionmanager.ui.activity.PermissionManagerMainActivity;
import com.alsato.security.recentapp.ui.activity.RecentAppMainActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityMainActivity;

import analytics.Analytics;

public final class MainExitReminderClickListener implements View.OnClickListener {

    public final MainActivity.MainFragment fragment;
    public final int itemType;

    public MainExitReminderClickListener(MainActivity.MainFragment fragment, int itemType) {
        this.fragment = fragment;
        this.itemType = itemType;
    }

    @Override
    public void onClick(View v) {
        MainActivity.MainFragment fragment = this.fragment;
        MainActivity activity = ((MainActivity) fragment.getActivity());
        // getActivity() is null once the fragment is detached. A late click is therefore dropped
        // before dismissDialog or startActivity can use it.
        if (activity == null) {
            return;
        }

        // Dismissing before the branches closes the dialog for every type, including unmapped ones
        // such as 8.
        fragment.dismissDialog(activity);
        int itemType = this.itemType;
        // Example: itemType 4 sends click_exit_reminder_antivirus_try and opens
        // PrepareScanVirusActivity; every branch follows the same event-then-start order.
        if (itemType == 3) {
            Analytics.getInstance().sendEvent("click_exit_reminder_junk_clean_try", null);
            Intent intent = new Intent(activity, PrepareScanJunkActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 4) {
            Analytics.getInstance().sendEvent("click_exit_reminder_antivirus_try", null);
            Intent intent = new Intent(activity, PrepareScanVirusActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 5) {
            Analytics.getInstance().sendEvent("click_exit_reminder_wifi_security_try", null);
            Intent intent = new Intent(activity, WifiSecurityMainActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 6) {
            Analytics.getInstance().sendEvent("click_exit_reminder_permission_manager_try", null);
            Intent intent = new Intent(activity, PermissionManagerMainActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 7) {
            Analytics.getInstance().sendEvent("click_exit_reminder_network_traffic_try", null);
            Intent intent = new Intent(activity, NetworkTrafficMainActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 9) {
            Analytics.getInstance().sendEvent("click_exit_reminder_battery_info_try", null);
            Intent intent = new Intent(activity, BatteryInfoMainActivity.class);
            activity.startActivity(intent);
        } else if (itemType == 10) {
            // Type 10 is the last branch; larger values fall through with no event and no screen.
            Analytics.getInstance().sendEvent("click_exit_reminder_recent_apps_try", null);
            Intent intent = new Intent(activity, RecentAppMainActivity.class);
            activity.startActivity(intent);
        }
    }
}
