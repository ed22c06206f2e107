package core.app.main.common.avengine.scan.callback;

import com.alsato.security.common.avengine.model.ScanResult;

/**
 * Progress of an APK file scan by {@link core.app.main.common.avengine.scan.VirusScanEngine}:
 * status lines, one result per file (progress 0 to 100), and the final counts.
 */
public interface ScanCallback {

    boolean isCanceled();

    void onStatusUpdate(String status);

    void onResult(ScanResult result, int progress);

    void onScanComplete(int scannedAppCount, int malwareCount, int newVirusAppCount);
}
