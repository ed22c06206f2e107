package gamelistener;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;

/** The game grid: games take one of the three columns; the header, empty and footer rows the full width. */
public class GameSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final SelmeMexMainActivity activity;
    public final GridLayoutManager layoutManager;

    public GameSpanSizeLookup(SelmeMexMainActivity activity, GridLayoutManager layoutManager) {
        this.activity = activity;
        this.layoutManager = layoutManager;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.adapter != null && activity.adapter.getItemViewType(position) == 2) {
            return 1;
        }
        return layoutManager.getSpanCount();
    }
}
