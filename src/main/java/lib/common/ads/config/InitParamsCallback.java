package lib.common.ads.config;

/** The application's hook for the ads library's init parameters (the app adds none of its own). */
public interface InitParamsCallback {
}
