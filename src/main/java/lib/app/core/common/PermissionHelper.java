package lib.app.core.common;

/** The common library's permission helper, named here only by the application's log tag map. */
public class PermissionHelper {
}
