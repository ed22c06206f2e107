package com.alsato.security.callassistant.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Lets the user type a phone number for the blacklist or whitelist. OK hands the number to
 * {@link #onNumberEntered(String)}; Cancel goes back to the method chooser
 * ({@link #showChooseMethodDialog()}).
 */
public abstract class AddNumberDialogBase extends ThinkDialogFragment<FragmentActivity> {
    public EditText numberEditText;

    public abstract void onNumberEntered(String number);

    public abstract void showChooseMethodDialog();

    public void show(FragmentActivity activity, String tag) {
        showSafely(activity, tag);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        numberEditText = new EditText(requireContext());
        numberEditText.setInputType(InputType.TYPE_CLASS_PHONE);
        numberEditText.setHint(R.string.fa_call_add_number_hint);
        numberEditText.setSingleLine(true);
        FrameLayout container = new FrameLayout(requireContext());
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        container.setPadding(padding, padding / 2, padding, 0);
        container.addView(numberEditText);

        Builder builder = new Builder(requireContext());
        builder.setTitle(R.string.fa_call_add_number);
        builder.setView(container);
        builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onNumberEntered(numberEditText.getText().toString().trim());
            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showChooseMethodDialog();
            }
        });
        return builder.create();
    }
}
