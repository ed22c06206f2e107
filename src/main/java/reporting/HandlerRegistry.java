package reporting;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.permissions.Entry;
import app.status.StatusProvider;

/**
 * The status providers of the data report, by name (e.g. "PermissionAccess"); {@link #collect}
 * gathers the statuses of all of them.
 */
public final class HandlerRegistry {
    private static final HandlerRegistry INSTANCE = new HandlerRegistry();

    public final Map<String, StatusProvider> handlers = new LinkedHashMap<>();

    private HandlerRegistry() {
    }

    public static HandlerRegistry getInstance() {
        return INSTANCE;
    }

    public Map<String, ArrayList<Entry>> collect(Context context) {
        Map<String, ArrayList<Entry>> result = new LinkedHashMap<>();
        for (Map.Entry<String, StatusProvider> handler : handlers.entrySet()) {
            result.put(handler.getKey(), handler.getValue().getStatuses(context));
        }
        return result;
    }
}
