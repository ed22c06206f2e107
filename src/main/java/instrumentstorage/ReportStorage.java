package instrumentstorage;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import common.AppHandlers;

/** Keeps problem reports as files in the app's "instrument" folder. */
public final class ReportStorage {
    private ReportStorage() {
    }

    public static File getReportDir() {
        Context context = AppHandlers.application;
        if (context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "instrument");
        return dir.exists() || dir.mkdirs() ? dir : null;
    }

    public static boolean writeReport(String fileName, String content) {
        File dir = getReportDir();
        if (dir == null || fileName == null) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(new File(dir, fileName))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
