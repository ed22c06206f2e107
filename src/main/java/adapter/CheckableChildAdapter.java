package adapter;

import android.view.View;
import android.view.ViewGroup;

import com.alsato.security.common.expandablecheckrecyclerview.ExpandableAdapter;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.ChildViewHolder;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.GroupViewHolder;

import java.util.List;

import listener.OnChildCheckChangedListener;
import model.CheckedGroup;
import model.ExpandableGroup;
import model.ListPosition;
import shared.app.core.common.expandable.listener.OnChildCheckedListener;
import viewholder.BaseGroupViewHolder;

/**
 * Expandable adapter whose child rows carry a check box. A tap on a child's check box is handed
 * to childCheckListener with the state it had, then the row is bound again (the listener keeps
 * the selection; the rows show it).
 */
public abstract class CheckableChildAdapter extends ExpandableAdapter implements OnChildCheckedListener {
    public OnChildCheckChangedListener childCheckListener;

    public CheckableChildAdapter(List<? extends ExpandableGroup> groups) {
        super(groups);
    }

    public abstract BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract CheckableChildViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindGroupViewHolder(BaseGroupViewHolder holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CheckableChildViewHolder holder, CheckedGroup group, int childIndex);

    @Override
    public final ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        CheckableChildViewHolder holder = onCreateChildViewHolder(parent);
        holder.setOnChildCheckedListener(this);
        return holder;
    }

    @Override
    public final void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        onBindGroupViewHolder((BaseGroupViewHolder) holder, flatPosition, group);
    }

    @Override
    public final void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        CheckableChildViewHolder checkableHolder = (CheckableChildViewHolder) holder;
        CheckedGroup checkedGroup = (CheckedGroup) group;
        checkableHolder.onBindViewHolder(flatPosition, checkedGroup.isChildChecked(childIndex));
        onBindChildViewHolder(checkableHolder, checkedGroup, childIndex);
    }

    @Override
    public void onChildCheckChanged(View view, boolean checked, int flatPosition) {
        if (flatPosition < 0 || flatPosition >= getItemCount()) {
            return;
        }
        ListPosition listPosition = expandableList.getUnflattenedPosition(flatPosition);
        if (listPosition.type != ListPosition.CHILD) {
            return;
        }
        CheckedGroup group = (CheckedGroup) expandableList.getGroup(listPosition);
        group.setChildChecked(listPosition.childIndex, !checked);
        if (childCheckListener != null) {
            childCheckListener.onChildSelectionChanged(checked, group, listPosition.childIndex);
        }
        notifyItemChanged(flatPosition);
    }

    /** Unchecks every child of every group. */
    public void resetSelection() {
        for (Object group : getGroups()) {
            if (group instanceof CheckedGroup) {
                ((CheckedGroup) group).clearSelections();
            }
        }
        notifyDataSetChanged();
    }
}
