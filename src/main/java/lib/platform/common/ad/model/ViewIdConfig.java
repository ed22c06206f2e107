package lib.platform.common.ad.model;

/** The ids of the views a native ad layout binds: icon, ad options, media, title, body, call to action. */
public class ViewIdConfig {
    public int iconId;
    public int optionsId;
    public int mediaId;
    public int titleId;
    public int bodyId;
    public int ctaId;

    public ViewIdConfig(int iconId, int optionsId, int mediaId, int titleId, int bodyId, int ctaId) {
        this.iconId = iconId;
        this.optionsId = optionsId;
        this.mediaId = mediaId;
        this.titleId = titleId;
        this.bodyId = bodyId;
        this.ctaId = ctaId;
    }
}
