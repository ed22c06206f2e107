package base.app.core.networkanalysis;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.alsato.security.antivirus.R;

/**
 * Current network of the device: its name (the Wi-Fi SSID, or mobile data) and the device-wide
 * byte counters used to compute speeds.
 */
public final class NetworkHelper {
    @SuppressLint("StaticFieldLeak")
    private static volatile NetworkHelper instance;

    public final Context context;

    private NetworkHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static NetworkHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkHelper.class) {
                if (instance == null) {
                    instance = new NetworkHelper(context);
                }
            }
        }
        return instance;
    }

    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getNetworkName() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return context.getString(R.string.text_no_network);
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager == null ? null : wifiManager.getConnectionInfo();
            String ssid = wifiInfo == null || wifiInfo.getSSID() == null ? "" : wifiInfo.getSSID().replace("\"", "");
            return ssid.isEmpty() || "<unknown ssid>".equals(ssid) ? context.getString(R.string.wifi) : ssid;
        }
        return context.getString(R.string.mobile);
    }

    public long getTotalRxBytes() {
        long bytes = TrafficStats.getTotalRxBytes();
        return bytes < 0 ? 0 : bytes;
    }

    public long getTotalTxBytes() {
        long bytes = TrafficStats.getTotalTxBytes();
        return bytes < 0 ? 0 : bytes;
    }
}
