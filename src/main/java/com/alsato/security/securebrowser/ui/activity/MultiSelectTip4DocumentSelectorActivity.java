/*
 * Serves only to host a dialog: onCreate shows the tip dialog, and dismissing the dialog finishes
 * the activity. The dialog's never-show button saves a boolean flag in the "secure_browser"
 * preferences.
 */
package com.alsato.security.securebrowser.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

import base.BaseMvpActivity;

/**
 * An activity that shows a dialog with the tip about selecting multiple documents.
 */
public class MultiSelectTip4DocumentSelectorActivity extends BaseMvpActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FragmentManager throws IllegalStateException when a fragment is shown after the state
        // has been saved; here it is caught and ignored, so no dialog appears.
        try {
            MultiSelectTipDialog dialogFragment = new MultiSelectTipDialog();
            dialogFragment.show(getSupportFragmentManager(), "multi_select_tip_4_document_selector");
        } catch (IllegalStateException e) {
            // ignore
        }
    }

    public static class MultiSelectTipDialog extends ThinkDialogFragment {
        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.dialog_title_multiple_select_tip);
            builder.setMessage(R.string.multiple_select_tip_for_document);
            builder.setPositiveButton(com.tapjoy.sdk.R.string.ok, null);
            builder.setNegativeButton(R.string.never_show, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Put a flag preference to indicate the MultiSelectTipDialog should not be shown again

                    SharedPreferences preferences = getActivity().getSharedPreferences("secure_browser", Context.MODE_PRIVATE);
                    // If the preferences or the editor is null, the flag is silently not saved;
                    // apply writes it asynchronously.
                    SharedPreferences.Editor editor = null;
                    if (preferences != null) {
                        editor = preferences.edit();
                    }
                    if (editor != null) {
                        editor.putBoolean("multi_select_tip_for_document_never_show", true);
                        editor.apply();
                    }
                }
            });
            return builder.create();
        }

        @Override
        public final void onDismiss(@NonNull DialogInterface dialog) {
            super.onDismiss(dialog);

            // Finishing the host here ties the activity's life to the dialog, whichever way the
            // dialog is closed.
            finishHostActivity();
        }
    }
}
