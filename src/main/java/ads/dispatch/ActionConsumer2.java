/*
 * Routes one fixed action onto the argument passed to accept, with the action picked by an integer
 * code given at construction. The code never changes, so an instance always performs the same one
 * of thirteen branches. The caller must pass an argument of the type the chosen case casts to, or
 * the cast throws ClassCastException. Codes 0 to 11 each have their own case, and any other value,
 * negative ones included, reaches the default branch.
 */
package ads.dispatch;

import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.MediaFileParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public final class ActionConsumer2 implements Consumer {
    /**
     * Selects the branch in accept; final, so one instance keeps doing the same action for its
     * whole life.
     */
    public final int kind;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                SmaatoSdkBrowserActivity.i((ProgressBar) obj);
                return;
            case 1:
                ((com.smaato.sdk.core.browser.a_2) obj).f = null;
                return;
            case 2:
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) obj).b.e).goBack();
                return;
            case 3:
                RichMediaLightModuleInterface.b((DiRegistry) obj);
                return;
            case 4:
                ((MraidInteractor.Callback) obj).processVisibilityParamsCheck();
                return;
            case 5:
                ((MraidInteractor.Callback) obj).processRestoreOriginalOrientation();
                return;
            case 6:
                ((Consumer) obj).accept(Whatever.INSTANCE);
                return;
            case 7:
                VideoModuleInterface.U((DiRegistry) obj);
                return;
            case 8:
                VideoModuleInterface.q((DiRegistry) obj);
                return;
            case 9:
                MediaFileParser.b((ParseError) obj);
                return;
            case 10:
                ((VastVideoPlayer.EventListener) obj).onAdClick();
                return;
            case 11:
                ((com.smaato.sdk.video.vast.vastplayer.b.a_2) obj).onVideoError();
                return;
            default:
                ((VastElementPresenter.Listener) obj).onRenderProcessGone();
                return;
        }
    }

    public ActionConsumer2(int i) {
        this.kind = i;
    }
}
