package app.ads;

import android.widget.Toast;

import com.alsato.security.antivirus.R;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import permission.PermissionRequestHelper;

/**
 * Result of the storage permission asked before a browser download: downloads when granted.
 */
public final class DownloadPermissionCallback implements PermissionRequestHelper.MediaListener {
    public final WebBrowserActivity activity;
    public final String url;
    public final String fileName;

    public DownloadPermissionCallback(WebBrowserActivity activity, String url, String fileName) {
        this.activity = activity;
        this.url = url;
        this.fileName = fileName;
    }

    @Override
    public void onResult(boolean granted) {
        if (granted) {
            Toast.makeText(activity.getApplicationContext(), R.string.downloading, Toast.LENGTH_SHORT).show();
            activity.getPresenter().download(url, fileName);
        }
    }
}
