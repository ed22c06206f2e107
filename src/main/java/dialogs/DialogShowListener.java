package dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.news.ui.activity.NewsActivity;

/**
 * Wires the positive button of a developer input dialog once it is shown, so the dialog closes
 * only for valid input.
 * kind 0: "Update Version Code" (MiscInfoDebugActivity) - stores the fresh-install version code.
 * kind 1: "Open News with URL" (NewsDeveloperActivity) - opens the URL in NewsActivity.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {

    public final int kind;
    public final AlertDialog dialog;
    public final EditText editText;
    public final DialogFragment fragment;

    public DialogShowListener(int kind, AlertDialog dialog, EditText editText, DialogFragment fragment) {
        this.kind = kind;
        this.dialog = dialog;
        this.editText = editText;
        this.fragment = fragment;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (button == null) {
            return;
        }
        button.setOnClickListener(v -> onPositive());
    }

    private void onPositive() {
        Editable editable = editText.getText();
        String text = editable == null ? "" : editable.toString().trim();
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            dialog.dismiss();
            return;
        }
        if (kind == 0) {
            int versionCode;
            try {
                versionCode = Integer.parseInt(text);
            } catch (NumberFormatException e) {
                editText.setError("Invalid number");
                return;
            }
            SharedPreferences prefs = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
            prefs.edit().putInt("fresh_install_version_code", versionCode).apply();
            dialog.dismiss();
            Toast.makeText(activity, "Version code updated.", Toast.LENGTH_SHORT).show();
            activity.recreate();
        } else {
            if (TextUtils.isEmpty(text)) {
                editText.setError("Empty url");
                return;
            }
            if (!text.contains("://")) {
                text = "https://" + text;
            }
            dialog.dismiss();
            NewsActivity.startNewsActivity(activity, text, "developer", "News", false);
        }
    }
}
