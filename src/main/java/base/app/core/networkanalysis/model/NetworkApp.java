package base.app.core.networkanalysis.model;

import java.util.Objects;

/**
 * An app using the network in the background: its package, label, uid and the bytes it
 * received and sent in the analysed period.
 */
public class NetworkApp {
    public final String packageName;
    public String appName;
    public final int uid;
    public long rxBytes;
    public long txBytes;

    public NetworkApp(String packageName, String appName, int uid) {
        this.packageName = packageName;
        this.appName = appName;
        this.uid = uid;
    }

    public long getTotalBytes() {
        return rxBytes + txBytes;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NetworkApp && Objects.equals(packageName, ((NetworkApp) o).packageName);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(packageName);
    }
}
