/*
 * Builds the confirmation dialog shown before screenshots are cleaned. It reads a selection count
 * and a total byte size from the fragment arguments and shows both in an inflated layout. It then
 * offers a clean button and a cancel button.
 */
package app.calvovia.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import app.anim.TertiaryDialogClickListener;

import format.FileSizeFormatter;

public class ConfirmCleanScreenshotsDialog extends BaseDialogFragment<FragmentActivity> {
    public static final int UNUSED_REQUEST_CODE = 0;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Callers must set arguments holding "count" as an int and "size" as a long. Bundle
        // getters return 0 for a missing key, so an absent size is shown as zero bytes.
        Bundle args = getArguments();
        int count = args.getInt("count");
        long size = args.getLong("size");

        @SuppressLint("InflateParams")
        View view = View.inflate(getContext(), R.layout.dialog_confirm_clean_screenshots, null);

        TextView tvSelectedCountDesc = view.findViewById(R.id.tv_selected_count_desc);
        TextView tvTotalSizeDesc = view.findViewById(R.id.tv_total_size_desc);
        tvSelectedCountDesc.setText(getString(R.string.desc_selected_screenshot_count, count));
        // The byte size is formatted for display before it is inserted into the string resource,
        // alongside the raw count.
        tvTotalSizeDesc.setText(getString(R.string.desc_total_size_of_photos,
                FileSizeFormatter.formatSize(1, size)));

        Builder builder = new Builder(getContext());
        builder.setTitle(R.string.dialog_title_confirm_to_clean);
        builder.contentView = view;
        // The positive button's listener is given this fragment, which ties the clean action back
        // to the dialog.
        builder.setPositiveButton(R.string.clean, new TertiaryDialogClickListener(this, 5));
        builder.setNegativeButton(com.tapjoy.sdk.R.string.cancel, null);
        return builder.create();
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
