// Stand-in for the PubNative HyBid SDK (net.pubnative.lite.sdk): no network; only what the app's dispatchers call.
package net.pubnative.lite.sdk.utils;

/** Downloads ad images; the last failure is kept. */
public class PNBitmapDownloader {
    public Exception lastError;

    /** The download of {@code downloader} failed with {@code error}. */
    public static void b(PNBitmapDownloader downloader, Exception error) {
        downloader.lastError = error;
    }
}
