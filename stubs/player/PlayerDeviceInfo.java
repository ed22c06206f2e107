// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package player;

/** Playback device info: type and volume range. */
public class PlayerDeviceInfo {
    public final int playbackType;
    public final int minVolume;
    public final int maxVolume;

    public PlayerDeviceInfo(int playbackType, int minVolume, int maxVolume) {
        this.playbackType = playbackType;
        this.minVolume = minVolume;
        this.maxVolume = maxVolume;
    }
}
