/*
 * Runs one action picked by kind, covering browser, web view, lifecycle, viewability,
 * interstitial, MRAID and video-player actions. accept casts its argument to the type the kind
 * expects and runs that one action. Most branches make a single call, while kind 15 tears down a
 * video player model in several ordered steps and reuses kind 13 for its listener notification.
 * There is no case 1, so kind 1, like any value above 15 or below 0, runs the default branch and
 * expects a VideoPlayerView.
 */
package ads.dispatch;

import android.webkit.WebView;

import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.webview.WebViewHelperUtil;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;

public final class LifecycleActionConsumer implements Consumer {
    public final int kind;

    public LifecycleActionConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            case 0: {
                DiBrowserLayer.e((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 2: {
                // Kind 2 hands destruction of the WebView to WebViewHelperUtil instead of calling
                // destroy directly.
                WebViewHelperUtil.resetAndDestroyWebViewSafely((WebView) obj);
                return;
            }
            case 3: {
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).reload();
                return;
            }
            case 4: {
                ((ProcessLifecycleOwner.Listener) obj).onFirstActivityStarted();
                return;
            }
            case 5: {
                ((ViewabilityTracker) obj).trackImpression();
                return;
            }
            case 6: {
                InterstitialAdBaseDelegate.l((com.smaato.sdk.core.util.fi.Consumer) obj);
                return;
            }
            case 7: {
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            }
            case 8: {
                ((com.smaato.sdk.core.util.fi.Consumer) obj).accept((Object) Whatever.INSTANCE);
                return;
            }
            case 9: {
                VideoModuleInterface.y((com.smaato.sdk.core.di.DiRegistry) obj);
                return;
            }
            case 10: {
                ((VastVideoPlayer.EventListener) obj).onSkipped();
                return;
            }
            case 11: {
                ((VastVideoPlayer.EventListener) obj).onComplete();
                return;
            }
            case 12: {
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
            }
            case 13: {
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) obj).onVideoSkipped();
                return;
            }
            case 14: {
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) obj).onVideoPaused();
                return;
            }
            case 15: {
                final com.smaato.sdk.video.vast.vastplayer.b playerModel = (com.smaato.sdk.video.vast.vastplayer.b) obj;
                // The listener in field e is told of the skip only when it is non-null, through a
                // nested kind-13 consumer, before any teardown starts.
                Objects.onNotNull(playerModel.e, new LifecycleActionConsumer(13));
                // After that, g is cleared and the player is stopped before it is released, so
                // release is the last call made on it.
                playerModel.g.clear();
                final VideoPlayer videoPlayer = playerModel.a;
                videoPlayer.stop();
                videoPlayer.release();
                return;
            }
            default: {
                VastVideoAdPlayerView.a((VideoPlayerView) obj);
                return;
            }
        }
    }
}
