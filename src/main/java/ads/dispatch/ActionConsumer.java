/*
 * Adapts a set of unrelated ad-SDK actions to the single Consumer interface, so one class can
 * serve wherever a Consumer is expected. The int kind, fixed at construction, picks the action;
 * accept casts its argument to the type that branch expects, then either calls one method on it or
 * hands it to a static method of another class. Kinds 0 to 20 have their own branches, and any
 * other value, including a negative one, runs the default branch. An argument of the wrong type
 * for the kind fails with a ClassCastException before any action runs.
 */
package ads.dispatch;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.dns.DiDns;
import com.smaato.sdk.core.locationaware.DiLocationAware;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.ub.UbCommonInterface;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ActionConsumer implements Consumer {
    /**
     * Selects the action run by accept; it is final, so one instance always performs the same
     * action.
     */
    public final int kind;

    public ActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                ((BrowserModel.Callback) obj).onRenderProcessGone();
                return;
            }
            case 1: {
                // Kinds 1 and 2 reach the web view through the object's b.e field chain and pass
                // it through Objects.requireNonNull before calling onPause or goForward on it.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).onPause();
                return;
            }
            case 2: {
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).goForward();
                return;
            }
            case 3: {
                // Kinds 3, 4, 7, 10, 16 and 17 treat the argument as a DiRegistry and pass it to a
                // static method of the named module class.
                DiDns.a((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 4: {
                DiLocationAware.d((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 5: {
                ((ViewabilityTracker) obj).trackLoaded();
                return;
            }
            case 6: {
                // Kinds 6, 8 and 9 pass the argument, a Consumer, on to a static method instead of
                // calling it here.
                SmaatoSdkRepository.m((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 7: {
                UbCommonInterface.d((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 8: {
                InterstitialAdBaseDelegate.k((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 9: {
                RewardedAdDelegate.q((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 10: {
                RichMediaLightModuleInterface.p((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 11: {
                MraidInteractor.o((MraidInteractor.Callback) obj);
                return;
            }
            case 12: {
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            }
            case 13: {
                ((MraidInteractor.Callback) obj).processHide();
                return;
            }
            case 14: {
                ((RichMediaWebView) obj).destroy();
                return;
            }
            case 15: {
                ((RichMediaWebView.Callback) obj).onRenderProcessGone();
                return;
            }
            case 16: {
                VideoModuleInterface.H((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 17: {
                DiPlayerLayer.g((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 18: {
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
            }
            case 19: {
                ((VastVideoPlayer.EventListener) obj).onVideoImpression();
                return;
            }
            case 20: {
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) obj).onVideoResumed();
                return;
            }
            // Every kind outside 0 to 20 lands here, so an unexpected kind shows up as a
            // ClassCastException unless the argument happens to be a VastElementPresenter.
            default: {
                ((VastElementPresenter) obj).onConfigurationChanged();
                return;
            }
        }
    }
}
