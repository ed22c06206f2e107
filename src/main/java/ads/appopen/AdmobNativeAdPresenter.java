/*
 * Shows an already loaded native ad inside a caller's container and releases it afterwards. The
 * display method a first asks the ad manager's AdShowChecker whether native ads may appear in the
 * given scene string, then requires an ad in the inherited field a; if either check fails it calls
 * callback.a() and returns without touching the container. On success it attaches a
 * PaidEventListener, builds a NativeAdView from the NativeAdLayout ids, swaps it into the
 * container, then notifies callback.onAdShowed() and each element of loader.a. destroy releases
 * the held ad and removes this object from com.adtiny.core.g_2.a().a.
 */
package ads.appopen;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Iterator;

import app.ads2.AdShowChecker;
import adsmodel.AdsType;
import adsmodel.NativeAdLayout;
import logging.Logger2;

public final class AdmobNativeAdPresenter extends com.adtiny.core.d.d_2<NativeAd, Void, Void> {

    public static final Logger2 logger;
    /**
     * Fetched once from com.adtiny.core.d.b() at construction. Its field b must be an
     * AdShowChecker for a to work, and PaidEventListener reads adManager.a.b from it when
     * reporting revenue.
     */
    public final com.adtiny.core.d adManager;
    /**
     * Supplies the list a whose elements receive the scene string after each successful show; it
     * is also passed along with every paid event report.
     */
    public final com.adtiny.core.e_2 loader;

    static {
        logger = new Logger2("AdmobNativeAdPresenter");
    }

    public AdmobNativeAdPresenter(final com.adtiny.core.e_2 loader) {
        this.loader = loader;
        this.adManager = com.adtiny.core.d.b();
    }

    @Override
    public final void destroy() {
        // A presenter whose ad was never set skips the destroy call but is still removed below, so
        // destroy can be called whether or not an ad was loaded.
        final Object ad = this.a;
        if (ad != null) {
            ((NativeAd)ad).destroy();
        }
        com.adtiny.core.g_2.a().a.remove(this);
    }

    @Override
    public final void a(@NonNull final ViewGroup viewGroup, @NonNull final NativeAdLayout layout, @NonNull final String s, final com.adtiny.core.d.m_2 callback) {
        // The scene check runs before the ready check, so a disallowed scene reports through
        // callback.a() even when an ad is loaded. The callback is optional; null means the caller
        // gets no notice either way.
        if (!((AdShowChecker)this.adManager.b).canShowAdInScene(AdsType.Native, s)) {
            AdmobNativeAdPresenter.logger.debug("Skip showAd, should not show");
            if (callback != null) {
                callback.a();
            }
            return;
        }
        if (this.a == null) {
            AdmobNativeAdPresenter.logger.error("Native Ad is not ready, fail to show", null);
            if (callback != null) {
                callback.a();
            }
            return;
        }
        final NativeAd nativeAd = (NativeAd)this.a;
        // The listener is attached before the view is built and carries kind 0, which makes
        // PaidEventListener report revenue for this presenter, this ad and this scene string.
        nativeAd.setOnPaidEventListener(new PaidEventListener(this, viewGroup, nativeAd, s, 0));
        final NativeAdView nativeAdView = new NativeAdView(viewGroup.getContext());
        // Inflated into the NativeAdView, so the returned view is the NativeAdView itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(layout.layoutResId, nativeAdView);
        // The layout must contain a ViewGroup under mediaContainerId; if the id is missing,
        // findViewById returns null and addView throws a NullPointerException.
        final MediaView mediaView = new MediaView(viewGroup.getContext());
        ((ViewGroup)inflate.findViewById(layout.mediaContainerId)).addView((View)mediaView);
        nativeAdView.setMediaView(mediaView);
        // The icon is optional: when the ad has none, the icon view keeps its layout content and
        // is not registered with the NativeAdView.
        final NativeAd.Image icon = nativeAd.getIcon();
        if (icon != null) {
            final ImageView iconView = (ImageView)inflate.findViewById(layout.iconViewId);
            iconView.setImageDrawable(icon.getDrawable());
            nativeAdView.setIconView((View)iconView);
        }
        // Headline, body and call-to-action views are required, and the call-to-action id must
        // point at a Button because of the cast below.
        final TextView headlineView = (TextView)inflate.findViewById(layout.headlineViewId);
        headlineView.setText(nativeAd.getHeadline());
        nativeAdView.setHeadlineView((View)headlineView);
        final TextView bodyView = (TextView)inflate.findViewById(layout.bodyViewId);
        bodyView.setText(nativeAd.getBody());
        nativeAdView.setBodyView((View)bodyView);
        final TextView callToActionView = (Button)inflate.findViewById(layout.callToActionViewId);
        callToActionView.setText(nativeAd.getCallToAction());
        nativeAdView.setCallToActionView((View)callToActionView);
        // Binding happens after every asset view is registered, so the NativeAdView is bound with
        // its full set of views.
        nativeAdView.setNativeAd(nativeAd);
        // Clearing the container first means a second successful show replaces the earlier ad
        // instead of stacking under it.
        viewGroup.removeAllViews();
        // The ad view copies the container's own width and height, so the container must already
        // have layout params. Example: a container with MATCH_PARENT width and 250 px height gives
        // the ad view the same two values.
        final ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
        viewGroup.addView((View)nativeAdView, new ViewGroup.LayoutParams(layoutParams.width, layoutParams.height));
        if (callback != null) {
            callback.onAdShowed();
        }
        // Listeners are notified only after the view is in place and the callback has run; each
        // receives just the scene string.
        final ArrayList listeners = this.loader.a;
        if (!listeners.isEmpty()) {
            final Iterator<com.adtiny.core.d.a_2> iterator = (Iterator<com.adtiny.core.d.a_2>)listeners.iterator();
            while (iterator.hasNext()) {
                iterator.next().a(s);
            }
        }
    }
}
