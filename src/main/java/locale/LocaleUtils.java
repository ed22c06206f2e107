package locale;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.Locale;

import util.DataFormatter;

/** The app's locale and the device region. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The locale the app is shown in (the first configured locale). */
    public static Locale getLocale() {
        LocaleList locales = LocaleList.getDefault();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    public static Locale getLocale(Context context) {
        if (context == null) {
            return getLocale();
        }
        Configuration config = context.getResources().getConfiguration();
        return config.getLocales().isEmpty() ? getLocale() : config.getLocales().get(0);
    }

    /** The device region as an upper-case country code. */
    public static String getRegion(Context context) {
        return DataFormatter.getRegion(context);
    }
}
