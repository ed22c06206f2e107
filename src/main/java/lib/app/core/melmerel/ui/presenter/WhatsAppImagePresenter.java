package lib.app.core.melmerel.ui.presenter;

/** The melmerel library's whats app image presenter, named here only by the application's log tag map. */
public class WhatsAppImagePresenter {
}
