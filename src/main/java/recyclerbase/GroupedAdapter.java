package recyclerbase;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView adapter of groups: each group is a header row (view type 2) followed by its
 * child rows (view type 1).
 */
public abstract class GroupedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int TYPE_CHILD = 1;
    public static final int TYPE_HEADER = 2;

    public abstract int getGroupCount();

    public abstract int getChildCount(int group);

    @Override
    public int getItemCount() {
        int count = 0;
        for (int g = 0; g < getGroupCount(); g++) {
            count += 1 + getChildCount(g);
        }
        return count;
    }

    /** {group, child} of a position; child -1 is the header. */
    public int[] getPosition(int position) {
        int p = position;
        for (int g = 0; g < getGroupCount(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int children = getChildCount(g);
            if (p < children) {
                return new int[]{g, p};
            }
            p -= children;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        return getPosition(position)[1] < 0 ? TYPE_HEADER : TYPE_CHILD;
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
