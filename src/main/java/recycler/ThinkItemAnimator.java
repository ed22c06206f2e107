package recycler;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item animator of the app's lists: the default animations, without the cross-fade when a row is
 * only rebound (check box changes do not flash).
 */
public class ThinkItemAnimator extends DefaultItemAnimator {
    public ThinkItemAnimator() {
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(RecyclerView.ViewHolder viewHolder) {
        return true;
    }
}
