package selection;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.calvovia.ui.activity.ScreenshotMainActivity;

import junk.JunkItemGroup;

/**
 * "Select all" / "Deselect all" of one month's screenshots: every screenshot of the group
 * follows the button, through the screen's presenter.
 */
public final class SelectAllClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final JunkItemGroup group;
    public final boolean select;

    public SelectAllClickListener(RecyclerView.ViewHolder holder, JunkItemGroup group, boolean select) {
        this.holder = holder;
        this.group = group;
        this.select = select;
    }

    public static ScreenshotMainActivity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof ScreenshotMainActivity) {
                return (ScreenshotMainActivity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    @Override
    public void onClick(View view) {
        ScreenshotMainActivity activity = findActivity(holder.itemView.getContext());
        if (activity == null) {
            return;
        }
        activity.getPresenter().setSelectedAll(group.screenshots, select);
    }
}
