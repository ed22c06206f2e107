package appconfig;

import logging.Logger2;

/** The app configuration screens' shared log. */
public class AppConfigHelper {
    public static final Logger2 LOG = Logger2.create(AppConfigHelper.class);
}
