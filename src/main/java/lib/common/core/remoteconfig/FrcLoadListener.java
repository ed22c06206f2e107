package lib.common.core.remoteconfig;

import android.os.SystemClock;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.List;

/** Logs when the remote config settings and defaults finished loading, and how long it took. */
public class FrcLoadListener implements OnCompleteListener<List<Task<?>>> {
    public final long startTime;
    public long loadDuration = -1;

    public FrcLoadListener(long startTime) {
        this.startTime = startTime;
    }

    @Override
    public void onComplete(Task<List<Task<?>>> task) {
        loadDuration = SystemClock.elapsedRealtime() - startTime;
        FrcHelper.logger.debug("Remote config settings and defaults loaded in " + loadDuration + " ms");
    }
}
