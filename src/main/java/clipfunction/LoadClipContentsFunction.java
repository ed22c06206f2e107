package clipfunction;

import android.database.Cursor;

import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.presenter.ClipboardManagerPresenter;

import app.clipboard.ClipboardMonitor;
import clipboard.ClipItem;
import clipdatabase.ClipContentDao;

/**
 * Loads what the clipboard screen shows: the current clip (label, and its history record) and
 * the other history records, newest first.
 */
public final class LoadClipContentsFunction implements yq.c_2 {
    public final ClipboardManagerPresenter presenter;

    public LoadClipContentsFunction(ClipboardManagerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Object apply(Object obj) throws Exception {
        ClipboardMonitor monitor = presenter.dbHelper;
        ClipItem item = new ClipItem();
        String current = monitor.getClipText();
        item.label = current;
        Cursor cursor = new ClipContentDao(monitor.appContext).dbHelper.getReadableDatabase()
                .query("clip_content", new String[]{"_id", "text", "timestamp"}, null, null, null, null, "timestamp DESC");
        try {
            while (cursor.moveToNext()) {
                ClipContent clip = new ClipContent(cursor.getLong(0), cursor.getString(1), cursor.getLong(2));
                if (item.content == null && current != null && current.equals(clip.text)) {
                    item.content = clip;
                } else {
                    item.items.add(clip);
                }
            }
        } finally {
            cursor.close();
        }
        if (item.content == null && current != null) {
            item.content = new ClipContent(System.currentTimeMillis(), current);
        }
        return item;
    }
}
