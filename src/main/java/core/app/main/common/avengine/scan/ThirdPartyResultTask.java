package core.app.main.common.avengine.scan;

import android.widget.Toast;

import com.alsato.security.common.avengine.model.ScanResult;

import java.util.List;

/**
 * Debug summary of the third-party stage: how many verdicts it gave and how many were threats.
 */
public final class ThirdPartyResultTask implements Runnable {
    private final VirusScanEngine engine;
    private final List<ScanResult> results;
    private final int total;

    public ThirdPartyResultTask(VirusScanEngine engine, List<ScanResult> results, int total) {
        this.engine = engine;
        this.results = results;
        this.total = total;
    }

    @Override
    public void run() {
        int threats = 0;
        for (ScanResult r : results) {
            if (r.isThreat()) {
                threats++;
            }
        }
        Toast.makeText(engine.context, "Third party: " + results.size() + "/" + total + ", threats: " + threats, Toast.LENGTH_SHORT).show();
    }
}
