package tabs;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;

/**
 * The "Advanced" tab of the app lock screen: break-in alerts (after the camera permission guide
 * the first time), the disguise lock (after its guide the first time) and the settings.
 */
public class AdvancedFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        addEntry(root, R.string.title_break_in_alerts, v -> openBreakInAlerts());
        addEntry(root, R.string.title_disguise, v -> openDisguiseLock());
        addEntry(root, R.string.settings, v -> startActivity(new Intent(getContext(), AppLockSettingsActivity.class)));
        return root;
    }

    private void addEntry(LinearLayout root, int titleRes, View.OnClickListener listener) {
        TextView row = new TextView(root.getContext());
        int pad = (int) (16 * root.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(titleRes);
        row.setOnClickListener(listener);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    void openBreakInAlerts() {
        Context context = requireContext();
        boolean shown = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE)
                .getBoolean("has_shown_break_in_alert_permission_guide", false);
        boolean camera = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        startActivity(new Intent(context, shown && camera ? BreakInAlertListActivity.class : BreakInAlertPermissionGuideActivity.class));
    }

    void openDisguiseLock() {
        Context context = requireContext();
        boolean shown = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("shown_disguise_lock_guide", false);
        if (shown) {
            startActivity(new Intent(context, DisguiseLockActivity.class));
        } else {
            Intent intent = new Intent(context, DisguiseLockGuideActivity.class);
            intent.putExtra("should_open_disguise_lock_after_done", true);
            startActivity(intent);
        }
    }
}
