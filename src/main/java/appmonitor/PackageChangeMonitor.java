package appmonitor;

import android.content.Context;

/** The contract of the app's package install, update and removal listeners. */
public class PackageChangeMonitor {

    /** Told about one package change; returns true when it handled it. */
    public interface Listener {
        boolean onAppInstalled(Context context, String packageName, boolean isReplacing);

        boolean onAppUpdated(Context context, String packageName, boolean isReplacing);

        boolean onAppRemoved(Context context, String packageName, boolean isReplacing);
    }
}
