/*
 * Click handler that closes the bookmark screen by finishing its activity, with no other cleanup
 * done here.
 */
package app.browser.listener;

import android.view.View;

import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;

public final class CloseClickListener implements View.OnClickListener
{
    public final WebBrowserBookmarkActivity activity;

    public CloseClickListener(WebBrowserBookmarkActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.finish();
    }
}
