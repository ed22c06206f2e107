package events;

import android.view.View;

import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;

import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

import junk.JunkItemGroup;

/**
 * Hands loaded data to a screen on its UI thread. Kind 2: the screenshot groups (by month) and
 * their total size go into ScreenshotMainActivity's list (the size as the list header); the empty
 * view shows when there are none.
 */
public final class ActivityDataTask implements Runnable {
    public final Object activity;
    public final Object data;
    public final AtomicLong total;
    public final int kind;

    public ActivityDataTask(Object activity, Object data, AtomicLong total, int kind) {
        this.activity = activity;
        this.data = data;
        this.total = total;
        this.kind = kind;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        ScreenshotMainActivity screen = (ScreenshotMainActivity) activity;
        if (screen.isFinishing()) {
            return;
        }
        List<JunkItemGroup> groups = (List<JunkItemGroup>) data;
        boolean empty = groups == null || groups.isEmpty();
        screen.adapter.setGroups(groups);
        screen.adapter.setHeader(empty ? null : total.get());
        screen.adapter.notifyDataSetChanged();
        screen.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        screen.buttonBar.setVisibility(empty ? View.GONE : View.VISIBLE);
        screen.selectAllCheckBox.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
