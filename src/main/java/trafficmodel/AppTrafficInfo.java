package trafficmodel;

import java.util.ArrayList;
import java.util.List;

/**
 * Data usage of one app (one uid, which may cover several packages) over the scanned period,
 * with its share of the heaviest app's usage. The byte totals are readable as wifi/mobile/total
 * and as wifiBytes/mobileBytes/totalBytes (same values).
 */
public class AppTrafficInfo {
    public final int uid;
    public List<String> packageNames = new ArrayList<>();
    public List<String> appNames = new ArrayList<>();
    public long wifi;
    public long mobile;
    public long total;
    public long wifiBytes;
    public long mobileBytes;
    public long totalBytes;
    public int wifiPercent;
    public int mobilePercent;
    public int totalPercent;
    /** Whether the app can still be opened (its package is installed and enabled). */
    public boolean enabled = true;

    public AppTrafficInfo(int uid) {
        this.uid = uid;
    }

    public void setTraffic(long mobileBytes, long wifiBytes) {
        this.mobile = mobileBytes;
        this.wifi = wifiBytes;
        this.total = mobileBytes + wifiBytes;
        this.mobileBytes = this.mobile;
        this.wifiBytes = this.wifi;
        this.totalBytes = this.total;
    }

    public void addTraffic(long mobileBytes, long wifiBytes) {
        setTraffic(this.mobile + mobileBytes, this.wifi + wifiBytes);
    }

    public String getPackageName() {
        return packageNames == null || packageNames.isEmpty() ? "" : packageNames.get(0);
    }
}
