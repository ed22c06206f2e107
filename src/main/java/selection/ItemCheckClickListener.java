package selection;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;

import java.util.Collections;

import app.calvovia.view.WhatsAppFileView;
import recyclebin.CleanFileEntry;

/**
 * Check box of a recycled screenshot (kind 0): flips its selection in the presenter, then the
 * list and the buttons are refreshed.
 */
public final class ItemCheckClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final CleanFileEntry entry;

    public ItemCheckClickListener(int kind, RecyclerView.ViewHolder holder, CleanFileEntry entry) {
        this.kind = kind;
        this.holder = holder;
        this.entry = entry;
    }

    public static ScreenshotRecycleBinActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ScreenshotRecycleBinActivity) {
                return (ScreenshotRecycleBinActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        ScreenshotRecycleBinActivity activity = findActivity(holder.itemView.getContext());
        if (activity == null) {
            return;
        }
        WhatsAppFileView presenter = activity.getPresenter();
        presenter.setSelectedAll(Collections.singletonList(entry), !presenter.isSelected(entry));
        activity.adapter.notifyDataSetChanged();
        activity.updateButtons();
    }
}
