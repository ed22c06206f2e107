package antivirusdialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.RealtimeVirusDetectedActivity;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Asks before real-time protection is turned off from a detection alert. Confirming stores the
 * switch off ("is_realtime_monitor_enabled" in the "antivirus" preferences, the one the settings
 * screen shows) and closes the alert.
 */
public class ConfirmDisableRealtimeScanDialogFragment extends ThinkDialogFragment<RealtimeVirusDetectedActivity> {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = new Builder(getContext());
        builder.setTitle(R.string.text_realtime_protection);
        builder.setMessage(R.string.dialog_msg_confirm_disable_realtime_scan);
        builder.setPositiveButton(R.string.turn_off, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                SharedPreferences preferences = activity.getSharedPreferences("antivirus", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putBoolean("is_realtime_monitor_enabled", false);
                    editor.apply();
                }
                activity.finish();
            }
        });
        builder.setNegativeButton(R.string.cancel, null);
        return builder.create();
    }
}
