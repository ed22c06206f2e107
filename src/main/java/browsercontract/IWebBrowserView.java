package browsercontract;

import android.content.Context;

import java.util.List;

import bookmarkmodel.PresetWebsite;
import mvpview.BasePresenterView;

/**
 * View of the secure browser.
 */
public interface IWebBrowserView extends BasePresenterView {
    Context getContext();

    void onDownloadFailed();

    void onBookmarkChanged();

    void showPresetSites(List<PresetWebsite> sites);

    /** A loaded preset site list (the name the list consumer uses). */
    default void onListLoaded(List list) {
        showPresetSites(list);
    }
}
