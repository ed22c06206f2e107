package com.alsato.security.phoneboost.ui.presenter;

/** The phoneboost phone boost white list main presenter, named here only by the application's log tag map. */
public class PhoneBoostWhiteListMainPresenter {
}
