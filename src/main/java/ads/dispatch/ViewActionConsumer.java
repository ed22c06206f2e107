/*
 * Runs one view or UI action picked by kind: closing the browser, copying the current link,
 * destroying content views, MRAID callbacks, close clicks, ad-violation reports and VAST player
 * controls. The kind passed to the constructor stays fixed, and accept casts its argument to the
 * type that kind expects before acting on it. Kinds 0 to 14 have their own branches; any other
 * value, negatives included, is treated as a VastElementPresenter.
 */
package ads.dispatch;

import android.content.ClipData;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.BrowserView;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.ui.AdContentView;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.util.fi.FunctionUtils;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsMethods;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewActionConsumer implements Consumer {
    public final int kind;

    public ViewActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                ((BrowserView) obj).closeBrowser();
                return;
            }
            case 1: {
                final com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) obj;
                final BrowserModel browserModel = browser.b;
                // The link comes from browserModel.g, which CapturedActionConsumer kind 0 sets
                // before loading; the null check only logs an error and does not stop the copy.
                if (browserModel.g == null) {
                    browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                }
                // Builds a plain-text clip with no label and hands it to browser.e.setPrimaryClip;
                // the debug log is written only after that call returns.
                final ClipData newPlainText = ClipData.newPlainText((CharSequence) null, (CharSequence) browserModel.g);
                browser.e.setPrimaryClip(newPlainText);
                browser.a.debug(LogDomain.BROWSER, "Link copied", new Object[0]);
                return;
            }
            case 2: {
                ((AdContentView) obj).destroy();
                return;
            }
            case 3: {
                // Kind 3 passes the argument to FunctionUtils.a unchanged and without a cast.
                FunctionUtils.a(obj);
                return;
            }
            case 4: {
                // Kinds 4 and 5 pass a Consumer on to static methods of the interstitial and
                // rewarded delegates.
                InterstitialAdBaseDelegate.m((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 5: {
                RewardedAdDelegate.n((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 6: {
                MraidJsMethods.h((BiConsumer) obj);
                return;
            }
            case 7: {
                ((MraidInteractor.Callback) obj).processLoadCompleted();
                return;
            }
            case 8: {
                MraidInteractor.r((MraidInteractor.Callback) obj);
                return;
            }
            case 9: {
                ((ClosableView.OnCloseClickListener) obj).onCloseClick();
                return;
            }
            case 10: {
                final RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignoredValue = RichMediaWebView$c.b;
                // Reports the violation with the fixed type JS_ON_BEFORE_UNLOAD_DIALOG and an
                // empty detail string.
                callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
                return;
            }
            case 11: {
                ((VastVideoPlayer.EventListener) obj).onCompanionShown();
                return;
            }
            case 12: {
                ((VastVideoPlayer.EventListener) obj).onUnmute();
                return;
            }
            case 13: {
                ((VastVideoAdPlayerView) obj).showProgressIndicator(false);
                return;
            }
            case 14: {
                ((Runnable) obj).run();
                return;
            }
            default: {
                ((VastElementPresenter) obj).onRenderProcessGone();
                return;
            }
        }
    }
}
