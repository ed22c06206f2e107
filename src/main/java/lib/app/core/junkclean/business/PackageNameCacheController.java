package lib.app.core.junkclean.business;

/** The junkclean library's package name cache controller, named here only by the application's log tag map. */
public class PackageNameCacheController {
}
