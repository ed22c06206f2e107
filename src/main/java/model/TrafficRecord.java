package model;

/**
 * Traffic of one time bucket (a day, or an hour for today) of all apps: mobile and Wi-Fi bytes.
 */
public class TrafficRecord {
    public final long timestamp;
    public final long mobileBytes;
    public final long wifiBytes;

    public TrafficRecord(long timestamp, long mobileBytes, long wifiBytes) {
        this.timestamp = timestamp;
        this.mobileBytes = mobileBytes;
        this.wifiBytes = wifiBytes;
    }
}
