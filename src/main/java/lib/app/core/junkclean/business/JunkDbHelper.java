package lib.app.core.junkclean.business;

/** The junkclean library's junk db helper, named here only by the application's log tag map. */
public class JunkDbHelper {
}
