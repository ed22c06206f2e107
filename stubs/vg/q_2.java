// Stand-in for the media player library's media load data (MediaLoadData), under the name the app's merged dispatcher classes use; only the
// members they call.
package vg;

/** What was loaded: the data type and track type. */
public class q_2 {
    public final int dataType;
    public final int trackType;

    public q_2(int dataType, int trackType) {
        this.dataType = dataType;
        this.trackType = trackType;
    }
}
