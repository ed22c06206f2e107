package base.common.core.ui.mvp.presenter;

import mvp.BaseView;

/** A screen presenter of the shared library: the entry screen's presenter also loads its state. */
public interface Presenter extends BaseView {
    default void loadEntryState() {
    }
}
