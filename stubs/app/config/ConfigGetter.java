// Stand-in for Firebase Remote Config's value getter, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.config;

import java.util.regex.Pattern;

/** Reads config values; pattern matches the texts that count as true. */
public final class ConfigGetter {
    public static final Pattern pattern = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private ConfigGetter() {
    }
}
