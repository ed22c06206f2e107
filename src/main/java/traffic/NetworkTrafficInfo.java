package traffic;

/**
 * One sample of the device's network traffic: bytes received and sent in the last interval, the
 * download and upload speeds (bytes per second) and the name of the active network.
 */
public class NetworkTrafficInfo {
    public long rxBytes;
    public long txBytes;
    public long downloadSpeed;
    public long uploadSpeed;
    public String networkName;

    public NetworkTrafficInfo() {
    }

    public NetworkTrafficInfo(long rxBytes, long txBytes, long downloadSpeed, long uploadSpeed, String networkName) {
        this.rxBytes = rxBytes;
        this.txBytes = txBytes;
        this.downloadSpeed = downloadSpeed;
        this.uploadSpeed = uploadSpeed;
        this.networkName = networkName;
    }
}
