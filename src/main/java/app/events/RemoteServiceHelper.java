package app.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

/**
 * Finds the companion app's event receiver service on the device (the service that events may be
 * handed to). {@link #serviceAvailable} caches the answer once asked.
 */
public final class RemoteServiceHelper {
    public static final RemoteServiceHelper INSTANCE = new RemoteServiceHelper();
    /** The action the receiver service answers to. */
    public static final String SERVICE_ACTION = "com.facebook.appevents.remoteservice.ReceiverService";
    /** The packages that may host the receiver service. */
    public static final String[] SERVICE_PACKAGES = {"com.facebook.katana", "com.facebook.wakizashi"};
    /** Whether the service was found; null until first looked up. */
    public static Boolean serviceAvailable;

    private RemoteServiceHelper() {
    }

    /** An intent for the receiver service of the first host package that has it, or null. */
    public Intent findService(Context context) {
        if (context == null) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        for (String packageName : SERVICE_PACKAGES) {
            Intent intent = new Intent(SERVICE_ACTION).setPackage(packageName);
            ResolveInfo info = pm.resolveService(intent, 0);
            if (info != null && info.serviceInfo != null) {
                return intent;
            }
        }
        return null;
    }
}
