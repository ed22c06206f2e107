package app.calvovia.view;

/**
 * Presenter of the screenshot recycle bin: the operations its screen asks of it (load, select,
 * restore, delete), as in WhatsAppFileView.
 */
public interface RecycleBinPresenter extends WhatsAppFileView {
}
