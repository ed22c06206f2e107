package lib.common.core;

import java.util.TimerTask;

/** The timer task of {@link HistoryReporter}: each run makes one history report. */
public class HistoryReportTask extends TimerTask {
    public final HistoryReporter reporter;

    public HistoryReportTask(HistoryReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void run() {
        try {
            reporter.report();
        } catch (Exception e) {
            HistoryReporter.logger.error("Fail to report history", e);
        }
    }
}
