package app.notification2.model;

/**
 * A row of the notification cleaner's per-app table: package and intercept type (1 clean,
 * 0 keep).
 */
public class TelsaRaConfig {
    public final String packageName;
    public final int interceptType;

    public TelsaRaConfig(String packageName, int interceptType) {
        this.packageName = packageName;
        this.interceptType = interceptType;
    }
}
