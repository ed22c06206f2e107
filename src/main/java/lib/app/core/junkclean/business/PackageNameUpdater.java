package lib.app.core.junkclean.business;

/** The junkclean library's package name updater, named here only by the application's log tag map. */
public class PackageNameUpdater {
}
