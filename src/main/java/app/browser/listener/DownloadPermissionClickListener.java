/*
 * Handles the confirm button of the save dialog. If the browser activity already holds
 * DOWNLOAD_PERMISSIONS, it shows a downloading toast and starts the download through the
 * presenter. Otherwise it requests those permissions and hands the url and file name to a
 * DownloadPermissionCallback to continue from there.
 */
package app.browser.listener;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import app.ads.DownloadPermissionCallback;
import permission.PermissionRequestHelper;

public final class DownloadPermissionClickListener implements DialogInterface.OnClickListener
{
    /**
     * The dialog fragment itself, used only to reach its host activity when the button is pressed.
     */
    public final WebBrowserActivity.SaveImageDialogFragment helper;
    public final String url;
    public final String fileName;

    public DownloadPermissionClickListener(WebBrowserActivity.SaveImageDialogFragment helper, String url, String fileName)
    {
        this.helper = helper;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        final WebBrowserActivity activity = (WebBrowserActivity) helper.getActivity();
        // A detached fragment returns no activity, so in that case the click does nothing.
        if (activity != null) {
            final PermissionRequestHelper phelper = activity.permissionHelper;
            if (phelper.hasPermissions(WebBrowserActivity.DOWNLOAD_PERMISSIONS)) {
                // We have got the download permission already, download now
                Toast.makeText(activity.getApplicationContext(), R.string.downloading, Toast.LENGTH_SHORT).show();
                activity.getPresenter().download(url, fileName);
            } else {
                // We don't have the download permission, apply for it
                phelper.requestPermissions(WebBrowserActivity.DOWNLOAD_PERMISSIONS, new DownloadPermissionCallback(activity, url, fileName));
            }
        }
    }
}
