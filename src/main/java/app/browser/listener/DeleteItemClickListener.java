/*
 * Positive-button handler for the browser's delete confirmation dialog. It asks the host
 * activity's presenter to delete the item with the stored id.
 */
package app.browser.listener;

import android.content.DialogInterface;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

import com.alsato.security.securebrowser.ui.presenter.WebBrowserPresenter;

public final class DeleteItemClickListener implements DialogInterface.OnClickListener
{
    public final WebBrowserActivity.DeleteConfirmDialogFragment fragment;
    public final long itemId;

    public DeleteItemClickListener(WebBrowserActivity.DeleteConfirmDialogFragment fragment, long itemId)
    {
        this.fragment = fragment;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        final WebBrowserActivity activity = (WebBrowserActivity) fragment.getActivity();
        // If the fragment is detached, getActivity returns null and nothing is deleted.
        if (activity != null) {
            ((WebBrowserPresenter) activity.getPresenter()).deleteItem(itemId);
        }
    }
}
