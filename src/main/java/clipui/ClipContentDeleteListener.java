package clipui;

import android.view.View;

import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import cliptask.ClipContentDeleteTask;
import common.AsyncTaskRunner;

/**
 * Delete button of the clip content screen: deletes the shown clip from the history (the
 * screen closes when done).
 */
public final class ClipContentDeleteListener implements View.OnClickListener {
    public final ClipboardManagerContentActivity activity;

    public ClipContentDeleteListener(ClipboardManagerContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteTask = new ClipContentDeleteTask(activity);
        activity.deleteTask.listener = activity.deleteCallback;
        AsyncTaskRunner.execute(activity.deleteTask, new ClipContent[]{activity.clipContent});
    }
}
