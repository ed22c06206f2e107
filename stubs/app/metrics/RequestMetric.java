// Stand-in for Firebase Performance's network request metric, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.metrics;

/** A network request metric: its URL and timings. */
public class RequestMetric {
    public String url;
    public long durationUs;
}
