package apkcleanup;

import common.Logger;

/** The APK clean-up feature's shared log. */
public class AppConstants {
    public static final Logger LOG = new Logger("ApkCleanup");
}
