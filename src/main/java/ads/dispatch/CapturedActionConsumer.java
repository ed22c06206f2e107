/*
 * Runs one action picked by kind, like the other dispatch consumers, but also carries a target
 * object and a Serializable payload captured at construction, which accept combines with its
 * argument. Kind 0 redirects a browser to a captured url, kind 1 hands a captured throwable to an
 * event-listener notifier, and every other kind feeds a captured string and the expand properties
 * to a BiConsumer.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;

import java.io.Serializable;

public final class CapturedActionConsumer implements Consumer {
    public final int kind;
    public final Object target;
    public final Serializable payload;

    /**
     * The constructor takes target and payload before kind, which is not the order the fields are
     * declared in.
     */
    public CapturedActionConsumer(Object target, Serializable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object obj) {
        final int kind = this.kind;
        final Serializable payload = this.payload;
        final Object target = this.target;
        switch (kind) {
            case 0: {
                final String url = (String) payload;
                final BrowserView browserView = (BrowserView) obj;
                final com.smaato.sdk.core.browser.a_2 browser = ((a_2$a) target).this$0;
                browser.a.debug(LogDomain.BROWSER, "Redirecting to other url: %s", url);
                final BrowserModel browserModel = browser.b;
                Objects.requireNonNull(url, "Parameter url cannot be null for BrowserModel::load");
                // The url is stored in browserModel.g before the web view loads it;
                // ViewActionConsumer kind 1 later reads this same field to copy the link.
                browserModel.g = url;
                Objects.requireNonNull(browserModel.e).loadUrl(url);
                return;
            }
            case 1: {
                final EventListenerNotifications eventListenerNotifications = (EventListenerNotifications) target;
                final Throwable t = (Throwable) payload;
                final EventListener eventListener = (EventListener) obj;
                EventListenerNotifications.d(eventListener, eventListenerNotifications, t);
                return;
            }
            default: {
                final String str = (String) payload;
                ((BiConsumer) obj).accept((Object) str, ((MraidPresenterImpl$a) target).this$0.mraidJsProperties.getExpandProperties());
                return;
            }
        }
    }
}
