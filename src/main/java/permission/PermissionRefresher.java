package permission;

import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Re-reads the special-access permission statuses when a screen comes back (the user may have
 * changed them in the system settings) and tells the listeners which changed.
 */
public final class PermissionRefresher {
    /** Told when a permission type's status changed. */
    public interface Listener {
        void onPermissionStatusChanged(int permissionType, int status);
    }

    public static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    /** The last statuses read, by permission type. */
    public static final Map<Integer, Integer> statuses = new HashMap<>();

    private PermissionRefresher() {
    }

    public static void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public static void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Reads the statuses again and reports the changed ones. */
    public static void refresh(Context context) {
        if (context == null) {
            return;
        }
        update(5, NotificationPermissionHelper.getType5Status(context));
        update(8, NotificationPermissionHelper.getType8Status(context));
        update(9, NotificationPermissionHelper.getType9Status(context));
        if (NotificationPermissionHelper.isType15Supported()) {
            update(15, NotificationPermissionHelper.getType15Status());
        }
    }

    private static void update(int type, int status) {
        Integer old;
        synchronized (statuses) {
            old = statuses.put(type, status);
        }
        if (old != null && old != status) {
            for (Listener listener : listeners) {
                listener.onPermissionStatusChanged(type, status);
            }
        }
    }
}
