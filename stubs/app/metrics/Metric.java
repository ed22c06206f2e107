// Stand-in for Firebase Performance's metric message (PerfMetric) and its builder, under the name the app's merged dispatcher classes use; only the
// members they call.
package app.metrics;

/** A performance metric; the builder copies the message before writing to it. */
public class Metric {
    public RequestMetric requestMetric;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setRequestMetric(Metric metric, RequestMetric requestMetric) {
        metric.requestMetric = requestMetric;
    }

    /** Builds a metric; instance is the message being built. */
    public static final class Builder {
        public Metric instance = new Metric();
        private boolean copied;

        /** Gives the builder its own copy of the message before a write. */
        public void copyOnWrite() {
            if (!copied) {
                Metric copy = new Metric();
                copy.requestMetric = instance.requestMetric;
                instance = copy;
                copied = true;
            }
        }
    }
}
