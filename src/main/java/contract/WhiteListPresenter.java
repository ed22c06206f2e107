package contract;

import model.WifiItem;
import mvp.BaseView;

/**
 * Presenter of the Wi-Fi white list: loads trusted and untrusted networks and moves networks in
 * and out of the white list.
 */
public interface WhiteListPresenter extends BaseView {
    /** Loads the scanned networks that are not trusted yet (the add sheet). */
    void loadWhiteList();

    void addWhiteListItem(WifiItem item);

    void removeWhiteListItem(WifiItem item);

    /** Reloads the trusted networks. */
    void reload();

    default void removeFromWhiteList(WifiItem item) {
        removeWhiteListItem(item);
    }
}
