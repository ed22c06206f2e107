/*
 * Implements ApplicationCallback by only holding the main application given to its constructor in
 * a final field.
 */
package app.lifecycle;

import app.framework.ApplicationCallback;

import com.alsato.security.application.MainApplication;

public final class ApplicationHolder implements ApplicationCallback {
    public final MainApplication application;

    public ApplicationHolder(final MainApplication mainApplication) {
        this.application = mainApplication;
    }
}
