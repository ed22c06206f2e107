package dialoglistener;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;

import java.util.HashSet;

/**
 * "Delete" of the big files confirmation: deletes the selected files.
 */
public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;
    public final int kind;

    public DeleteConfirmClickListener(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (!(dialog.getActivity() instanceof ScanElviFenActivity)) {
            return;
        }
        ScanElviFenActivity activity = (ScanElviFenActivity) dialog.getActivity();
        activity.getPresenter().deleteFiles(new HashSet(activity.adapter.selectedFiles));
    }
}
