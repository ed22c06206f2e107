package com.alsato.security.batterysaver.ui.activity;

/** The batterysaver battery saver main activity, named here only by the application's log tag map. */
public class BatterySaverMainActivity {
}
