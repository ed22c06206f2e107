package com.alsato.security.phoneboost.ui.presenter;

/** The phoneboost clean memory presenter, named here only by the application's log tag map. */
public class CleanMemoryPresenter {
}
