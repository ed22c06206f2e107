package scanengine;

import android.content.pm.PackageInfo;

import com.alsato.security.common.avengine.model.ScanResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import scancallback.ScanCallback;

/**
 * Scans installed apps in two passes. The virus pass (progress 0 to 50) matches each APK's digest
 * and signing certificate against the pattern data and the cloud engine; the malware pass
 * (progress 51 to 100) matches the package names. Every app gets one result per pass.
 */
public final class AppScanner {
    public final ScanEngine engine;
    public final FileScanner fileScanner;

    AppScanner(ScanEngine engine) {
        this.engine = engine;
        this.fileScanner = new FileScanner(engine);
    }

    public void scanApps(List<PackageInfo> packages, ScanCallback callback) {
        int total = packages.size();
        List<String> hashes = new ArrayList<>(total);
        Map<String, String> certs = new HashMap<>();
        for (PackageInfo info : packages) {
            if (callback.isCanceled()) {
                return;
            }
            hashes.add(ScanEngine.getApkHash(info));
            certs.put(info.packageName, ScanEngine.getCertHash(info));
        }

        Map<String, CloudScanClient.Verdict> cloud = new HashMap<>();
        List<String> unknown = new ArrayList<>();
        for (int i = 0; i < total; i++) {
            String hash = hashes.get(i);
            if (hash != null && engine.patternStore.findByFileHash(hash) == null
                    && engine.patternStore.findByCert(certs.get(packages.get(i).packageName)) == null) {
                unknown.add(hash);
            }
        }
        if (!unknown.isEmpty() && VirusServerConfig.isServerEnabled(engine.context)) {
            try {
                cloud = new CloudScanClient(engine.context).query(unknown);
                callback.onThirdPartyScanned(cloud.size());
            } catch (IOException e) {
                callback.onScanError(String.valueOf(e.getMessage()));
            }
        }

        // Virus pass
        for (int i = 0; i < total; i++) {
            if (callback.isCanceled()) {
                return;
            }
            PackageInfo info = packages.get(i);
            String hash = hashes.get(i);
            VirusPattern pattern = engine.patternStore.findByFileHash(hash);
            if (pattern == null) {
                pattern = engine.patternStore.findByCert(certs.get(info.packageName));
            }
            ScanResult result;
            CloudScanClient.Verdict verdict = hash == null ? null : cloud.get(hash);
            if (pattern != null) {
                result = engine.threatResult(info.packageName, hash, pattern);
            } else if (verdict != null && verdict.score > 0) {
                result = engine.threatResult(info.packageName, hash,
                        new VirusPattern(VirusPattern.TYPE_FILE_HASH, hash, verdict.score, verdict.virusName, "cloud"));
            } else {
                result = ScanEngine.safeResult(info.packageName, hash);
            }
            callback.onScanProgress(result, (i + 1) * 50 / total);
        }
        if (total == 0) {
            callback.onScanProgress(null, 50);
        }

        // Malware pass
        for (int i = 0; i < total; i++) {
            if (callback.isCanceled()) {
                return;
            }
            PackageInfo info = packages.get(i);
            VirusPattern pattern = engine.patternStore.findByPackage(info.packageName);
            ScanResult result = pattern != null
                    ? engine.threatResult(info.packageName, hashes.get(i), pattern)
                    : ScanEngine.safeResult(info.packageName, hashes.get(i));
            callback.onScanProgress(result, 51 + (i + 1) * 49 / total);
        }
        if (total == 0) {
            callback.onScanProgress(null, 100);
        }
        ScanEngine.awaitMainThread();
    }
}
