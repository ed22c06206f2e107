/*
 * Dialog button handler on a debug screen that saves the number picker's value as
 * "debug_battery_percent" in the "battery" preferences and then asks the hosting
 * BatteryDeveloperActivity to refresh its battery display. The picker is read at click time, not
 * when the listener is built.
 */
package app.prinotro;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.NumberPicker;

import com.alsato.security.batteryinfo.ui.activity.BatteryDeveloperActivity;

public final class BatteryPercentListener implements DialogInterface.OnClickListener {
    public BatteryPercentListener(BatteryDeveloperActivity.DeveloperFragment fragment, NumberPicker picker) {
        this.fragment = fragment;
        this.picker = picker;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int value = this.picker.getValue();
        BatteryDeveloperActivity.LOG.debug("set battery " + value);
        SharedPreferences sharedPreferences =
                this.fragment.getContext().getSharedPreferences("battery", 0);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putInt("debug_battery_percent", value);
            editor.apply();
        }
        ((BatteryDeveloperActivity) this.fragment.getActivity()).refreshBatteryInfo();
    }

    public final BatteryDeveloperActivity.DeveloperFragment fragment;
    public final NumberPicker picker;
}
