package lib.platform.common.ad.presenter;

import lib.platform.common.ad.config.AdConfig;

/** Presents the ads of one ad class (placement type, e.g. "Native"). */
public class AdPresenterImpl {
    public final String adClass;

    public AdPresenterImpl(String adClass) {
        this.adClass = adClass;
    }

    /** The render listener of a presenter; it is the presenter's ad render config. */
    public static class Listener implements AdConfig {
        public final AdPresenterImpl outer;

        public Listener(AdPresenterImpl outer) {
            this.outer = outer;
        }
    }
}
