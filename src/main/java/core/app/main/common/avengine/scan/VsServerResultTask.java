package core.app.main.common.avengine.scan;

import android.widget.Toast;

/**
 * Debug summary of the server stage: how many files the scan server answered.
 */
public final class VsServerResultTask implements Runnable {
    private final VirusScanEngine engine;
    private final int count;
    private final int total;

    public VsServerResultTask(VirusScanEngine engine, int count, int total) {
        this.engine = engine;
        this.count = count;
        this.total = total;
    }

    @Override
    public void run() {
        Toast.makeText(engine.context, "VSServer: " + count + "/" + total, Toast.LENGTH_SHORT).show();
    }
}
