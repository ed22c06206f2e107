package contract;

import java.util.List;

import melmerel.model.CleanItem;
import mvpview.BasePresenterView;

/**
 * The WhatsApp cleaner's main screen, as its presenter reports to it.
 */
public interface WhatsAppCleanerMainView extends BasePresenterView {
    void showScanStart();

    void showScanResult(List<CleanItem> items);

    /** A category of the list was chosen: open its files. */
    void showCleanItem(CleanItem item);
}
