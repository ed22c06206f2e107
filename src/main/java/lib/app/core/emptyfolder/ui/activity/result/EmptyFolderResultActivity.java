package lib.app.core.emptyfolder.ui.activity.result;

/** The emptyfolder library's empty folder result activity, named here only by the application's log tag map. */
public class EmptyFolderResultActivity {
}
