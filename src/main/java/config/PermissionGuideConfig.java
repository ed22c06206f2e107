package config;

import android.content.Context;

import com.alsato.security.antivirus.R;

/** The permission guides' configuration: the title of the app's accessibility service (the app name). */
public class PermissionGuideConfig {
    public final String accessibilityServiceTitle;

    public PermissionGuideConfig(Context context) {
        this.accessibilityServiceTitle = context == null ? null : context.getString(R.string.app_name);
    }

    public String getAccessibilityServiceTitle() {
        return accessibilityServiceTitle;
    }
}
