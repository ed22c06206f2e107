package core.app.main.common.avengine.scan;

import android.text.TextUtils;

/**
 * Helpers for engine threat names.
 */
public final class ScanResultUtils {

    private ScanResultUtils() {
    }

    /**
     * The label of the first table row whose key is one of the dot- or dash-separated parts of
     * virusName (e.g. "Android.Trojan.SmsSend" gives "Trojan"); null when none matches.
     */
    public static String getLabel(String[][] labels, String virusName) {
        if (TextUtils.isEmpty(virusName) || labels == null) {
            return null;
        }
        String[] parts = virusName.toLowerCase().split("[.\\-_/:]");
        for (String[] row : labels) {
            for (String part : parts) {
                if (part.equals(row[0])) {
                    return row[1];
                }
            }
        }
        return null;
    }
}
