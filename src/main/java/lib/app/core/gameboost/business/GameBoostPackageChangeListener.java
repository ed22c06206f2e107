package lib.app.core.gameboost.business;

import android.content.Context;

import appmonitor.PackageChangeMonitor;
import evvator.GameInstallListener;

/** Game boost's package listener: keeps the boost game list in step (see {@link GameInstallListener}). */
public class GameBoostPackageChangeListener implements PackageChangeMonitor.Listener {
    public final GameInstallListener listener = new GameInstallListener();

    @Override
    public boolean onAppInstalled(Context context, String packageName, boolean isReplacing) {
        return listener.onAppInstalled(context, packageName, isReplacing);
    }

    @Override
    public boolean onAppUpdated(Context context, String packageName, boolean isReplacing) {
        return listener.onAppUpdated(context, packageName, isReplacing);
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean isReplacing) {
        return listener.onAppRemoved(context, packageName, isReplacing);
    }
}
