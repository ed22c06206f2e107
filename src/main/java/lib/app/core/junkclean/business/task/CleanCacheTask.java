package lib.app.core.junkclean.business.task;

/** The junkclean library's clean cache task, named here only by the application's log tag map. */
public class CleanCacheTask {
}
