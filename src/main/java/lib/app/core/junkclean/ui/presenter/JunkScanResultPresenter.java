package lib.app.core.junkclean.ui.presenter;

/** The junkclean library's junk scan result presenter, named here only by the application's log tag map. */
public class JunkScanResultPresenter {
}
