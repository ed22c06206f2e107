package lib.platform.common.ad.model;

import lib.platform.common.ad.presenter.AdType;

/** What an ad presenter is asked for: the scene (null for the kind's default) and the kind of ad. */
public class AdRequestParams {
    public final String scene;
    public final AdType adType;

    public AdRequestParams(String scene, AdType adType) {
        this.scene = scene;
        this.adType = adType;
    }
}
