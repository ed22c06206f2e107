// Stand-in for an ExoPlayer type (the copy inside the AppLovin SDK, under a renamed package); only the members the app's merged-lambda dispatchers use.
package playerutil;

/** Tracks the network type (0 unknown) and tells listeners of changes. */
public class NetworkTypeWatcher {
    public interface Listener {
        void onNetworkTypeChanged(int networkType);
    }

    public int networkType;

    public synchronized int getNetworkType() {
        return networkType;
    }
}
