package com.alsato.security.common.expandablecheckrecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.common.expandablecheckrecyclerview.models.ExpandableList;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.ChildViewHolder;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.GroupViewHolder;

import java.util.List;

import model.ExpandableGroup;
import model.ListPosition;
import shared.app.core.common.expandable.listener.OnGroupClickListener;

/**
 * RecyclerView adapter over expandable groups: each group is a row (view type 2) followed, while
 * expanded, by a row per child (view type 1). A click on a group row toggles it. Positions given
 * to the bind methods are flat adapter positions.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements OnGroupClickListener {
    public final ExpandableList expandableList;

    public ExpandableAdapter(List<? extends ExpandableGroup> groups) {
        this.expandableList = new ExpandableList(groups);
    }

    public abstract GroupViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract ChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindGroupViewHolder(GroupViewHolder holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(ChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex);

    @SuppressWarnings("rawtypes")
    public List getGroups() {
        return expandableList.groups;
    }

    public void setGroups(List<? extends ExpandableGroup> groups) {
        expandableList.setGroups(groups);
    }

    @Override
    public int getItemCount() {
        return expandableList.getVisibleItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return expandableList.getUnflattenedPosition(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ListPosition.GROUP) {
            GroupViewHolder holder = onCreateGroupViewHolder(parent);
            holder.setOnGroupClickListener(this);
            return holder;
        }
        return onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListPosition listPosition = expandableList.getUnflattenedPosition(position);
        ExpandableGroup group = expandableList.getGroup(listPosition);
        if (listPosition.type == ListPosition.GROUP) {
            onBindGroupViewHolder((GroupViewHolder) holder, position, group);
        } else {
            onBindChildViewHolder((ChildViewHolder) holder, position, group, listPosition.childIndex);
        }
    }

    public boolean isGroupExpanded(int flatPosition) {
        ListPosition listPosition = expandableList.getUnflattenedPosition(flatPosition);
        return expandableList.expandedGroupIndexes[listPosition.groupIndex];
    }

    public boolean isGroupExpanded(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && expandableList.expandedGroupIndexes[index];
    }

    /** Toggles the group at the flat position; true when it was expanded (so is now collapsed). */
    public boolean toggleGroup(int flatPosition) {
        ListPosition listPosition = expandableList.getUnflattenedPosition(flatPosition);
        return toggleGroupAt(listPosition.groupIndex);
    }

    public boolean toggleGroup(ExpandableGroup group) {
        int index = expandableList.groups.indexOf(group);
        return index >= 0 && toggleGroupAt(index);
    }

    private boolean toggleGroupAt(int groupIndex) {
        boolean wasExpanded = expandableList.expandedGroupIndexes[groupIndex];
        int groupFlat = expandableList.getFlattenedGroupIndex(groupIndex);
        int childCount = expandableList.groups.get(groupIndex).getItemCount();
        expandableList.expandedGroupIndexes[groupIndex] = !wasExpanded;
        notifyItemChanged(groupFlat);
        if (childCount > 0) {
            if (wasExpanded) {
                notifyItemRangeRemoved(groupFlat + 1, childCount);
            } else {
                notifyItemRangeInserted(groupFlat + 1, childCount);
            }
        }
        return wasExpanded;
    }

    public void toggleAllGroups() {
        for (int i = expandableList.groups.size() - 1; i >= 0; i--) {
            toggleGroupAt(i);
        }
    }

    @Override
    public boolean onGroupClick(int flatPosition) {
        if (flatPosition < 0 || flatPosition >= getItemCount()) {
            return false;
        }
        return toggleGroup(flatPosition);
    }
}
