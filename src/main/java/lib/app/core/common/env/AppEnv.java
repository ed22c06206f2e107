package lib.app.core.common.env;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * The app's environment: the application instance, and the display language the user chose
 * ("language" in the "main" preferences, such as "de" or "zh_TW"; none means the system language).
 */
public class AppEnv {
    public static volatile Application application;

    /** The locale the user chose, or null to follow the system. */
    public static Locale getChosenLocale(Context context) {
        String language = context.getSharedPreferences("main", Context.MODE_PRIVATE).getString("language", null);
        if (language == null || language.isEmpty()) {
            return null;
        }
        int sep = language.indexOf('_');
        return sep > 0 ? new Locale(language.substring(0, sep), language.substring(sep + 1)) : new Locale(language);
    }

    /** Applies the chosen language to the context's resources (and as default locale). */
    @SuppressWarnings("deprecation")
    public static void updateLocale(Context context) {
        Locale locale = getChosenLocale(context);
        if (locale == null) {
            return;
        }
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
