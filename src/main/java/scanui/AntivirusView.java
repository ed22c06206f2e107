package scanui;

import android.content.Context;

import com.alsato.security.antivirus.model.RiskThreatData;
import com.alsato.security.antivirus.model.ThreatData;

import mvpview.BasePresenterView;

import scandata.ScanResultData;

/**
 * The antivirus scan screen as its presenter and the scan callbacks see it. The screen shows four
 * stage items (process, virus, malware, file) with a number each, an overall progress, the item
 * being scanned, and at the end the threat list. The default methods are the names the scan
 * callbacks use for the same screen updates.
 */
public interface AntivirusView extends BasePresenterView {

    Context getContext();

    void enterResultPage();

    void startScanAnimation();

    void startScanningAnimation();

    void setProcessProgress(int progress);

    void finishProcessProgress(int progress);

    void setScanDetails(String content);

    void updateScanProgress(int progress);

    void updateFileProgress(int progress);

    void showVirusScanStart();

    void setVirusProgress(int progress);

    void finishVirusProgress(int progress);

    void showMalwareScanStart();

    void setMalwareProgress(int progress);

    void finishMalwareProgress(int progress);

    void showFileScanStart();

    void setFileProgress(int progress);

    void applyResultTheme(int threatCount);

    void requestUninstall(RiskThreatData threatData);

    void removeThreat(ThreatData threatData);

    void showScanResult(ScanResultData result);

    /** Viruses found so far, shown on the virus item. */
    default void showVirusCount(int count) {
        setVirusProgress(count);
    }

    /** Malware found so far, shown on the malware item. */
    default void showMalwareCount(int count) {
        setMalwareProgress(count);
    }

    /** Threats found so far; the screen turns to the danger colours once there is one. */
    default void showThreatCount(int count) {
        applyResultTheme(count);
    }

    default void showScanProgress(int progress) {
        updateScanProgress(progress);
    }

    default void showScanningItem(String item) {
        setScanDetails(item);
    }

    default void showScanDescription(String description) {
        setScanDetails(description);
    }

    default void showVirusScanResult(int count) {
        finishVirusProgress(count);
    }

    /** The virus pass is over; the malware pass starts. */
    default void onVirusScanFinished() {
        showMalwareScanStart();
    }

    default void showMalwareScanResult(int count) {
        finishMalwareProgress(count);
    }

    /** A process check was started; its number is counted by the process animation. */
    default void onScanStepFinished() {
        setProcessProgress(1);
    }

    /** The clipboard check is done; it counts as the second process check. */
    default void onClipboardScanned() {
        setProcessProgress(2);
    }
}
