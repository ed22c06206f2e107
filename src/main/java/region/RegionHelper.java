package region;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Works out the user's region (an upper-case ISO country code): the developer's fake region
 * ("fake_region" in the "main" preferences) when set, else the SIM country, else the network
 * country, else the country of the device locale.
 */
public class RegionHelper {

    /** A region, by its country code. */
    public static class Region {
        public final String countryCode;

        public Region(String countryCode) {
            this.countryCode = countryCode == null ? "" : countryCode.toUpperCase(Locale.ROOT);
        }

        @Override
        public String toString() {
            return countryCode;
        }
    }

    /** The region of the device locale. */
    public static Region getDefaultRegion() {
        return new Region(Locale.getDefault().getCountry());
    }

    public static Region getRegion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        String fake = prefs.getString("fake_region", null);
        if (!TextUtils.isEmpty(fake)) {
            return new Region(fake);
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String sim = tm.getSimCountryIso();
                if (!TextUtils.isEmpty(sim)) {
                    return new Region(sim);
                }
                String network = tm.getNetworkCountryIso();
                if (!TextUtils.isEmpty(network)) {
                    return new Region(network);
                }
            }
        } catch (Exception ignored) {
        }
        return getDefaultRegion();
    }
}
