// Stand-in for the performance-monitoring SDK's memory gauge reading (renamed gaugedata.TimerHandle).
package gaugedata;

/** One memory reading: when (microseconds) and how much heap was in use (kilobytes). */
public class TimerHandle {
    public final long timestampMicros;
    public final int usedKilobytes;

    public TimerHandle(long timestampMicros, int usedKilobytes) {
        this.timestampMicros = timestampMicros;
        this.usedKilobytes = usedKilobytes;
    }
}
