package base;

/**
 * A presenter-backed activity that names the interstitial ad shown when it closes; null means none.
 */
public abstract class BasePresenterActivity<P> extends BaseMvpActivity<P> {

    public String getInterstitialPlacementId() {
        return null;
    }
}
