package contract;

import com.alsato.security.antivirus.model.ThreatData;

/**
 * What the antivirus scan screen asks of its presenter.
 */
public interface AntivirusPresenter {

    /** Starts the scan; deepScan adds a scan of the files on storage. */
    void startAntivirusScan(boolean deepScan);

    /** The system uninstall screen opened by requestUninstall has returned. */
    void onUninstallResult();

    /** The number of threats left on the screen changed. */
    void onThreatCountChanged(int threatCount);

    /** Deletes an infected file (or uninstalls an infected app) after the user confirmed it. */
    void deleteThreat(ThreatData threatData);

    /** Puts the app of the threat on the ignore list and drops the threat from the list. */
    void ignoreThreat(ThreatData threatData);

    /** Resolves a threat: uninstall for apps, delete for files, switch-on for process risks. */
    void removeThreat(ThreatData threatData);
}
