package cliptask;

import android.content.Context;

import async.ManagedAsyncTask;
import clipdatabase.ClipContentDao;
import clipevent.ClipContentChangedEvent;

/**
 * Deletes the whole clipboard history and announces the change.
 */
public final class ClearClipContentsTask extends ManagedAsyncTask<Void, Void, Integer> {
    public final Context context;
    public Listener listener;

    /** Told when the history is cleared (no reaction by default). */
    public interface Listener {
        default void onCleared(int count) {
        }
    }

    public ClearClipContentsTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Integer runInBackground(Void... params) {
        return new ClipContentDao(context).dbHelper.getWritableDatabase().delete("clip_content", null, null);
    }

    @Override
    public void onPostRun(Integer count) {
        dt.b.b().f(new ClipContentChangedEvent());
        if (listener != null) {
            listener.onCleared(count == null ? 0 : count);
        }
    }
}
