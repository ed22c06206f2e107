package scanengine;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Talks to the scan server named by {@link VirusServerConfig}. "POST /scan" sends one file digest a
 * line and gets back "digest|score|virusName" for each digest the server knows; "GET /patterns"
 * returns "version:NAME" followed by pattern lines (see {@link VirusPattern}).
 */
public final class CloudScanClient {

    /** One server verdict. */
    public static final class Verdict {
        public final String hash;
        public final int score;
        public final String virusName;

        public Verdict(String hash, int score, String virusName) {
            this.hash = hash;
            this.score = score;
            this.virusName = virusName;
        }
    }

    /** A downloaded pattern set. */
    public static final class PatternSet {
        public final String version;
        public final List<String> lines;

        public PatternSet(String version, List<String> lines) {
            this.version = version;
            this.lines = lines;
        }
    }

    private final Context context;

    public CloudScanClient(Context context) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    /** Asks the server about the digests; the map is keyed by digest. Throws when the server cannot be reached. */
    public Map<String, Verdict> query(Collection<String> hashes) throws IOException {
        Map<String, Verdict> verdicts = new HashMap<>();
        if (hashes.isEmpty() || !VirusServerConfig.isServerEnabled(context)) {
            return verdicts;
        }
        StringBuilder body = new StringBuilder();
        for (String hash : hashes) {
            body.append(hash).append('\n');
        }
        HttpURLConnection conn = open("/scan");
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
        try {
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            for (String line : readLines(conn)) {
                String[] parts = line.split("\\|", -1);
                if (parts.length < 3) {
                    continue;
                }
                try {
                    Verdict v = new Verdict(parts[0].trim().toLowerCase(), Integer.parseInt(parts[1].trim()), parts[2].trim());
                    verdicts.put(v.hash, v);
                } catch (NumberFormatException ignored) {
                    // a malformed line is skipped
                }
            }
        } finally {
            conn.disconnect();
        }
        return verdicts;
    }

    /** Downloads the current pattern set. Throws when the server cannot be reached. */
    public PatternSet fetchPatterns() throws IOException {
        if (!VirusServerConfig.isServerEnabled(context)) {
            throw new IOException("No pattern server configured");
        }
        HttpURLConnection conn = open("/patterns");
        try {
            List<String> lines = readLines(conn);
            String version = null;
            List<String> patterns = new ArrayList<>();
            for (String line : lines) {
                if (line.startsWith("version:")) {
                    version = line.substring("version:".length()).trim();
                } else if (VirusPattern.parse(line) != null) {
                    patterns.add(line.trim());
                }
            }
            if (version == null || version.isEmpty()) {
                throw new IOException("Pattern data without a version");
            }
            return new PatternSet(version, patterns);
        } finally {
            conn.disconnect();
        }
    }

    private HttpURLConnection open(String path) throws IOException {
        URL url = new URL(VirusServerConfig.getServerUrl(context) + path);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setConnectTimeout(VirusServerConfig.TIMEOUT_MS);
        conn.setReadTimeout(VirusServerConfig.TIMEOUT_MS);
        return conn;
    }

    private static List<String> readLines(HttpURLConnection conn) throws IOException {
        int code = conn.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("Server answered " + code);
        }
        List<String> lines = new ArrayList<>();
        try (InputStream in = conn.getInputStream();
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (!line.trim().isEmpty()) {
                    lines.add(line.trim());
                }
            }
        }
        return lines;
    }
}
