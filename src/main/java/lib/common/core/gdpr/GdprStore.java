package lib.common.core.gdpr;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * The consent items the user can grant (data collection for analytics, crash reports, personalized
 * ads) and the user's answer for each, kept in the "gdpr" preferences ("consent_<id>").
 */
public class GdprStore {
    public static final int ID_ANALYTICS = 1;
    public static final int ID_CRASH_REPORT = 2;
    public static final int ID_PERSONALIZED_ADS = 3;

    /** One consent item. */
    public static class Item {
        public final int id;
        public final String name;
        public boolean granted;

        public Item(int id, String name, boolean granted) {
            this.id = id;
            this.name = name;
            this.granted = granted;
        }
    }

    public final Map<Integer, String> names = new LinkedHashMap<>();
    public Context context;

    public GdprStore() {
        names.put(ID_ANALYTICS, "analytics");
        names.put(ID_CRASH_REPORT, "crash_report");
        names.put(ID_PERSONALIZED_ADS, "personalized_ads");
    }

    public Set<Integer> getAvailableIds() {
        return Collections.unmodifiableSet(names.keySet());
    }

    public Item getItem(int id) {
        String name = names.get(id);
        return name == null ? null : new Item(id, name, isGranted(id));
    }

    public boolean isGranted(int id) {
        SharedPreferences prefs = getPrefs();
        return prefs != null && prefs.getBoolean("consent_" + id, false);
    }

    public void setGranted(int id, boolean granted) {
        SharedPreferences prefs = getPrefs();
        if (prefs != null) {
            prefs.edit().putBoolean("consent_" + id, granted).apply();
        }
    }

    private SharedPreferences getPrefs() {
        return context == null ? null : context.getSharedPreferences("gdpr", Context.MODE_PRIVATE);
    }
}
