// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package download;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;

/** A download service that keeps its notification in step with the downloads. */
public class DownloadNotifierService extends Service {
    public List<Object> notifiedDownloads = new ArrayList<>();

    public static class DownloadManager {
        public final List<Object> currentDownloads = new ArrayList<>();
    }

    public static class ManagerHelper {
        public final DownloadManager manager;

        public ManagerHelper(DownloadManager manager) {
            this.manager = manager;
        }
    }

    public void notifyDownloads(List<Object> downloads) {
        notifiedDownloads = new ArrayList<>(downloads);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
