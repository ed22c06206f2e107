package recyclebin;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;

import model.ListPosition;

/**
 * Grid spans of the file recycle bin: a group row takes the whole row, a file one cell.
 */
public final class RecycleBinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final FileRecycleBinActivity activity;
    public final GridLayoutManager layoutManager;

    public RecycleBinSpanSizeLookup(FileRecycleBinActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.adapter == null || position < 0 || position >= activity.adapter.getItemCount()) {
            return 1;
        }
        return activity.adapter.getItemViewType(position) == ListPosition.GROUP ? layoutManager.getSpanCount() : 1;
    }
}
