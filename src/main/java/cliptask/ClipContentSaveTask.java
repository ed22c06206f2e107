package cliptask;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alsato.security.clipboardmanager.model.ClipContent;

import async.ManagedAsyncTask;
import clipdatabase.ClipContentDao;
import clipevent.ClipContentChangedEvent;

/**
 * Saves an edited text for a clip: its history record takes the new text and, when it is the
 * current clip, the clipboard too; then announces the change.
 */
public final class ClipContentSaveTask extends ManagedAsyncTask<Void, Void, Boolean> {
    public final Context context;
    public final ClipContent clip;
    public final String text;
    public Listener listener;

    /** Told when the save ends (no reaction by default). */
    public interface Listener {
        default void onSaved(boolean success) {
        }
    }

    public ClipContentSaveTask(Context context, ClipContent clip, String text) {
        this.context = context.getApplicationContext();
        this.clip = clip;
        this.text = text;
    }

    @Override
    public Boolean runInBackground(Void... params) {
        if (text == null) {
            return false;
        }
        boolean updated = false;
        if (clip != null && clip.id > 0) {
            ContentValues values = new ContentValues();
            values.put("text", text);
            updated = new ClipContentDao(context).dbHelper.getWritableDatabase()
                    .update("clip_content", values, "_id=?", new String[]{String.valueOf(clip.id)}) > 0;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            if (updated) {
                // The edited record goes; the monitor records the new clip again.
                new ClipContentDao(context).dbHelper.getWritableDatabase()
                        .delete("clip_content", "_id=?", new String[]{String.valueOf(clip.id)});
            }
            new Handler(Looper.getMainLooper()).post(() -> clipboard.setPrimaryClip(ClipData.newPlainText("clip", text)));
            return true;
        }
        return updated;
    }

    @Override
    public void onPostRun(Boolean success) {
        dt.b.b().f(new ClipContentChangedEvent());
        if (listener != null) {
            listener.onSaved(Boolean.TRUE.equals(success));
        }
    }
}
