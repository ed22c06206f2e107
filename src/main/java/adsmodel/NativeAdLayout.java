package adsmodel;

/**
 * How a native ad is laid out: the layout to inflate and the ids of its asset views (media
 * container, icon, headline, body and call-to-action button).
 */
public class NativeAdLayout {
    public final int layoutResId;
    public final int mediaContainerId;
    public final int iconViewId;
    public final int headlineViewId;
    public final int bodyViewId;
    public final int callToActionViewId;

    public NativeAdLayout(int layoutResId, int mediaContainerId, int iconViewId, int headlineViewId, int bodyViewId, int callToActionViewId) {
        this.layoutResId = layoutResId;
        this.mediaContainerId = mediaContainerId;
        this.iconViewId = iconViewId;
        this.headlineViewId = headlineViewId;
        this.bodyViewId = bodyViewId;
        this.callToActionViewId = callToActionViewId;
    }
}
