package baseactivity;

import base.TaskResultActivity;

/**
 * A feature screen that ends on the task-result page; subclasses may name the interstitial shown
 * with it (getInterstitialTrackingKey).
 */
public class BaseTaskResultActivity<P> extends TaskResultActivity<P> {
    /** Placement of the interstitial of the result page, or null for the default. */
    public String getInterstitialTrackingKey() {
        return null;
    }

    @Override
    public String getInterstitialPlacementId() {
        String key = getInterstitialTrackingKey();
        return key != null ? key : super.getInterstitialPlacementId();
    }
}
