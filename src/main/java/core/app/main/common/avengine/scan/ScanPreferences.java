package core.app.main.common.avengine.scan;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the virus engine, in the "virus_scan" preferences.
 */
public final class ScanPreferences {

    private ScanPreferences() {
    }

    /** When on, each engine stage shows a short summary toast ("should_show_procedure_toast"). */
    public static boolean isDebugEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("should_show_procedure_toast", false);
    }
}
