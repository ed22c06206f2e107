/*
 * Keeps the application context and forces the AdHelper singleton to be created at construction,
 * while the static block loads the Logger2 class first.
 */
package ads.appopen;

import android.content.Context;

import com.adtiny.core.AdHelper;
import com.alsato.security.application.MainApplication;

import logging.Logger2;

public final class AdsInitializer implements AdHelper.AbstractInitializer {
    public final Context context;

    static {
        // Touches the logger class so that it is initialized.
        String defaultTag = Logger2.DEFAULT_TAG;
    }

    public AdsInitializer(MainApplication application) {
        this.context = application.getApplicationContext();
        AdHelper.getInstance();
    }

}
