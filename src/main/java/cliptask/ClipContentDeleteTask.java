package cliptask;

import android.content.Context;

import com.alsato.security.clipboardmanager.model.ClipContent;

import async.ManagedAsyncTask;
import clipdatabase.ClipContentDao;
import clipevent.ClipContentChangedEvent;

/**
 * Deletes clipboard history records (by id) in the background and announces the change.
 */
public final class ClipContentDeleteTask extends ManagedAsyncTask<ClipContent, Void, Boolean> {
    public final Context context;
    public Listener listener;

    /** Told when the delete ends. */
    public interface Listener {
        void onCancelled();

        void onDeleted(boolean success);
    }

    /** The same callback under the names the content screen uses. */
    public interface DeleteCallback extends Listener {
        void onResult(boolean success);

        void onCancel();

        @Override
        default void onCancelled() {
            onCancel();
        }

        @Override
        default void onDeleted(boolean success) {
            onResult(success);
        }
    }

    public ClipContentDeleteTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Boolean runInBackground(ClipContent... clips) {
        boolean success = true;
        ClipContentDao dao = new ClipContentDao(context);
        for (ClipContent clip : clips) {
            if (clip == null) {
                continue;
            }
            int rows = dao.dbHelper.getWritableDatabase().delete("clip_content", "_id=?", new String[]{String.valueOf(clip.id)});
            success &= rows > 0;
        }
        return success;
    }

    @Override
    public void onPostRun(Boolean success) {
        dt.b.b().f(new ClipContentChangedEvent());
        if (listener != null) {
            listener.onDeleted(Boolean.TRUE.equals(success));
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancelled();
        }
    }
}
