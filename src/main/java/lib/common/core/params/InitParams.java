package lib.common.core.params;

import lib.common.ads.config.InitParamsCallback;

/** Holds the callback the application installs for the ads library's init parameters. */
public class InitParams {
    public static volatile InitParamsCallback callback;
}
