package lib.ads.config;

/** The ads library's ads config controller, named here only by the application's log tag map. */
public class AdsConfigController {
}
