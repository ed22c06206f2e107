package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.duplicates.Position;

/**
 * RecyclerView adapter over groups, each shown as a header row followed by its child rows (all
 * groups expanded). Subclasses say how many children a group has and create and bind the rows.
 * The flat row count is kept in itemCount.
 *
 * @param <G>   group type
 * @param <HVH> header (group row) holder
 * @param <IVH> child row holder
 */
public abstract class ExpandableAdapterBase<G, HVH extends RecyclerView.ViewHolder, IVH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int POSITION_TYPE_ROW = 0;
    /** A row that is neither group nor child (none in the plain adapter). */
    public static final int POSITION_TYPE_EXTRA = 1;
    public static final int VIEW_TYPE_GROUP = 2;
    public static final int VIEW_TYPE_CHILD = 3;

    public List<G> groups = new ArrayList<>();
    public int itemCount;

    public void setGroups(List<G> groups) {
        this.groups = groups == null ? new ArrayList<>() : groups;
        recount();
        notifyDataSetChanged();
    }

    public List<G> getGroups() {
        return groups;
    }

    public int getGroupCount() {
        return groups.size();
    }

    public G getGroup(int groupIndex) {
        return groupIndex >= 0 && groupIndex < groups.size() ? groups.get(groupIndex) : null;
    }

    /** Number of child rows of the group. */
    public abstract int getChildCount(G group);

    public abstract HVH onCreateHeaderViewHolder(android.view.ViewGroup parent);

    public abstract IVH onCreateItemViewHolder(android.view.ViewGroup parent);

    public abstract void onBindHeaderViewHolder(HVH holder, int groupIndex);

    public abstract void onBindItemViewHolder(IVH holder, int groupIndex, int childIndex);

    public void recount() {
        int count = 0;
        for (G group : groups) {
            count += 1 + getChildCount(group);
        }
        itemCount = count;
    }

    public int getPositionType(int adapterPosition) {
        return POSITION_TYPE_ROW;
    }

    /** Group and child of a flat position; childIndex is -1 for a group header. */
    public Position resolvePosition(int adapterPosition) {
        int position = adapterPosition;
        for (int i = 0; i < groups.size(); i++) {
            int size = 1 + getChildCount(groups.get(i));
            if (position < size) {
                return new Position(i, position - 1);
            }
            position -= size;
        }
        return new Position(-1, -1);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        if (getPositionType(position) == POSITION_TYPE_EXTRA) {
            return POSITION_TYPE_EXTRA;
        }
        return resolvePosition(position).childIndex < 0 ? VIEW_TYPE_GROUP : VIEW_TYPE_CHILD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        return viewType == VIEW_TYPE_CHILD ? onCreateItemViewHolder(parent) : onCreateHeaderViewHolder(parent);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Position pos = resolvePosition(position);
        if (pos.groupIndex < 0) {
            return;
        }
        if (pos.childIndex < 0) {
            onBindHeaderViewHolder((HVH) holder, pos.groupIndex);
        } else {
            onBindItemViewHolder((IVH) holder, pos.groupIndex, pos.childIndex);
        }
    }
}
