package base;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.adtiny.core.AdHelper;

/**
 * Base of the scan screens that need storage access before they scan (junk, big files, empty
 * folders, screenshots). The subclass starts the check from onCreate with checkAndStartScan()
 * (also named startPreparing(), beginScan() and onFirstCreate()). With access granted the scan
 * starts at once: onScanReady(), then the subclass's startScan() and startScanAnimation().
 * Without it, the access is requested (all-files access on Android 11 and later, the storage
 * permissions before) and the answer arrives in updateState(granted): granted starts the scan,
 * refused closes the screen.
 * <p>
 * Leaving the screen shows the interstitial named by getTrackName() through
 * showInterstitialAd(); a subclass that shows none returns null or overrides it.
 */
public class ScreenCheckController<P> extends BaseMvpActivity<P> {
    public static final int REQUEST_CODE_ALL_FILES_ACCESS = 1433;
    public static final int REQUEST_CODE_STORAGE_PERMISSIONS = 1434;
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * A listener of this screen's storage-access answers (a marker the dispatchers implement).
     */
    public interface ScreenCheckListener {
    }

    public boolean scanStarted;
    public boolean interstitialShown;

    /**
     * Title of the feature, used as the screen title while access is asked for. 0 for none.
     */
    public int getTitleResId() {
        return 0;
    }

    /**
     * Subtitle of the feature, or null.
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * Called before the access check starts.
     */
    public void onPrepareStart() {
    }

    /**
     * Called once access is there, before startScan().
     */
    public void onScanReady() {
    }

    public void startScan() {
    }

    public void startScanAnimation() {
    }

    /**
     * Interstitial scene shown when the screen is left, or null for none.
     */
    public String getTrackName() {
        return null;
    }

    public void showInterstitialAd() {
        String scene = getTrackName();
        if (scene != null && !this.interstitialShown) {
            this.interstitialShown = true;
            AdHelper.getInstance().showInterstitialAd(this, scene, null);
        }
    }

    @Override
    public void finish() {
        showInterstitialAd();
        super.finish();
    }

    public boolean hasStorageAccess() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return Environment.isExternalStorageManager();
        }
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Starts the scan when storage access is there, otherwise asks for it.
     */
    public void checkAndStartScan() {
        onPrepareStart();
        int titleResId = getTitleResId();
        if (titleResId != 0) {
            setTitle(titleResId);
        }
        if (hasStorageAccess()) {
            updateState(true);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, REQUEST_CODE_ALL_FILES_ACCESS);
            } catch (Exception e) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), REQUEST_CODE_ALL_FILES_ACCESS);
            }
        } else {
            ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_CODE_STORAGE_PERMISSIONS);
        }
    }

    public void startPreparing() {
        checkAndStartScan();
    }

    public void beginScan() {
        checkAndStartScan();
    }

    public void onFirstCreate() {
        checkAndStartScan();
    }

    /**
     * The storage-access answer: granted starts the scan (once), refused finishes the screen.
     */
    public void updateState(boolean granted) {
        if (!granted) {
            this.interstitialShown = true;
            finish();
            return;
        }
        if (this.scanStarted) {
            return;
        }
        this.scanStarted = true;
        onScanReady();
        startScan();
        startScanAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode == REQUEST_CODE_ALL_FILES_ACCESS) {
            updateState(hasStorageAccess());
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_STORAGE_PERMISSIONS) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            updateState(granted);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
