package lib.app.core.junkclean.business;

/** The junkclean library's junk finder worker, named here only by the application's log tag map. */
public class JunkFinderWorker {
}
