package lib.app.core.junkclean.business.task;

/** The junkclean library's clean junk task, named here only by the application's log tag map. */
public class CleanJunkTask {
}
