/*
 * Selects the whitelist for the shared presenter by answering isWhitelist with true.
 */
package com.alsato.security.callassistant.ui.presenter;

public class CallAssistantWhitelistPresenter extends CallAssistantBlackOrWhitePresenter {

    @Override
    protected final boolean isWhitelist() {
        return true;
    }
}
