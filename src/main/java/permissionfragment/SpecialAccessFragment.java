package permissionfragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;

import permissionmainview.PermissionManagerView;

/**
 * The permission manager's Special access tab: the special accesses apps can hold (usage access,
 * display over other apps, notification access, modify system settings, install unknown apps);
 * a tap opens the system page where they are granted.
 */
public class SpecialAccessFragment extends Fragment {
    public static final int[] TITLES = {R.string.fc_special_access_usage, R.string.fc_special_access_overlay,
            R.string.fc_special_access_notification, R.string.fc_special_access_write_settings, R.string.fc_special_access_unknown_sources};
    public static final String[] ACTIONS = {Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
            "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", Settings.ACTION_MANAGE_WRITE_SETTINGS, Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES};

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < TITLES.length; i++) {
            final String action = ACTIONS[i];
            TextView row = new TextView(context);
            row.setText(TITLES[i]);
            row.setPadding(pad, pad, pad, pad);
            row.setOnClickListener(v -> openSettings(action));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() instanceof PermissionManagerView) {
            ((PermissionManagerView) getActivity()).resetTitleBar();
        }
    }

    public void openSettings(String action) {
        Intent intent = new Intent(action);
        if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(action)) {
            intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
        }
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
