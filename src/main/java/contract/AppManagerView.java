package contract;

import java.util.Set;

/** The app manager presenter's actions. */
public interface AppManagerView {
    void loadApps();

    void reloadAfterUninstall();

    void handlePackage(String packageName);

    void uninstallApps(Set<String> packageNames);

    void backupApp(String packageName);

    void backupApps(Set<String> packageNames);
}
