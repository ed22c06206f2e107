/*
 * Pairs a value captured at construction with the argument passed later to accept, and applies one
 * action to the two, picked by an integer code. A callback that needs extra context, such as a
 * builder, a surface or a motion event, can then travel as a single-argument Consumer. The
 * captured value and the code stay fixed for the instance's lifetime. Both the captured value and
 * the argument are cast to the types the chosen case expects, so a mismatched pair throws
 * ClassCastException. Codes 0 to 25 have their own case, and every other code falls to the default
 * branch.
 */
package ads.dispatch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.Ad;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.Creative;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.MediaFile;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.util.concurrent.atomic.AtomicReference;

import rn.TouchCoordinatesConsumer;

public final class BoundEventConsumer implements Consumer {
    /**
     * Chooses the branch in accept: 26 listed codes plus a default.
     */
    public final int kind;
    /**
     * Context object captured when the consumer is built; its runtime type must match what the
     * selected case casts it to.
     */
    public final Object payload;

    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        // Copies both fields into locals before the switch, so every branch works on the same
        // captured pair.
        int i = this.kind;
        Object bound = this.payload;
        switch (i) {
            case 0:
                SmaatoSdkBrowserActivity.c((String) bound, (com.smaato.sdk.core.browser.a_2) obj);
                return;
            case 1:
                AndroidXLifecycle.a((AndroidXLifecycle) bound, (Lifecycle.Observer) obj);
                return;
            case 2:
                LifecycleAdapter.e((LifecycleAdapter) bound, (Lifecycle.Observer) obj);
                return;
            case 3:
                SmaatoSdkViewModel.d((SmaatoSdkViewModel) bound, (String) obj);
                return;
            case 4:
                DiOMLayer.b((DiRegistry) bound, (ViewabilityPlugin) obj);
                return;
            case 5:
                SmaatoSdkInAppBidding.b((AtomicReference) bound, (InAppBiddingException) obj);
                return;
            case 6:
                EventListenerNotifications.b((EventListenerNotifications) bound, (EventListener) obj);
                return;
            case 7:
                InterstitialAdBaseViewModel.g((InterstitialAdBaseViewModel) bound, (Throwable) obj);
                return;
            case 8:
                RewardedAdsModuleInterface.a((RewardedAdsModuleInterface) bound, (DiRegistry) obj);
                return;
            case 9:
                RewardedAdEventListenerNotifications.a((RewardedAdEventListenerNotifications) bound,
                        (com.smaato.sdk.rewarded.EventListener) obj);
                return;
            case 10:
                MraidInteractor.i((Rect) bound, (MraidInteractor.Callback) obj);
                return;
            case 11:
                ((MraidInteractor) bound).handlePlayVideo((String) obj);
                return;
            case 12:
                MraidPresenterImpl.j((Boolean) bound, (Consumer) obj);
                return;
            case 13:
                RichMediaAdContentView.i((RichMediaAdContentView) bound, (com.smaato.sdk.richmedia.widget.d) obj);
                return;
            case 14:
                VideoModuleInterface.C((VideoModuleInterface) bound, (DiRegistry) obj);
                return;
            case 15:
                ((Ad.Builder) bound).setId((String) obj);
                return;
            case 16:
                ((Advertiser.Builder) bound).setId((String) obj);
                return;
            case 17:
                ((Category.Builder) bound).setAuthority((String) obj);
                return;
            case 18:
                ((Creative.Builder) bound).setSequence((Integer) obj);
                return;
            case 19:
                ((InLine.Builder) bound).setDescription((String) obj);
                return;
            case 20:
                ((MediaFile.Builder) bound).setType((String) obj);
                return;
            case 21:
                ((StaticResource.Builder) bound).setCreativeType((StaticResource.CreativeType) obj);
                return;
            case 22:
                ((Wrapper.Builder) bound).setAllowMultipleAds((Boolean) obj);
                return;
            case 23:
                VideoPlayerView.b((Surface) bound, (com.smaato.sdk.video.vast.vastplayer.b) obj);
                return;
            case 24:
                // Reads the touch position from the captured MotionEvent at accept time, not at
                // construction. It packs the two floats into a TouchCoordinatesConsumer and hands
                // that, with the player's field e, to Objects.onNotNull.
                MotionEvent motionEvent = (MotionEvent) bound;
                com.smaato.sdk.video.vast.vastplayer.b player = (com.smaato.sdk.video.vast.vastplayer.b) obj;
                // For example, an event at x=120.5, y=40.0 yields a TouchCoordinatesConsumer built
                // with (120.5f, 40.0f).
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                Objects.onNotNull(player.e, new TouchCoordinatesConsumer(x, y));
                return;
            case 25:
                SurfaceHolder surfaceHolder = (SurfaceHolder) bound;
                VastSurfaceHolder.OnSurfaceAvailableListener onSurfaceAvailableListener = (VastSurfaceHolder.OnSurfaceAvailableListener) obj;
                // When getSurface yields null, the listener is skipped and nothing is reported.
                Surface surface = surfaceHolder.getSurface();
                if (surface != null) {
                    // Width and height come from the holder's current frame rect; for example, a
                    // frame of (0,0)-(1080,608) reports 1080 by 608.
                    Rect surfaceFrame = surfaceHolder.getSurfaceFrame();
                    onSurfaceAvailableListener.onSurfaceAvailable(surface, surfaceFrame.width(), surfaceFrame.height());
                    return;
                }
                return;
            default:
                ((VastElementPresenterImpl) bound).onError((VastElementException) obj);
                return;
        }
    }

    /**
     * Note the argument order: the captured object comes first, then the code.
     */
    public BoundEventConsumer(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }
}
