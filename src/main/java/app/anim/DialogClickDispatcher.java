/*
 * Handles a button click in one of four dialog fragments, chosen by the type code passed with the
 * fragment. Depending on the code, it finishes the antivirus screen, opens a scanned file in
 * another app, dismisses the bookmark editor, or resets the license state and closes the upgrade
 * dialog.
 */
package app.anim;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusMainActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import utils.AndroidUtils;
import app.iap.LicenseManager;
import licensedialog.LicenseUpgradeDialogFragment;

public final class DialogClickDispatcher implements DialogInterface.OnClickListener {

    private final int type;
    /**
     * The fragment that owns the clicked button. onClick ignores the DialogInterface it receives
     * and works only through this fragment.
     */
    private final BaseDialogFragment dialog;

    public DialogClickDispatcher(BaseDialogFragment dialog, int type) {
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (type) {
            case 0:
                AntivirusMainActivity.ConfirmExitScanDialog fragment = (AntivirusMainActivity.ConfirmExitScanDialog) this.dialog;
                // Assumes the fragment is still attached, because getActivity returns null once it
                // is detached.
                AntivirusMainActivity activity = (AntivirusMainActivity) fragment.getActivity();
                activity.finish();
                break;
            case 1:
                ScanElviFenActivity.FileInfoDialog fileInfoDialog = (ScanElviFenActivity.FileInfoDialog) this.dialog;
                String mimeType = fileInfoDialog.fileInfo.mimeType;
                // A null or empty MIME type falls back to the wildcard, so the file is offered to
                // any app that accepts generic content.
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "*/*";
                }
                // openFile reports failure by returning false, and the user then sees a short
                // toast instead of no response.
                if (!AndroidUtils.openFile(fileInfoDialog.getActivity(),
                        fileInfoDialog.fileInfo.filePath, mimeType)) {
                    Toast.makeText(fileInfoDialog.getActivity(),
                            fileInfoDialog.getString(R.string.toast_failed_open_file),
                            Toast.LENGTH_SHORT)
                            .show();
                }
                break;
            case 2: {
                WebBrowserBookmarkActivity.EditBookmarkDialog bookmarkDialog = (WebBrowserBookmarkActivity.EditBookmarkDialog) this.dialog;
                bookmarkDialog.dismissSafely(bookmarkDialog.getActivity());
                break;
            }
            // Every type other than 0, 1 or 2 lands here.
            default:
                LicenseUpgradeDialogFragment upgradeDialog = (LicenseUpgradeDialogFragment) this.dialog;
                // Sets the license state to 0 through the shared LicenseManager instance before
                // the dialog is closed.
                LicenseManager.getInstance(upgradeDialog.getContext()).setLicenseState(0);
                upgradeDialog.dismiss();
        }
    }
}
