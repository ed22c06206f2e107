package melmerel.presenter;

import melmerel.model.CleanItem;
import mvp.BaseView;
import mvpview.BasePresenterView;

/**
 * Presenter of the WhatsApp cleaner's main screen: scans the WhatsApp folders, cleans the junk
 * category at once (onDataLoaded) and opens the other categories.
 */
public interface CleanItemPresenter extends BaseView {
    void startScan();

    void onDataLoaded(CleanItem item);

    BasePresenterView getView();

    default void openCleanItem(CleanItem item) {
        BasePresenterView view = getView();
        if (item == null || !(view instanceof contract.WhatsAppCleanerMainView)) {
            return;
        }
        if (item.type == CleanItem.TYPE_JUNK) {
            onDataLoaded(item);
        } else {
            ((contract.WhatsAppCleanerMainView) view).showCleanItem(item);
        }
    }
}
