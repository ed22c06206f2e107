/*
 * Maps an Integer count to a list: positive counts load the presenter's locked apps, and zero or
 * negative counts give a new empty ArrayList.
 */
package app.applock.ui;

import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;

import java.util.ArrayList;

import rxfunctions.ItemMapper;

public final class DisguiseLockCountMapper implements ItemMapper {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockCountMapper(DisguiseLockPresenter disguiseLockPresenter) {
        this.presenter = disguiseLockPresenter;
    }

    @Override
    public final Object apply(Object obj) throws Exception {
        // A non-Integer input throws ClassCastException here, and a null input throws
        // NullPointerException on unboxing.
        if (((Integer) obj).intValue() > 0) {
            return presenter.lockManager.getLockedApps();
        }
        return new ArrayList();
    }
}
