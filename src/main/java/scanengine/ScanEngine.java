package scanengine;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.avengine.model.ScanResult;

import java.io.File;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import hashutils.HashUtils;

/**
 * The virus scan engine: checks installed apps ({@link AppScanner}) and files on storage
 * ({@link FileScanner}) against the pattern data in {@link VirusPatternStore}, and asks the cloud
 * engine ({@link CloudScanClient}) about apps the local data does not know.
 */
public final class ScanEngine {
    private static volatile ScanEngine instance;

    public final Context context;
    public final VirusPatternStore patternStore;
    public final AppScanner scanner;

    private ScanEngine(Context context) {
        this.context = context;
        this.patternStore = VirusPatternStore.getInstance(context);
        this.scanner = new AppScanner(this);
    }

    public static ScanEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (ScanEngine.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new ScanEngine(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    /** SHA-256 of the first signing certificate, or null when the package carries none. */
    @SuppressWarnings("deprecation")
    public static String getCertHash(PackageInfo packageInfo) {
        Signature[] signatures = packageInfo.signatures;
        if (signatures == null || signatures.length == 0 || signatures[0] == null) {
            return null;
        }
        return HashUtils.sha256(signatures[0].toByteArray());
    }

    /** SHA-256 of the package's base APK, or null when it cannot be read. */
    public static String getApkHash(PackageInfo packageInfo) {
        if (packageInfo.applicationInfo == null || packageInfo.applicationInfo.sourceDir == null) {
            return null;
        }
        return HashUtils.sha256(new File(packageInfo.applicationInfo.sourceDir));
    }

    /** Builds the threat verdict for a pattern hit. */
    public ScanResult threatResult(String packageName, String fileHash, VirusPattern pattern) {
        ScanResult result = new ScanResult(packageName, fileHash, pattern.score, pattern.name);
        result.status = ScanResult.STATUS_THREAT;
        result.threatName = pattern.name;
        result.threatCategory = pattern.category;
        result.summary = context.getString(R.string.fa_threat_summary, pattern.name, pattern.category);
        result.description = result.summary;
        return result;
    }

    /** Builds a clean verdict. */
    public static ScanResult safeResult(String packageName, String fileHash) {
        ScanResult result = new ScanResult(packageName, fileHash);
        result.status = ScanResult.STATUS_SAFE;
        return result;
    }

    /**
     * Waits (at most 5 s) until the main thread has run what the scan posted to it, so the
     * results the callbacks hand to the UI are in place when a scan call returns.
     */
    static void awaitMainThread() {
        Looper main = Looper.getMainLooper();
        if (main == null || Looper.myLooper() == main) {
            return;
        }
        CountDownLatch latch = new CountDownLatch(1);
        new Handler(main).post(latch::countDown);
        try {
            latch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
