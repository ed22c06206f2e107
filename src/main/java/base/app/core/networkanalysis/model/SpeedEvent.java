package base.app.core.networkanalysis.model;

/**
 * Posted on the event bus with the device's current upload and download speed (bytes/s).
 */
public class SpeedEvent {
    public final long uploadSpeed;
    public final long downloadSpeed;

    public SpeedEvent(long uploadSpeed, long downloadSpeed) {
        this.uploadSpeed = uploadSpeed;
        this.downloadSpeed = downloadSpeed;
    }
}
