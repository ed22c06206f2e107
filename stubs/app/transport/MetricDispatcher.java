// Stand-in for Firebase Performance's transport manager (sends metrics), under the name the app's merged dispatcher classes use; only the
// members they call.
package app.transport;

import app.metrics.Metric;
import app.metrics.ProcessState;
import app.timing.TimerLogger;
import java.util.ArrayList;
import java.util.List;

/** Takes finished metrics. Nothing is sent from this build; they are kept in memory. */
public class MetricDispatcher {
    public static final TimerLogger logger = new TimerLogger("FirebasePerformance");

    public final List<Metric> sent = new ArrayList<>();

    public void dispatch(Metric.Builder builder, ProcessState state) {
        sent.add(builder.instance);
    }
}
