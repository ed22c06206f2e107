package lib.app.core.common.packagemonitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Receives package added, removed and replaced broadcasts and hands them to the
 * {@link PackageChangeDispatcher}. The removal and re-add of an update (EXTRA_REPLACING) are
 * reported as one update.
 */
public class PackageChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || intent.getAction() == null) {
            return;
        }
        Uri data = intent.getData();
        String packageName = data == null ? null : data.getSchemeSpecificPart();
        if (packageName == null || packageName.isEmpty()) {
            return;
        }
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        PackageChangeDispatcher dispatcher = PackageChangeDispatcher.getInstance();
        switch (intent.getAction()) {
            case Intent.ACTION_PACKAGE_ADDED:
                if (!replacing) {
                    dispatcher.dispatchInstalled(context, packageName, false);
                }
                break;
            case Intent.ACTION_PACKAGE_REMOVED:
                if (!replacing) {
                    dispatcher.dispatchRemoved(context, packageName, false);
                }
                break;
            case Intent.ACTION_PACKAGE_REPLACED:
                dispatcher.dispatchUpdated(context, packageName, true);
                break;
            default:
                break;
        }
    }
}
