package lib.app.core.application;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import common.Logger;
import config.ConfigManager;

/**
 * Reads the config values bundled in the app's assets ({@link #ASSET_NAME}, a JSON object of full
 * key to value) and serves them as the config manager's remote source when no other source is set.
 * When the asset is absent it supplies nothing and the values in use stay.
 */
public class AssetFetcher implements ConfigManager.RemoteSource {
    public static final Logger logger = new Logger("AssetFetcher");
    public static final String ASSET_NAME = "remote_config.json";

    public final Context context;
    public String versionId = "";

    public AssetFetcher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The text of an asset, or null when it is missing or unreadable. */
    public String readAsset(String name) {
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Map<String, ?> fetch(Context ctx) throws Exception {
        String text = readAsset(ASSET_NAME);
        if (text == null) {
            logger.debug("No bundled config asset");
            return null;
        }
        JSONObject json = new JSONObject(text);
        Map<String, Object> values = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            values.put(key, json.get(key));
        }
        versionId = json.optString("com_VersionId", versionId);
        return values;
    }

    @Override
    public String getVersionId() {
        return versionId;
    }
}
