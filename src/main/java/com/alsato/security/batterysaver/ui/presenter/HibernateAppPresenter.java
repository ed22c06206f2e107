package com.alsato.security.batterysaver.ui.presenter;

/** The batterysaver hibernate app presenter, named here only by the application's log tag map. */
public class HibernateAppPresenter {
}
