/*
 * Presenter that fetches the entry state from EntryHelper using the attached view's context and
 * passes it back to that view. It does nothing when no view is attached.
 */
package com.alsato.security.main.ui.presenter;

import base.app.core.common.helper.EntryHelper;
import base.app.core.main.ui.contract.EntryView;
import common.Logger;
import mvp.BasePresenter;
import base.common.core.ui.mvp.presenter.Presenter;

public class EntryPresenter extends BasePresenter<EntryView> implements Presenter {

    static {
        Logger.forClass(EntryPresenter.class);
    }

    @Override
    public void loadEntryState() {
        // Reads the field once into a local, so the null check and the calls below use the same
        // reference.
        EntryView view = this.view;
        if (view == null) {
            return;
        }
        view.showEntryState(EntryHelper.getEntryState(view.getContext()));
    }
}
