package core.app.main.common.avengine.scan;

import android.widget.Toast;

import com.alsato.security.common.avengine.model.ScanResult;

import java.util.List;

/**
 * Debug summary of the cache stage: how many of the files had a cached verdict.
 */
public final class DbResultsTask implements Runnable {
    private final VirusScanEngine engine;
    private final List<ScanResult> results;
    private final int total;

    public DbResultsTask(VirusScanEngine engine, List<ScanResult> results, int total) {
        this.engine = engine;
        this.results = results;
        this.total = total;
    }

    @Override
    public void run() {
        Toast.makeText(engine.context, "DB: " + results.size() + "/" + total, Toast.LENGTH_SHORT).show();
    }
}
