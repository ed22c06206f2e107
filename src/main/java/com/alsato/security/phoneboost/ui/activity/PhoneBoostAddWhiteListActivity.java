package com.alsato.security.phoneboost.ui.activity;

/** The phoneboost phone boost add white list activity, named here only by the application's log tag map. */
public class PhoneBoostAddWhiteListActivity {
}
