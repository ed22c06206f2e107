/*
 * Long-press handler that ends the disguise lock guide. When shouldOpenDisguiseLockAfterDone is
 * set, it first opens DisguiseLockActivity and may show a short toast. In every case it then
 * records in the app_lock preferences that the guide was shown, and finishes.
 */
package app.applock.listener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;

public final class DisguiseLockGuideLongClickListener implements View.OnLongClickListener {
    public final DisguiseLockGuideActivity activity;

    public DisguiseLockGuideLongClickListener(DisguiseLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        if (activity.shouldOpenDisguiseLockAfterDone) {
            activity.startActivity(new Intent(activity, DisguiseLockActivity.class));
            SharedPreferences sp = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
            // The toast appears when the preferences are null or
            // has_shown_break_in_alert_permission_guide is false or absent; it is skipped only
            // when that flag is true.
            boolean showToast;
            if (sp == null) {
                showToast = true;
            } else if (!sp.getBoolean("has_shown_break_in_alert_permission_guide", false)) {
                showToast = true;
            } else {
                showToast = false;
            }

            if (showToast) {
                Toast.makeText(
                        activity, activity.getString(
                                R.string.toast_disguise_lock_enabled, new Object[]{
                                        activity.getString(R.string.title_disguise)
                                }
                        ), 0
                ).show();
            }
        }

        SharedPreferences sp2 = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // A null preferences object skips the write, leaving shown_disguise_lock_guide unset;
        // apply() saves asynchronously.
        SharedPreferences.Editor edit = sp2 == null ? null : sp2.edit();
        if (edit != null) {
            edit.putBoolean("shown_disguise_lock_guide", true);
            edit.apply();
        }
        activity.finish();

        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
