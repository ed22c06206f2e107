package lib.ads.presenter;

/** The ads library's app open ad presenter, named here only by the application's log tag map. */
public class AppOpenAdPresenter {
}
