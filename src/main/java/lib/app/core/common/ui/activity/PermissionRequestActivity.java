package lib.app.core.common.ui.activity;

/** The common library's permission request activity, named here only by the application's log tag map. */
public class PermissionRequestActivity {
}
