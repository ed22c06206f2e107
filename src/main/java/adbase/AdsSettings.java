package adbase;

import adpolicy.AdLoadPolicy;
import adsmodel.AdsType;

/** The app's ads policy: whether an ad of a type may be shown, in general or in a scene. */
public interface AdsSettings extends AdLoadPolicy {
    boolean canShowAd(AdsType adsType);

    boolean canShowAdInScene(AdsType adsType, String scene);
}
