/*
 * Applies one argument-only action to the value passed to accept, picked by a code given at
 * construction. The action is one of calling a listener or callback, running a Runnable, or
 * handing a registry, consumer or parse error to a static method. There is no case 0, so code 0,
 * like any code above 16 or below 1, reaches the default branch and runs the argument as a
 * Runnable. The argument's type must match the chosen case, or the cast fails with
 * ClassCastException.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.SmaatoCookieManager;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class EventConsumer implements Consumer {
    /**
     * Branch selector; only codes 1 to 16 are listed explicitly.
     */
    public final int kind;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 1:
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).onResume();
                return;
            case 2:
                // The cookie manager is taken from the argument's b.d; stopSync is called on it
                // before forceCookieSync, in that order.
                SmaatoCookieManager smaatoCookieManager = ((com.smaato.sdk.core.browser.a_2) obj).b.d;
                smaatoCookieManager.stopSync();
                smaatoCookieManager.forceCookieSync();
                return;
            case 3:
                ((ProcessLifecycleOwner.Listener) obj).onLastActivityStopped();
                return;
            case 4:
                ((Runnable) obj).run();
                return;
            case 5:
                SmaatoSdkRepository.n((Consumer) obj);
                return;
            case 6:
                DiAdQualityViolationReporterLayer.b((DiRegistry) obj);
                return;
            case 7:
                ((InterstitialAdBaseDelegate) obj).onActivityFinishing();
                return;
            case 8:
                InterstitialAdBaseDelegate.e((Consumer) obj);
                return;
            case 9:
                ((MraidInteractor.Callback) obj).processCollapse();
                return;
            case 10:
                RichMediaWebView.Callback callback = (RichMediaWebView.Callback) obj;
                int ignored = RichMediaWebView$c.b;
                // Reports a violation of the fixed kind "JS_CONFIRM_DIALOG" with an empty second
                // string.
                callback.onAdViolation("JS_CONFIRM_DIALOG", "");
                return;
            case 11:
                MediaFileParser.d((ParseError) obj);
                return;
            case 12:
                DiMacros.c((DiRegistry) obj);
                return;
            case 13:
                DiPlayerLayer.y((DiRegistry) obj);
                return;
            case 14:
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
            case 15:
                ((VastVideoPlayer.EventListener) obj).onPaused();
                return;
            case 16:
                ((VastElementPresenter.Listener) obj).onVastElementRendered();
                return;
            default:
                ((Runnable) obj).run();
                return;
        }
    }

    public EventConsumer(int i) {
        this.kind = i;
    }
}
