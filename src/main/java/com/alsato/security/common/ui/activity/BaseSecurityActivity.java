package com.alsato.security.common.ui.activity;

import base.BaseMvpActivity;

/**
 * Base of the call blocker's screens: an MVP activity (its presenter comes from the presenter
 * annotation) that reaches its presenter through {@link #presenterHolder}.
 */
public class BaseSecurityActivity<P> extends BaseMvpActivity<P> {

    /** Hands out the presenter of its activity (null when the screen names none). */
    public static final class PresenterHolder<P> {
        public final BaseSecurityActivity<P> activity;

        public PresenterHolder(BaseSecurityActivity<P> activity) {
            this.activity = activity;
        }

        public P getPresenter() {
            return this.activity.getPresenter();
        }
    }

    public final PresenterHolder<P> presenterHolder = new PresenterHolder<>(this);
}
