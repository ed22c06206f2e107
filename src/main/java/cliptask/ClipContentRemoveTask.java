package cliptask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.clipboardmanager.model.ClipContent;

import async.ManagedAsyncTask;
import clipdatabase.ClipContentDao;

/**
 * Moves a history record back into the clipboard: the record is removed from the history and
 * its text becomes the current clip, which the clipboard monitor records again as newest.
 */
public final class ClipContentRemoveTask extends ManagedAsyncTask<ClipContent, Void, Boolean> {
    public final Context context;
    public Listener listener;

    /** Told when the move starts and ends. */
    public interface Listener {
        void onStarted();

        void onRemoved(boolean success);
    }

    /** The same callback under the names the content screen uses. */
    public interface RemoveCallback extends Listener {
        void onChanged(boolean changed);

        void onAction();

        @Override
        default void onStarted() {
            onAction();
        }

        @Override
        default void onRemoved(boolean success) {
            onChanged(success);
        }
    }

    public ClipContentRemoveTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void onPreRun() {
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public Boolean runInBackground(ClipContent... clips) {
        if (clips == null || clips.length == 0 || clips[0] == null) {
            return false;
        }
        ClipContent clip = clips[0];
        new ClipContentDao(context).dbHelper.getWritableDatabase()
                .delete("clip_content", "_id=?", new String[]{String.valueOf(clip.id)});
        final ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return false;
        }
        new Handler(Looper.getMainLooper()).post(() -> clipboard.setPrimaryClip(ClipData.newPlainText("clip", clip.text)));
        return true;
    }

    @Override
    public void onPostRun(Boolean success) {
        if (listener != null) {
            listener.onRemoved(Boolean.TRUE.equals(success));
        }
    }
}
