package contract;

import android.content.Context;

import java.util.List;

import model.WifiItem;
import mvpview.BasePresenterView;

/**
 * View of the Wi-Fi white list (trusted networks) and of its "add" sheet listing the other
 * scanned networks.
 */
public interface WhiteListView extends BasePresenterView {
    Context getContext();

    void showLoading();

    void showWhiteList(List<WifiItem> items);

    void showAlternativeList(List<WifiItem> items);

    void onWhiteListItemRemoved(WifiItem item);

    void removeFromDialog(WifiItem item);

    /** A network left the white list (the name some callers use). */
    default void onWhiteListLoaded(WifiItem item) {
        onWhiteListItemRemoved(item);
    }

    /** A network joined the white list (the name some callers use). */
    default void showWifiInfo(WifiItem item) {
        removeFromDialog(item);
    }
}
