package app.browser.listener;

import android.content.DialogInterface;
import android.widget.EditText;

import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;

/**
 * "OK" of the bookmark dialog: saves the edited title and address.
 */
public final class EditBookmarkClickListener implements DialogInterface.OnClickListener {
    public final WebBrowserBookmarkActivity.EditBookmarkDialog dialog;
    public final EditText titleEditText;
    public final EditText urlEditText;

    public EditBookmarkClickListener(WebBrowserBookmarkActivity.EditBookmarkDialog dialog, EditText titleEditText, EditText urlEditText) {
        this.dialog = dialog;
        this.titleEditText = titleEditText;
        this.urlEditText = urlEditText;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        WebBrowserBookmarkActivity activity = (WebBrowserBookmarkActivity) dialog.getActivity();
        if (activity == null) {
            return;
        }
        String title = titleEditText.getText().toString().trim();
        String url = urlEditText.getText().toString().trim();
        if (url.isEmpty()) {
            return;
        }
        url = WebBrowserActivity.toUrl(url);
        activity.getPresenter().updateBookmark(dialog.bookmarkId, title, url);
    }
}
