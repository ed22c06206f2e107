/*
 * Hides the bookmark screen's add button while the list scrolls down and shows it again while the
 * list scrolls up.
 */
package app.browser.listener;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;

public final class BookmarkScrollListener extends RecyclerView.OnScrollListener
{
    public final WebBrowserBookmarkActivity activity;

    public BookmarkScrollListener(WebBrowserBookmarkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy)
    {
        // A positive dy means scrolling down. The isShown checks stop repeated hide or show calls,
        // and a dy of 0 changes nothing.
        if (dy > 0 && activity.addButton.isShown()) {
            activity.addButton.hide();
        }

        if (dy < 0 && !activity.addButton.isShown()) {
            activity.addButton.show();
        }
    }
}
