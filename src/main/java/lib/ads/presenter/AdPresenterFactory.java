package lib.ads.presenter;

/** The ads library's ad presenter factory, named here only by the application's log tag map. */
public class AdPresenterFactory {
}
