/*
 * Default set of activity names, each written with a leading dot, on which app open ads may
 * appear. AdManager starts from one instance and adds remote-config entries to it. On a config
 * refresh it rebuilds the set from a fresh instance plus the remote list, so these defaults are
 * never lost.
 */
package app.ads2;

import java.util.HashSet;

public class ActivityWhitelist extends HashSet<String> {
    /**
     * The set is filled once, in the constructor, so every new instance holds the same defaults.
     * Being a HashSet, a repeated name would be stored only once, and order is not kept.
     */
    public ActivityWhitelist() {
        // Activities on which app open ads are allowed
        this.add(".MainActivity");
        this.add(".CleanJunkActivity");
        this.add(".TelsaRaMainActivity");
        this.add(".ScanJunkActivity");
        this.add(".PrepareScanJunkActivity");
        this.add(".PrepareScanVirusActivity");
        this.add(".AntivirusEngineReadyActivity");
        this.add(".AntivirusMainActivity");
        this.add(".WebBrowserActivity");
        this.add(".TelsaRaGuideActivity");
        this.add(".SelmeMexMainActivity");
        this.add(".InitAppLockActivity");
        this.add(".AlvaVelMainActivity");
        this.add(".AppManagerActivity");
        this.add(".ClipboardManagerActivity");
        this.add(".InitLockPatternActivity");
        this.add(".WebBrowserEditUrlActivity");
        this.add(".ClipboardManagerContentActivity");
        this.add(".SettingsActivity");
        this.add(".DeviceStatusActivity");
        this.add(".ScanElviFenActivity");
        this.add(".MelmeRelMainActivity");
        this.add(".DuplicateFilesMainActivity");
        this.add(".EmptyFolderMainActivity");
        this.add(".AppPermissionsActivity");
        this.add(".PermissionManagerMainActivity");
        this.add(".WifiSecurityMainActivity");
        this.add(".NetworkTrafficMainActivity");
        this.add(".ScreenshotMainActivity");
        this.add(".NetworkSpeedTestMainActivity");
        this.add(".PrepareNetworkSpeedTestActivity");
    }
}
