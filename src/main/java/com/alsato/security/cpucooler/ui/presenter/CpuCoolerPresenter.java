package com.alsato.security.cpucooler.ui.presenter;

/** The cpucooler cpu cooler presenter, named here only by the application's log tag map. */
public class CpuCoolerPresenter {
}
