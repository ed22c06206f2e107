package scanengine;

/**
 * One entry of the virus pattern data. A line of the data reads
 * {@code type|value|score|name|category}: type is "sha256" (a file digest), "cert" (the SHA-256
 * of a signing certificate) or "pkg" (a package name; a trailing '*' matches a prefix).
 */
public final class VirusPattern {
    public static final String TYPE_FILE_HASH = "sha256";
    public static final String TYPE_CERT = "cert";
    public static final String TYPE_PACKAGE = "pkg";

    public final String type;
    public final String value;
    public final int score;
    public final String name;
    public final String category;

    public VirusPattern(String type, String value, int score, String name, String category) {
        this.type = type;
        this.value = value;
        this.score = score;
        this.name = name;
        this.category = category;
    }

    /** Parses one data line; null for blank lines, comments and malformed lines. */
    public static VirusPattern parse(String line) {
        if (line == null) {
            return null;
        }
        line = line.trim();
        if (line.isEmpty() || line.startsWith("#")) {
            return null;
        }
        String[] parts = line.split("\\|", -1);
        if (parts.length < 5) {
            return null;
        }
        int score;
        try {
            score = Integer.parseInt(parts[2].trim());
        } catch (NumberFormatException e) {
            return null;
        }
        String type = parts[0].trim();
        String value = parts[1].trim();
        if (value.isEmpty()) {
            return null;
        }
        if (!type.equals(TYPE_PACKAGE)) {
            value = value.toLowerCase();
        }
        return new VirusPattern(type, value, score, parts[3].trim(), parts[4].trim());
    }

    public boolean matchesPackage(String packageName) {
        if (packageName == null || !TYPE_PACKAGE.equals(type)) {
            return false;
        }
        if (value.endsWith("*")) {
            return packageName.startsWith(value.substring(0, value.length() - 1));
        }
        return packageName.equals(value);
    }
}
