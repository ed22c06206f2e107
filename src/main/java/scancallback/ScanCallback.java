package scancallback;

import com.alsato.security.common.avengine.model.ScanResult;

/**
 * Receives the progress of an app or file scan from {@link scanengine.ScanEngine}. Calls come on
 * the scanning thread; progress runs from 0 to 100.
 */
public interface ScanCallback {

    boolean isCanceled();

    void onScanProgress(ScanResult result, int progress);

    void onScanError(String error);

    void onThirdPartyScanned(int count);
}
