package adpolicy;

import adsmodel.AdsType;

/** The ads policy as ad loaders ask it: whether ads of a type are worth loading at all. */
public interface AdLoadPolicy {
    boolean canShowAd(AdsType adsType);

    default boolean shouldLoad(AdsType adsType) {
        return canShowAd(adsType);
    }
}
