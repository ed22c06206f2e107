// Stand-in for the media player's analytics listener, under the name the app's merged dispatcher classes use; only the
// members they call.
package analytics;

/** The media player's analytics listener. */
public interface PlaybackAnalyticsListener {

}
