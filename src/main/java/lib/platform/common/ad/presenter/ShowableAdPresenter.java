package lib.platform.common.ad.presenter;

/** An ad presenter whose ad can be shown once it is loaded. */
public abstract class ShowableAdPresenter {
    public abstract boolean isLoaded();
}
