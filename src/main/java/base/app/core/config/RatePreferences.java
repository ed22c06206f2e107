package base.app.core.config;

import android.content.Context;
import android.content.SharedPreferences;

/** The rate-us settings, kept in the "main" preferences. */
public class RatePreferences {

    /** Access to the rate-us preferences. */
    public static class Helper {

        /** An editor of the preferences, or null without a context. */
        public static SharedPreferences.Editor getEditor(Context context) {
            return context == null ? null : context.getSharedPreferences("main", Context.MODE_PRIVATE).edit();
        }
    }
}
