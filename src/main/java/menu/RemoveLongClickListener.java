package menu;

import android.view.View;

import com.alsato.security.applock.ui.view.LockingView;

/**
 * Long press on the lock screen's delete key: clears the whole PIN entry.
 */
public final class RemoveLongClickListener implements View.OnLongClickListener {
    public final LockingView lockingView;

    public RemoveLongClickListener(LockingView lockingView) {
        this.lockingView = lockingView;
    }

    @Override
    public boolean onLongClick(View v) {
        lockingView.passwordEntry.setText("");
        return true;
    }
}
