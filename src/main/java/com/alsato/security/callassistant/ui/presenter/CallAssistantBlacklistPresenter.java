/*
 * Selects the blacklist for the shared presenter by answering isWhitelist with false.
 */
package com.alsato.security.callassistant.ui.presenter;

public class CallAssistantBlacklistPresenter extends CallAssistantBlackOrWhitePresenter {

    @Override
    protected final boolean isWhitelist() {
        return false;
    }
}
