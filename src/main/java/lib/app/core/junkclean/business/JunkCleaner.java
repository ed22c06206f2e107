package lib.app.core.junkclean.business;

/** The junkclean library's junk cleaner, named here only by the application's log tag map. */
public class JunkCleaner {
}
