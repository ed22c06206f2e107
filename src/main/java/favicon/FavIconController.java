package favicon;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import logging.Logger2;

/**
 * Fav icons of visited hosts, kept as PNG files (one per host) in the fav icon folder.
 */
public final class FavIconController {
    public static final Logger2 log = Logger2.create(FavIconController.class);
    private static final FavIconController INSTANCE = new FavIconController();

    public static FavIconController getInstance() {
        return INSTANCE;
    }

    public static File getFavIconFile(String host) {
        if (host == null || host.isEmpty()) {
            return null;
        }
        return new File(FavIconPaths.getFavIconViewFolderPath(), host.replaceAll("[^A-Za-z0-9._-]", "_") + ".png");
    }

    public boolean saveFavIcon(String host, Bitmap icon) {
        File file = getFavIconFile(host);
        if (file == null || icon == null) {
            return false;
        }
        File dir = file.getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            return icon.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            log.error("Fail to save fav icon of " + host, e);
            return false;
        }
    }
}
