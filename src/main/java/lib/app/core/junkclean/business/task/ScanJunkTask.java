package lib.app.core.junkclean.business.task;

/** The junkclean library's scan junk task, named here only by the application's log tag map. */
public class ScanJunkTask {
}
