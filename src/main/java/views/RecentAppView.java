/*
 * View contract for a screen that lists screenshot groups. It covers the image list, errors,
 * messages, and a progress dialog with a percentage used while deleting.
 */
package views;

import android.content.Context;

import java.util.List;

import mvpview.BasePresenterView;
import photo.model.ScreenshotGroupItem;

public interface RecentAppView extends BasePresenterView {
    void showImages(List<ScreenshotGroupItem> item);

    void showError(int code, String msg);

    Context getContext();

    void hideDialog();

    /**
     * Takes a string resource id plus a string argument for the message text; the parameter name
     * is kept as it stands.
     */
    void showMessage(int messageResId, String councurrent);

    void setDeleteProgress(int progress);

    void showProgressDialog(int msgId);

    void hideProgress();
}
