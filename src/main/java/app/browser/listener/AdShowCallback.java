/*
 * Ad display callback for the web browser screen that does nothing when the ad shows and logs an
 * error when it fails to show.
 */
package app.browser.listener;

import com.adtiny.core.AdHelper;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;

public final class AdShowCallback implements AdHelper.ShowAdCallback
{
    @Override
    public void onAdShowed()
    {
    }

    @Override
    public void onAdFailedToShow()
    {
        WebBrowserActivity.LOG.error("onAdFailedToShow", null);
    }
}
