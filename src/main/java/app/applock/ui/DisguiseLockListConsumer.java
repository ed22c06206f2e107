/*
 * Takes a list and reports success or failure to the presenter's view, doing nothing when no view
 * is attached. A non-empty list first records the disguise lock as initialised and enabled, then
 * passes the list to onDisguiseLockSucceeded; an empty list goes to onDisguiseLockFailed.
 */
package app.applock.ui;

import android.content.SharedPreferences;

import device.CollectionUtils2;

import com.alsato.security.applock.ui.presenter.DisguiseLockPresenter;

import lockcontract.DisguiseLockView;

import java.util.List;

import config.LockPreferences;

import rxfunctions.ItemConsumer;

public final class DisguiseLockListConsumer implements ItemConsumer {
    public final DisguiseLockPresenter presenter;

    public DisguiseLockListConsumer(DisguiseLockPresenter disguiseLockPresenter) {
        this.presenter = disguiseLockPresenter;
    }

    @Override
    public final void accept(Object obj) throws Exception {
        List list = (List) obj;
        DisguiseLockView view = (DisguiseLockView) presenter.view;
        if (view != null) {
            if (!CollectionUtils2.isListEmpty(list)) {
                // Mode 0 is Context.MODE_PRIVATE; the editor is null only if the preferences
                // object is.
                SharedPreferences sharedPreferences = view.getContext().getSharedPreferences("app_lock", 0);
                SharedPreferences.Editor editor = null;
                if (sharedPreferences != null) {
                    editor = sharedPreferences.edit();
                }
                if (editor != null) {
                    editor.putBoolean("is_disguise_lock_inited", true);
                    // apply writes the flag in the background, so the success callback below does
                    // not wait for the disk write.
                    editor.apply();
                }
                LockPreferences.getInstance(view.getContext()).setDisguiseLockEnabled(true);
                view.onDisguiseLockSucceeded(list);
                return;
            }
            view.onDisguiseLockFailed(list);
        }
    }
}
