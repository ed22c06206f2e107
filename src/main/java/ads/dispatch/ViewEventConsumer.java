/*
 * Carries out one argument-only action chosen by a code fixed at construction. Most cases notify a
 * listener, run a Runnable, or pass a DiRegistry to a static module method. Code 1 holds the one
 * branch with real logic: it checks the argument's state, logs when a needed value is missing, and
 * only then passes the model's string g to handleUrlOnBackGround and calls closeBrowser. Codes 0
 * to 17 have their own cases, and any other code reaches the default.
 */
package ads.dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ViewEventConsumer implements Consumer {
    public final int kind;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.h((ProgressBar) obj);
                return;
            case 1:
                com.smaato.sdk.core.browser.a_2 browser = (com.smaato.sdk.core.browser.a_2) obj;
                // Nothing happens when f is null, so the later closeBrowser call on f is never
                // reached with a null target.
                if (browser.f != null) {
                    BrowserModel browserModel = browser.b;
                    // A null g is logged as an internal error but does not end the branch; the
                    // null check below then returns without acting.
                    if (browserModel.g == null) {
                        browserModel.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
                    }
                    String str = browserModel.g;
                    if (str != null) {
                        // The string is handed off before closeBrowser is called on f, and the two
                        // null arguments are passed as they are.
                        browser.d.handleUrlOnBackGround(str, null, null);
                        browser.f.closeBrowser();
                        return;
                    }
                    return;
                }
                return;
            case 2:
                ((Runnable) obj).run();
                return;
            case 3:
                ((ViewabilityTracker) obj).stopTracking();
                return;
            case 4:
                SmaatoSdkViewModel.a((Consumer) obj);
                return;
            case 5:
                ((Runnable) obj).run();
                return;
            case 6:
                RichMediaLightModuleInterface.l((DiRegistry) obj);
                return;
            case 7:
                ((MraidInteractor.Callback) obj).processCollapse();
                return;
            case 8:
                ((OrientationChangeWatcher.Listener) obj).onOrientationChange();
                return;
            case 9:
                ((RichMediaWebView.Callback) obj).onError();
                return;
            case 10:
                VideoModuleInterface.N((DiRegistry) obj);
                return;
            case 11:
                DiMacros.o((DiRegistry) obj);
                return;
            case 12:
                ((Runnable) obj).run();
                return;
            case 13:
                DiPlayerLayer.l((DiRegistry) obj);
                return;
            case 14:
                DiPlayerLayer.s((DiRegistry) obj);
                return;
            case 15:
                ((VastVideoPlayer.EventListener) obj).onMute();
                return;
            case 16:
                ((VastVideoAdPlayerView) obj).showProgressIndicator(true);
                return;
            case 17:
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) obj).onVideoCompleted();
                return;
            default:
                ((VastElementPresenter) obj).onContentLoaded();
                return;
        }
    }

    public ViewEventConsumer(int i) {
        this.kind = i;
    }
}
