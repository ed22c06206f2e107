package lib.app.core.junkclean.util;

/** The junkclean library's junk clean utils, named here only by the application's log tag map. */
public class JunkCleanUtils {
}
