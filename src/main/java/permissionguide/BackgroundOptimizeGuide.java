package permissionguide;

import logging.Logger2;

/** The guide to turn off background optimization (the system's background-optimize app list). */
public final class BackgroundOptimizeGuide {
    public static final Logger2 LOG = new Logger2("BackgroundOptimizeGuide");

    private BackgroundOptimizeGuide() {
    }
}
