package adsui;

import com.alsato.security.antivirus.R;

import adsmodel.NativeAdLayout;

/** The native ad layouts of the app. */
public final class NativeAdStyles {
    private NativeAdStyles() {
    }

    /** The standard card: media on top, then icon, headline, body and a call-to-action button. */
    public static NativeAdLayout defaultStyle() {
        return new NativeAdLayout(R.layout.fd_native_ad_default, R.id.fd_native_ad_media, R.id.fd_native_ad_icon,
                R.id.fd_native_ad_headline, R.id.fd_native_ad_body, R.id.fd_native_ad_cta);
    }
}
