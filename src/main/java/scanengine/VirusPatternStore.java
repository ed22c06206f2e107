package scanengine;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The virus pattern data: the table that ships with the app, plus the lines the last pattern
 * update downloaded (kept in files/virus_patterns.txt). The version shown to the user is kept as
 * "pattern_version_name" in the "virus_scan" preferences.
 */
public final class VirusPatternStore {
    public static final String BUILT_IN_VERSION = "13240101";
    public static final String UPDATE_FILE = "virus_patterns.txt";

    /** Shipped pattern data, one {@link VirusPattern} line each. */
    static final String[] BUILT_IN = {
            // EICAR anti-virus test file (the standard 68-byte test string)
            "sha256|275a021bbfb6489e54d471899f7db9d1663fc695ec2fe2a2c4538aabf651fd0f|10|EICAR-Test-File|test",
            // Packages built to test anti-virus products
            "pkg|com.eicar.*|10|EICAR-Test-App|test",
            "pkg|com.antivirus.testvirus*|8|Android.Test.Virus|test",
    };

    private static volatile VirusPatternStore instance;

    private final Context context;
    private volatile List<VirusPattern> patterns = Collections.emptyList();

    private VirusPatternStore(Context context) {
        this.context = context;
        reload();
    }

    public static VirusPatternStore getInstance(Context context) {
        if (instance == null) {
            synchronized (VirusPatternStore.class) {
                if (instance == null) {
                    Context app = context.getApplicationContext();
                    instance = new VirusPatternStore(app == null ? context : app);
                }
            }
        }
        return instance;
    }

    /** Rebuilds the in-memory table from the shipped lines and the downloaded file. */
    public synchronized void reload() {
        List<VirusPattern> list = new ArrayList<>();
        for (String line : BUILT_IN) {
            VirusPattern p = VirusPattern.parse(line);
            if (p != null) {
                list.add(p);
            }
        }
        File file = new File(context.getFilesDir(), UPDATE_FILE);
        if (file.isFile()) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    VirusPattern p = VirusPattern.parse(line);
                    if (p != null) {
                        list.add(p);
                    }
                }
            } catch (IOException e) {
                // a damaged update file leaves the shipped table in force
            }
        }
        patterns = Collections.unmodifiableList(list);
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        if (sp != null && !sp.contains("pattern_version_name")) {
            sp.edit().putString("pattern_version_name", BUILT_IN_VERSION).apply();
        }
    }

    public VirusPattern findByFileHash(String sha256) {
        return find(VirusPattern.TYPE_FILE_HASH, sha256);
    }

    public VirusPattern findByCert(String certSha256) {
        return find(VirusPattern.TYPE_CERT, certSha256);
    }

    public VirusPattern findByPackage(String packageName) {
        if (packageName == null) {
            return null;
        }
        for (VirusPattern p : patterns) {
            if (p.matchesPackage(packageName)) {
                return p;
            }
        }
        return null;
    }

    private VirusPattern find(String type, String value) {
        if (value == null) {
            return null;
        }
        String v = value.toLowerCase();
        for (VirusPattern p : patterns) {
            if (p.type.equals(type) && p.value.equals(v)) {
                return p;
            }
        }
        return null;
    }

    public String getVersionName() {
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        return sp == null ? BUILT_IN_VERSION : sp.getString("pattern_version_name", BUILT_IN_VERSION);
    }

    /** Stores a downloaded pattern set and its version; returns false if it could not be written. */
    public synchronized boolean applyUpdate(String version, List<String> lines) {
        File file = new File(context.getFilesDir(), UPDATE_FILE);
        File tmp = new File(context.getFilesDir(), UPDATE_FILE + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            for (String line : lines) {
                writer.write(line);
                writer.write('\n');
            }
        } catch (IOException e) {
            tmp.delete();
            return false;
        }
        if (!tmp.renameTo(file)) {
            tmp.delete();
            return false;
        }
        SharedPreferences sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putString("pattern_version_name", version)
                    .putLong("pattern_update_time", System.currentTimeMillis()).apply();
        }
        reload();
        return true;
    }

    /** True when version is newer than the installed one (versions compare as numbers, else as text). */
    public boolean isNewer(String version) {
        String current = getVersionName();
        try {
            return Long.parseLong(version) > Long.parseLong(current);
        } catch (NumberFormatException e) {
            return version.compareTo(current) > 0;
        }
    }
}
