/*
 * Maps a loaded NativeAd for the mediation layer. In trackViews it moves the publisher's rendered
 * layout inside a NativeAdView bound to that ad. Asset views are looked up by name, first in the
 * clickable map and then in the non-clickable map, and each view found is registered in its slot
 * on the NativeAdView. trackViews passes nativeAd to setNativeAd and reads its media content, so
 * nativeAd must be assigned first.
 */
package ads.gam;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper;
import com.google.android.gms.ads.nativead.AdChoicesView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

public final class GamNativeAd extends UnifiedNativeAdMapper {

    @NonNull
    public final MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> loadCallback;

    @NonNull
    public final MediationNativeAdConfiguration configuration;

    public NativeAd nativeAd;
    /**
     * Optional: it is attached to the NativeAdView only when non-null.
     */
    public AdChoicesView adChoicesView;
    /**
     * Null until set. GamNativeAdListener drops clicks, impressions and opens while it is null.
     */
    public MediationNativeAdCallback callback;

    public GamNativeAd(
            @NonNull MediationNativeAdConfiguration adConfiguration,
            @NonNull MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback> callback) {
        this.loadCallback = callback;
        configuration = adConfiguration;
    }

    /**
     * The clickable map wins when both maps hold the name. containsKey is used instead of a null
     * test on get, so a name mapped to null in the clickable map returns null without checking the
     * other map. The method returns null when neither map has the name.
     */
    @SuppressWarnings("ConstantConditions")
    @Nullable
    public static View findView(
            @NonNull String assetName,
            @NonNull Map<String, View> clickableViews,
            @NonNull Map<String, View> nonclickableViews) {
        if (clickableViews.containsKey(assetName)) {
            return clickableViews.get(assetName);
        } else if (nonclickableViews.containsKey(assetName)) {
            return nonclickableViews.get(assetName);
        }
        return null;
    }

    @Override
    public void trackViews(
            @NonNull View containerView,
            @NonNull Map<String, View> clickableAssetViews,
            @NonNull Map<String, View> nonClickableAssetViews) {
        // Assumes the container is a ViewGroup; any other View type throws ClassCastException
        // here.
        ViewGroup viewGroup = ((ViewGroup) containerView);
        // With no children there is no rendered layout to wrap, and the ad is not bound to any
        // view.
        if (viewGroup.getChildCount() > 0) {

            // Wrap the existing content in a NativeAdView bound to the loaded ad
            NativeAdView adView = new NativeAdView(configuration.getContext());
            // Binding the ad first lets the slot setters below attach to an ad that is already
            // set.
            adView.setNativeAd(nativeAd);

            String assetName = "";
            View view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setBodyView(view);
            }

            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setIconView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setCallToActionView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setHeadlineView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setImageView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            // The media slot takes the found view only if it is a MediaView. It receives the ad's
            // media content before being registered.
            if (view instanceof MediaView) {
                MediaView mediaView = (MediaView) view;
                mediaView.setMediaContent(nativeAd.getMediaContent());
                adView.setMediaView(mediaView);
            }

            if (adChoicesView != null) {
                adView.setAdChoicesView(adChoicesView);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setAdvertiserView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setStarRatingView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setPriceView(view);
            }
            assetName = "";
            view = findView(assetName, clickableAssetViews, nonClickableAssetViews);
            if (view != null) {
                adView.setStoreView(view);
            }

            // Only the first child is moved under the NativeAdView, and any further children are
            // removed without being re-added. removeAllViews must come before addView, because a
            // View cannot have two parents at once.
            View root = viewGroup.getChildAt(0);
            viewGroup.removeAllViews();
            adView.addView(root);
            // The container ends up holding the NativeAdView, which in turn holds the original
            // layout root.
            viewGroup.addView(adView);
        } else {
            Log.e("", "");
        }
    }

    /**
     * Adapts an image from the newer NativeAd API to the older formats.NativeAd.Image type. It
     * reads the drawable, URI and scale once in the constructor and returns those stored values
     * from the getters.
     */
    public static final class NativeImage extends com.google.android.gms.ads.formats.NativeAd.Image {
        public final Drawable drawable;
        public final Uri uri;
        public final double scale;

        public NativeImage(NativeAd.Image image) {
            drawable = image.getDrawable();
            uri = image.getUri();
            scale = image.getScale();
        }

        @NonNull
        @Override
        public Drawable getDrawable() {
            return drawable;
        }

        @Override
        public double getScale() {
            return scale;
        }

        @NonNull
        @Override
        public Uri getUri() {
            return uri;
        }
    }
}
