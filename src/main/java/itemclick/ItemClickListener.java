package itemclick;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;

import app.calvovia.ui.RecycleBinScreenshotDialog;
import recyclebin.CleanFileEntry;
import selection.ItemCheckClickListener;

/**
 * Tap on a recycled screenshot (kind 2): shows it full size in RecycleBinScreenshotDialog.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final CleanFileEntry entry;

    public ItemClickListener(int kind, RecyclerView.ViewHolder holder, CleanFileEntry entry) {
        this.kind = kind;
        this.holder = holder;
        this.entry = entry;
    }

    @Override
    public void onClick(View view) {
        ScreenshotRecycleBinActivity activity = ItemCheckClickListener.findActivity(holder.itemView.getContext());
        if (activity == null) {
            return;
        }
        RecycleBinScreenshotDialog dialog = new RecycleBinScreenshotDialog();
        Bundle args = new Bundle();
        args.putSerializable("svf:current_item", entry);
        dialog.setArguments(args);
        dialog.showSafely(activity, "RecycleBinScreenshotDialog");
    }
}
