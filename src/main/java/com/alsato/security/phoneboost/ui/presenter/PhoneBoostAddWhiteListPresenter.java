package com.alsato.security.phoneboost.ui.presenter;

/** The phoneboost phone boost add white list presenter, named here only by the application's log tag map. */
public class PhoneBoostAddWhiteListPresenter {
}
