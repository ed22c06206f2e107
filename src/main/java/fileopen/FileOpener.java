package fileopen;

import android.app.Activity;
import android.widget.Toast;

import com.alsato.security.antivirus.R;

import java.io.File;

import utils.AndroidUtils;

/**
 * Opens a file with another app (video player, music player, document viewer); a toast says when
 * no app can open it.
 */
public final class FileOpener {
    private FileOpener() {
    }

    public static boolean openVideo(Activity activity, File file) {
        return open(activity, file, "video/*");
    }

    public static boolean openAudio(Activity activity, File file) {
        return open(activity, file, "audio/*");
    }

    public static boolean openDocument(Activity activity, File file) {
        return open(activity, file, "*/*");
    }

    public static boolean open(Activity activity, File file, String mimeType) {
        boolean opened = file != null && AndroidUtils.openFile(activity, file.getAbsolutePath(), mimeType);
        if (!opened && activity != null) {
            Toast.makeText(activity, R.string.toast_failed_open_file, Toast.LENGTH_SHORT).show();
        }
        return opened;
    }
}
