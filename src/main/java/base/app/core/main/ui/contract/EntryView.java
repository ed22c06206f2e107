package base.app.core.main.ui.contract;

import android.content.Context;

import mvpview.BasePresenterView;

/** The entry screen as its presenter drives it: it shows the protection state. */
public interface EntryView extends BasePresenterView {
    void showEntryState(int state);

    Context getContext();
}
