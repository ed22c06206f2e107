/*
 * Renders a Facebook native or native-banner ad delivered through MoPub into a layout whose child
 * view ids come from a ViewIdConfig. createAdView inflates that layout inside a NativeAdLayout and
 * stores the Context. renderAdView later reuses that Context and casts its view argument to
 * NativeAdLayout, so it must be given the view createAdView returned. Rendering fills the text
 * fields, adds icon, media and options views, chooses which views respond to clicks from local and
 * remote settings, and registers them with the Facebook ad.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeBannerAd;
import com.mopub.common.Preconditions;

import common.Logger;
import lib.platform.common.util.ArrayUtils;
import lib.platform.common.ad.AdHelper;
import lib.platform.common.ad.presenter.AdPresenterImpl;
import lib.platform.common.ad.config.AdConfig;
import lib.platform.common.ad.view.AdIconView;
import lib.platform.common.ad.model.ViewIdConfig;
import lib.platform.common.config.AdRemoteConfig;

import java.util.ArrayList;
import java.util.List;

public class ThFacebookMopubAdRendor implements MoPubAdRenderer<FacebookNative.a> {
    public Logger logger = Logger.create("ThFacebookMopubAdRendor");

    public int layoutId;
    public ViewIdConfig viewIdConfig;
    public Context context;
    /**
     * May be null; when it is, only the remote vendor list decides whether just the button is
     * clickable.
     */
    public AdConfig adRenderConfig;

    public ThFacebookMopubAdRendor(@LayoutRes int layoutId, ViewIdConfig viewIdConfig, AdConfig adRenderConfig) {
        this.viewIdConfig = viewIdConfig;
        this.layoutId = layoutId;
        this.adRenderConfig = adRenderConfig;
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, @Nullable ViewGroup parent) {
        // Stored because renderAdView builds its child views with this Context, so createAdView
        // has to run first.
        this.context = context;

        View adView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The wrapper is needed because the options view below takes the root view as a
        // NativeAdLayout.
        NativeAdLayout nativeAdLayout = new NativeAdLayout(this.context);
        nativeAdLayout.addView(adView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return nativeAdLayout;
    }

    @Override
    public void renderAdView(@NonNull View view, @NonNull FacebookNative.a baseNativeAd) {
        // Optional ids yield null and their parts are skipped, but title and callToAction are used
        // without checks, so the layout has to contain them.
        ViewGroup iconLayout = view.findViewById(viewIdConfig.iconId);
        ViewGroup adOptionsContainer = view.findViewById(viewIdConfig.optionsId);
        ViewGroup mediaView = view.findViewById(viewIdConfig.mediaId);
        TextView title = view.findViewById(viewIdConfig.titleId);
        TextView desc = view.findViewById(viewIdConfig.bodyId);
        Button callToAction = view.findViewById(viewIdConfig.ctaId);

        AdIconView imageIcon = null;
        if (iconLayout != null) {
            imageIcon = new AdIconView(context);
            imageIcon.setGravity(Gravity.CENTER);
            imageIcon.alignX = 16;
            imageIcon.alignY = 9;
            // Old children are cleared so that a recycled view does not pile up icon or media
            // views across renders.
            iconLayout.removeAllViews();
            iconLayout.addView(imageIcon, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        MediaView image = null;
        if (mediaView != null) {
            image = new MediaView(context);
            mediaView.removeAllViews();
            mediaView.addView(image);
        }

        NativeAdBase actualNativeAd = baseNativeAd.e;

        boolean hasIcon = false;
        // Both supported ad types fill the same text fields. Any other type logs a warning and
        // returns before anything is registered, which leaves the fresh icon and media views
        // empty.
        if (actualNativeAd instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) actualNativeAd;

            title.setText(nativeAd.getAdvertiserName());
            if (desc != null) {
                desc.setText(nativeAd.getAdBodyText());
            }
            callToAction.setText(nativeAd.getAdCallToAction());

            if (nativeAd.getAdIcon() != null) {
                hasIcon = true;
            }
        } else if (actualNativeAd instanceof NativeBannerAd) {
            NativeBannerAd nativeAd = (NativeBannerAd) actualNativeAd;

            title.setText(nativeAd.getAdvertiserName());
            if (desc != null) {
                desc.setText(nativeAd.getAdBodyText());
            }
            callToAction.setText(nativeAd.getAdCallToAction());

            if (nativeAd.getAdIcon() != null) {
                hasIcon = true;
            }
        } else {
            logger.warn("Unknown native ad");
            return;
        }

        // The options view is added only when the layout has a container for it and the ad reports
        // an icon.
        if (adOptionsContainer != null && hasIcon) {
            AdOptionsView optionsView = new AdOptionsView(context, actualNativeAd, (NativeAdLayout) view);
            optionsView.setSingleIcon(true);
            adOptionsContainer.setVisibility(View.VISIBLE);
            adOptionsContainer.removeAllViews();
            adOptionsContainer.addView(optionsView);
        }

        List<View> clickableViews = new ArrayList<>();
        // The call-to-action button is always clickable, whatever the settings below decide.
        clickableViews.add(callToAction);

        boolean onlyButtonClickable = false;
        if (adRenderConfig != null) {
            // The local setting for the "Facebook" vendor is checked first, with false as its
            // default.
            onlyButtonClickable = AdHelper.isVendorEnabled(((AdPresenterImpl.Listener) adRenderConfig).outer.adClass, "Facebook", false);
        }
        if (!onlyButtonClickable) {
            // Fall back to the remote vendor list
            AdRemoteConfig adRemoteConfig = AdHelper.getRemoteConfig();
            if (adRemoteConfig != null) {
                String[] onlyButtonClickableVendorList = adRemoteConfig.configSource.getStringArray(
                        adRemoteConfig.configData, "OnlyButtonClickableVendorList", null);

                // A first entry of "ALL" matches every vendor, and otherwise "Facebook" must be
                // listed. For example, ["ALL"] or ["X","Facebook"] restrict clicks to the button,
                // while ["X"] or an empty list do not.
                if (onlyButtonClickableVendorList != null && onlyButtonClickableVendorList.length > 0
                        && (onlyButtonClickableVendorList[0].equalsIgnoreCase("ALL") || ArrayUtils.contains(onlyButtonClickableVendorList, "Facebook"))) {
                    onlyButtonClickable = true;
                }
            }
        }

        // When clicks are not restricted, every content view that exists is added to the list next
        // to the button.
        if (!onlyButtonClickable) {
            if (imageIcon != null) {
                clickableViews.add(imageIcon);
            }
            if (image != null) {
                clickableViews.add(image);
            }
            if (title != null) {
                clickableViews.add(title);
            }
            if (desc != null) {
                clickableViews.add(desc);
            }
        }

        // A NativeAd takes the icon and the media view together. A NativeBannerAd takes only one
        // of them, so the icon is used when present and the media view otherwise. Reaching the
        // else branch implies a NativeBannerAd, because other types returned earlier.
        if (actualNativeAd instanceof com.facebook.ads.NativeAd) {
            com.facebook.ads.NativeAd nativeAd = (com.facebook.ads.NativeAd) actualNativeAd;

            nativeAd.registerViewForInteraction(view, imageIcon, image, clickableViews);
        } else {
            NativeBannerAd nativeAd = (NativeBannerAd) actualNativeAd;

            if (imageIcon == null) {
                nativeAd.registerViewForInteraction(view, image, clickableViews);
            } else {
                nativeAd.registerViewForInteraction(view, imageIcon, clickableViews);
            }
        }
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        // Only this adapter's ad type is accepted, and the check runs after the null precondition.
        return nativeAd instanceof FacebookNative.a;
    }
}
