package lib.app.core.melmerel.ui.presenter;

/** The melmerel library's whats app media presenter, named here only by the application's log tag map. */
public class WhatsAppMediaPresenter {
}
