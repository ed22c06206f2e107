package lib.common.core.remoteconfig;

import android.content.Context;

import java.util.Collections;
import java.util.Map;

/** The app's default config values, loaded once from a {@link Provider} and kept. */
public class DefaultConfigSource {

    /** Loads the default values (full key to value). */
    public interface Provider {
        Map<String, Object> loadDefaults(Context context);
    }

    public final Provider provider;
    private Map<String, Object> defaults;

    public DefaultConfigSource(Provider provider) {
        this.provider = provider;
    }

    public synchronized Map<String, Object> getDefaults(Context context) {
        if (defaults == null) {
            Map<String, Object> loaded = provider == null ? null : provider.loadDefaults(context);
            defaults = loaded == null ? Collections.<String, Object>emptyMap() : loaded;
        }
        return defaults;
    }
}
