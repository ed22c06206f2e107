package lib.common.core.permission.ui;

/** The common library's permission guide helper, named here only by the application's log tag map. */
public class PermissionGuideHelper {
}
