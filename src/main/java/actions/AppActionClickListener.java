package actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;

import app.lock.security.AppLockHelper;

import model.AppEntry;

/**
 * The locked-app menu: item 0 stops locking the app, item 1 opens it.
 */
public final class AppActionClickListener implements DialogInterface.OnClickListener {
    public final Fragment fragment;
    public final String packageName;
    public final AppEntry app;
    public final int kind;

    public AppActionClickListener(Fragment fragment, String packageName, AppEntry app, int kind) {
        this.fragment = fragment;
        this.packageName = packageName;
        this.app = app;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        if (which == 0) {
            AppLockHelper.getInstance(context).unlockApp(packageName);
            Toast.makeText(context, R.string.toast_cancel_to_lock_succeed, Toast.LENGTH_SHORT).show();
        } else if (which == 1) {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent != null) {
                context.startActivity(intent);
            }
        }
        dialog.dismiss();
    }
}
