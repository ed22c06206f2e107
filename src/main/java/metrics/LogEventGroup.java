package metrics;

import java.util.List;

/** The dropped events of one log source. */
public class LogEventGroup {
    public static final int DEFAULT_FLAG = 0;

    public final String logSource;
    public final List<CleanMessage> logEventDropped;

    public LogEventGroup(String logSource, List<CleanMessage> logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
