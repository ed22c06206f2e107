// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.vpaid.helpers;

/** Loads a video ad's file; with no network the load ends without a file. */
public class FileLoader {
    public final String url;
    public boolean finished;

    public FileLoader(String url) {
        this.url = url;
    }

    /** Ends the load of {@code loader}. */
    public static void b(FileLoader loader) {
        loader.finished = true;
    }
}
