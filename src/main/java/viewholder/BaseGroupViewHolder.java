package viewholder;

import android.view.View;

import com.alsato.security.common.expandablecheckrecyclerview.viewholders.GroupViewHolder;

/**
 * Group row holder of the checkable expandable lists (a click toggles the group).
 */
public abstract class BaseGroupViewHolder extends GroupViewHolder {
    public BaseGroupViewHolder(View itemView) {
        super(itemView);
    }
}
