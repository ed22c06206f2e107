package lib.common.core;

/** The common library's common thread helper, named here only by the application's log tag map. */
public class CommonThreadHelper {
}
