package lib.app.core.common;

/** The common library's media scan helper, named here only by the application's log tag map. */
public class MediaScanHelper {
}
