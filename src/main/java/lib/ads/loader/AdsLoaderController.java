package lib.ads.loader;

/** The ads library's ads loader controller, named here only by the application's log tag map. */
public class AdsLoaderController {
}
