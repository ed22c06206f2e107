package com.alsato.security.callassistant.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Asks how to add a number to the blacklist or whitelist: pick it from the contacts
 * ({@link #openAddContactPage()}) or type it ({@link #showAddNumberDialog()}). The list screens
 * subclass it for their own list.
 */
public abstract class ChooseMethodDialogBase extends ThinkDialogFragment<FragmentActivity> {

    public abstract void showAddNumberDialog();

    public abstract void openAddContactPage();

    public abstract boolean isWhitelistMode();

    public void show(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        CharSequence[] methods = {getString(R.string.fa_call_add_from_contacts), getString(R.string.fa_call_add_by_number)};
        Builder builder = new Builder(requireContext());
        builder.setTitle(isWhitelistMode() ? R.string.fa_call_whitelist : R.string.fa_call_blacklist);
        builder.setItems(methods, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    openAddContactPage();
                } else {
                    showAddNumberDialog();
                }
                dismissSafely(getActivity());
            }
        });
        return builder.create();
    }
}
