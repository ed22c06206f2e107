package expandable;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for a sectioned list: an optional header row (when a header object is
 * set), then for each group its group row followed by its child rows. The subclass says how many
 * children a group has and creates and binds the three kinds of rows.
 */
public abstract class ExpandableAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_GROUP = 1;
    public static final int TYPE_CHILD = 2;

    /**
     * Where an adapter row (header rows not counted) falls: its group, and its child index or -1
     * for the group row itself.
     */
    public static class ItemPosition {
        public final int group;
        public final int child;
        public final int type;

        public ItemPosition(int group, int child) {
            this.group = group;
            this.child = child;
            this.type = child < 0 ? TYPE_GROUP : TYPE_CHILD;
        }
    }

    public List groups;
    public Object header;

    public ExpandableAdapter(List groups) {
        this.groups = groups == null ? new ArrayList() : groups;
    }

    public abstract int getChildCount(Object group);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, Object header);

    public abstract void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition);

    public void setGroups(List groups) {
        this.groups = groups == null ? new ArrayList() : groups;
    }

    public List getGroups() {
        return this.groups;
    }

    public void setHeader(Object header) {
        this.header = header;
    }

    public boolean hasHeader() {
        return this.header != null;
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public Object getGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    /**
     * Maps a row index that does not count the header row to its group and child.
     */
    public ItemPosition getItemPosition(int position) {
        int index = position;
        for (int g = 0; g < this.groups.size(); g++) {
            if (index == 0) {
                return new ItemPosition(g, -1);
            }
            index--;
            int children = getChildCount(this.groups.get(g));
            if (index < children) {
                return new ItemPosition(g, index);
            }
            index -= children;
        }
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = hasHeader() ? 1 : 0;
        for (Object group : this.groups) {
            count += 1 + getChildCount(group);
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (hasHeader()) {
            if (position == 0) {
                return TYPE_HEADER;
            }
            position--;
        }
        return getItemPosition(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent);
        }
        return viewType == TYPE_GROUP ? onCreateGroupViewHolder(parent) : onCreateChildViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (hasHeader()) {
            if (position == 0) {
                onBindHeaderViewHolder(holder, this.header);
                return;
            }
            position--;
        }
        ItemPosition itemPosition = getItemPosition(position);
        if (itemPosition.child < 0) {
            onBindGroupViewHolder(holder, itemPosition.group);
        } else {
            onBindChildViewHolder(holder, itemPosition.group, itemPosition.child);
        }
    }
}
