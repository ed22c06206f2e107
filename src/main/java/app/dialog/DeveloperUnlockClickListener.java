/*
 * Handles two unrelated button clicks, chosen by actionType. With 0 it starts an APK backup from
 * the app-info sheet after checking storage access: all-files access from Android 11 (API 30) on,
 * runtime storage permissions below that. With any other value it checks a password typed into the
 * about screen's edit dialog. On a match it records that the developer screen was unlocked and
 * opens it. The three fields hold different types per branch and are cast on entry.
 */
package app.dialog;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.main.ui.activity.AboutActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.rengwuxian.materialedittext.MaterialEditText;

import app.ads.CallbackAdapter;
import com.adtiny.core.AdHelper;
import permission.NotificationPermissionHelper;
import permission.PermissionRequestHelper;
import app.lock.security.PasswordUtils;

public final class DeveloperUnlockClickListener implements View.OnClickListener {
    public final int actionType;
    public final DialogFragment fragment;
    public final KeyEvent.Callback view;
    public final Object extra;

    public DeveloperUnlockClickListener(DialogFragment fragment, KeyEvent.Callback view, Object extra, int actionType) {
        this.actionType = actionType;
        this.fragment = fragment;
        this.view = view;
        this.extra = extra;
    }

    private static final int ACTION_TYPE_AppManagerActivity_AppInfoDialogFragment_onClick = 0;


    @Override
    public void onClick(View view) {
        if (actionType == ACTION_TYPE_AppManagerActivity_AppInfoDialogFragment_onClick) {
            AppManagerActivity.AppInfoDialogFragment target = (AppManagerActivity.AppInfoDialogFragment) this.fragment;
            AppManagerActivity host = (AppManagerActivity) this.view;
            String packageName = (String) this.extra;

            // pendingAction is stored on the activity before either check, so it is set whether
            // the backup runs now or waits for access.
            host.pendingAction = new AppManagerActivity.PendingAction(packageName, null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    host.getPresenter().backupApp(packageName);
                } else {
                    // Without all-files access the settings request is launched and the ad helper
                    // is told an external activity started; the backup does not run in this click.
                    NotificationPermissionHelper.requestAllFilesAccess(host, 1647, true);
                    AdHelper.getInstance();
                    AdHelper.onExternalActivityStarted();
                }
            } else {
                PermissionRequestHelper permissionHelper = host.titleHelper;
                String[] permissions = host.storagePermissions;
                if (permissionHelper.hasPermissions(permissions)) {
                    host.getPresenter().backupApp(packageName);
                } else {
                    // When permissions are missing, the request goes through titleHelper with a
                    // CallbackAdapter holding the activity and the package name; the backup is not
                    // started here.
                    host.titleHelper.requestPermissions(permissions, new CallbackAdapter(5, host, packageName), false);
                }
            }
            // The sheet is dismissed on every path of this branch, including while a permission
            // request is still pending.
            target.dismiss();
        } else {
            Fragment target = (AboutActivity.AboutEditDialogFragment) this.fragment;
            MaterialEditText passwordEditText = (MaterialEditText) this.view;
            AppCompatDialog alertDialog = (AlertDialog) this.extra;

            // An empty password is rejected before any hashing. Otherwise the PasswordUtils hash
            // of the text must equal the fixed string exactly; equals is case-sensitive, so the
            // hash output must match its letter case.
            String password = passwordEditText.getText().toString();
            if (!TextUtils.isEmpty(password) && PasswordUtils.hashPassword(password)
                    .equals("D2145DBF69B4138D5909B1339BE6DEB3CB984DD881E5730A9597D6668436216208411595")) {
                // The flag is saved with apply, which writes asynchronously; the edit is skipped
                // if getSharedPreferences returns null.
                SharedPreferences sharedPreferences = target.getActivity().getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("developer_door_opened", true);
                    editor.apply();
                }
                target.startActivity(new Intent(target.getActivity(), DeveloperActivity.class));
                // After DeveloperActivity starts, both the dialog and the hosting activity are
                // closed.
                alertDialog.dismiss();
                target.getActivity().finish();
            } else {
                // A wrong or empty password only plays the shake animation on the field; the
                // dialog stays open.
                passwordEditText.startAnimation(AnimationUtils.loadAnimation(target.getActivity(), R.anim.shake));
            }
        }


    }
}
