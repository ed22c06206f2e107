package lib.app.core.application;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.alsato.security.antivirus.R;

import java.util.HashMap;
import java.util.Map;

import common.Logger;
import lib.common.core.remoteconfig.DefaultConfigSource;

/**
 * The app's default config values: the key/value entries of res/xml/firebase_remote_config_default
 * ({@code <entry><key>..</key><value>..</value></entry>}), the same file the remote config defaults
 * are loaded from.
 */
public enum AppDefaultConfigs implements DefaultConfigSource.Provider {
    INSTANCE;

    public static final Logger logger = new Logger("AppDefaultConfigs");

    @Override
    public Map<String, Object> loadDefaults(Context context) {
        Map<String, Object> defaults = new HashMap<>();
        if (context == null) {
            return defaults;
        }
        try {
            XmlResourceParser xml = context.getResources().getXml(R.xml.firebase_remote_config_default);
            String tag = null;
            String key = null;
            String value = null;
            for (int event = xml.getEventType(); event != XmlResourceParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(xml.getName())) {
                        if (key != null && value != null) {
                            defaults.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlResourceParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = xml.getText();
                    } else if ("value".equals(tag)) {
                        value = xml.getText();
                    }
                }
            }
            xml.close();
        } catch (Exception e) {
            logger.error("Fail to load the default configs", e);
        }
        return defaults;
    }
}
