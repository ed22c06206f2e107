/*
 * Turns off add animations in the launch list: each added holder is reported finished and starting
 * at once, and returning false tells RecyclerView nothing is pending.
 */
package appstats;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

public final class LaunchItemAnimator extends DefaultItemAnimator
{
    @Override // androidx.recyclerview.widget.DefaultItemAnimator, androidx.recyclerview.widget.SimpleItemAnimator
    public final boolean animateAdd(RecyclerView.ViewHolder viewHolder) {
        dispatchAddFinished(viewHolder);
        dispatchAddStarting(viewHolder);
        return false;
    }
}
