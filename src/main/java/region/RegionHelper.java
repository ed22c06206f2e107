package region;

import android.content.Context;

import java.util.Locale;

import device.AppUtils;

/**
 * The user's region (an upper-case ISO country code), as {@link AppUtils#getRegion} works it out.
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
        return new Region(AppUtils.getRegion(context));
    }
}
