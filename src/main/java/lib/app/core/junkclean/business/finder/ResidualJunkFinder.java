package lib.app.core.junkclean.business.finder;

/** The junkclean library's residual junk finder, named here only by the application's log tag map. */
public class ResidualJunkFinder {
}
