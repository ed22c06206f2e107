package core.app.main.common.avengine.scan;

import com.alsato.security.common.avengine.model.ScanResult;

import java.util.ArrayList;
import java.util.List;

import core.app.main.common.avengine.model.PendingAppInfo;
import core.app.main.common.avengine.scan.callback.ScanCallback;

import scanengine.ScanEngine;
import scanengine.VirusPattern;
import scanengine.VirusPatternStore;

/**
 * The second engine after the scan server: the local pattern data (file digest, signing
 * certificate, package name). It gives a verdict for every app it is asked about.
 */
public final class ThirdPartyScanner {
    private final VirusScanEngine engine;

    ThirdPartyScanner(VirusScanEngine engine) {
        this.engine = engine;
    }

    /** Progress runs from 90 to 99 over the apps; total is only logged. */
    public List<ScanResult> scan(List<PendingAppInfo> apps, int total, ScanCallback callback) {
        VirusPatternStore store = VirusPatternStore.getInstance(engine.context);
        ScanEngine scanEngine = ScanEngine.getInstance(engine.context);
        List<ScanResult> results = new ArrayList<>();
        VirusScanEngine.gDebug.log("Third party scan of " + apps.size() + " of " + total + " files");
        int n = apps.size();
        for (int i = 0; i < n; i++) {
            if (callback.isCanceled()) {
                break;
            }
            PendingAppInfo app = apps.get(i);
            VirusPattern pattern = store.findByFileHash(app.fileHash);
            if (pattern == null) {
                pattern = store.findByCert(app.signature);
            }
            if (pattern == null) {
                pattern = store.findByPackage(app.packageName);
            }
            ScanResult result = pattern != null
                    ? scanEngine.threatResult(app.packageName, app.fileHash, pattern)
                    : ScanEngine.safeResult(app.packageName, app.fileHash);
            result.filePath = app.path;
            results.add(result);
            callback.onResult(result, 90 + i * 10 / n);
        }
        return results;
    }
}
