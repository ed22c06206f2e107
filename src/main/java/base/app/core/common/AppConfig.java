package base.app.core.common;

import android.content.Context;

/** App settings of the shared library, in the "main" preferences. */
public class AppConfig {

    public static void setHasShownEnablePromptForAutoBoost(Context context, boolean shown) {
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("has_shown_enable_prompt_for_auto_boost", shown).apply();
    }
}
