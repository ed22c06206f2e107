package permissionguide;

import logging.Logger2;

/** The guide through Vivo's security app (i Manager, "com.iqoo.secure"). */
public final class VivoSecureGuide {
    public static final Logger2 LOG = new Logger2("VivoSecureGuide");

    private VivoSecureGuide() {
    }
}
