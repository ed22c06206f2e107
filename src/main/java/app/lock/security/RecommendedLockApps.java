/*
 * Supplies the package names suggested for locking, read once from a raw JSON resource into a list
 * cached on a single application-wide instance. When the resource is empty or fails to parse, a
 * fixed list of five package entries is returned in its place.
 */
package app.lock.security;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alsato.security.antivirus.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import model.AppEntry;
import logging.Logger2;
import device.CollectionUtils2;

/**
 * Manage the list of recommend to lock app.
 */

public final class RecommendedLockApps {
    public static final Logger2 LOG = Logger2.forClass(RecommendedLockApps.class);

    @SuppressLint("StaticFieldLeak")
    public static RecommendedLockApps instance;

    public final Context context;
    /**
     * The cache. It is filled only by a successful load, and an empty list means "not loaded yet".
     */
    public final ArrayList lockApps;

    public RecommendedLockApps(Context context) {
        this.context = context.getApplicationContext();
        lockApps = new ArrayList<AppEntry>();
    }

    /**
     * The context is used only on the first call, and only its application context is kept.
     */
    public static RecommendedLockApps getInstance(Context context) {
        if (instance == null) {
            synchronized (RecommendedLockApps.class) {
                if (instance == null) {
                    instance = new RecommendedLockApps(context);
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new list, so callers may change it without affecting anything else.
     */
    @SuppressWarnings("SpellCheckingInspection")
    @NonNull
    public static ArrayList getDefaultLockApps() {
        ArrayList result = new ArrayList();
        result.add(new AppEntry("com.facebook.katana"));
        result.add(new AppEntry("com.tencent.mm"));
        result.add(new AppEntry("com.whatsapp"));
        result.add(new AppEntry("com.facebook.orca"));
        result.add(new AppEntry("com.tencent.mobileqq"));
        return result;
    }

    /**
     * Load recommend to lock apps from json file.
     * <p>
     * This method will load app list data which is to recommend for user to lock.
     */
    public ArrayList loadRecommendedLockApps() {
        // After a successful load the cached list itself is returned, so a caller that changes it
        // also changes what later calls receive.
        if (!CollectionUtils2.isEmpty(lockApps)) {
            return lockApps;
        }

        BufferedReader br = null;
        StringWriter sw = null;
        try {
            InputStream stream = context.getResources().openRawResource(R.raw.recommend_to_lock);
            br = new BufferedReader(new InputStreamReader(stream));
            sw = new StringWriter();
            // Reads the whole resource in chunks of 1024 characters before parsing it, because
            // JSONObject needs the complete text.
            char[] buffer = new char[1024];

            int n;
            while ((n = br.read(buffer)) != -1) {
                sw.write(buffer, 0, n);
            }

            String fileContent = sw.toString();
            // Expects an object with an "apps" array of package-name strings. A missing key or an
            // element that is not a string throws a JSONException.
            JSONObject jsonObj = new JSONObject(fileContent);
            JSONArray jsonArray = jsonObj.getJSONArray("apps");
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                String pkg = jsonArray.getString(i);
                // Empty names are skipped, so an array with only blank entries leaves the cache
                // empty.
                if (!TextUtils.isEmpty(pkg)) {
                    AppEntry appEntry = new AppEntry(pkg);
                    lockApps.add(appEntry);
                }
            }

            if (CollectionUtils2.isEmpty(lockApps)) {
                LOG.error("Get empty lock apps from json file", null);
                // The defaults are not stored in the cache, so the next call reads the resource
                // again.
                return getDefaultLockApps();
            }

            return lockApps;
        } catch (JSONException | IOException e) {
            LOG.error("Get recommend to lock apps from json file failed", e);
            // Clears entries added before the failure, so a partly filled list is never returned
            // later as if the load had succeeded.
            lockApps.clear();
            return getDefaultLockApps();
        } finally {
            com.google.ads.mediation.unity.b.k(br);
            com.google.ads.mediation.unity.b.k(sw);
        }
    }
}
