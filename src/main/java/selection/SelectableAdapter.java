package selection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final Object selectionPayload = new Object();
    public boolean selectionMode;
    public SelectionListener selectionListener;
    /** The selection-mode switch under the name some screens use; either field turns it on. */
    public boolean isSelectionMode;
    /** Told of every selection change, like selectionListener. */
    public SelectionModeCallback selectionModeCallback;

    
    
    /**
     * Does nothing outside selection mode. The row refresh and listener call run only when
     * isSelectable accepts the position.
     */
    public final void toggleItem(int i) {
        if (selectionMode || isSelectionMode) {
            if(isSelectable(i)){
            // The shared payload marks this as a selection-only change, so the row can be rebound
            // partially.
            notifyItemChanged(i, selectionPayload);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
                
            }
            if (selectionModeCallback != null) {
                selectionModeCallback.onSelectModified();
            }
        }
    }
    
}

// Toggles the selection state of the item and reports whether the position was valid.
public abstract boolean isSelectable(int i);

public interface SelectionListener {
    void onSelectionChanged();
}

/**
 * Selection callback of the screens that name it so: told when selection mode starts and when
 * the selection changes.
 */
public interface SelectionModeCallback {
    default void onEnterSelectionMode() {
    }

    void onSelectModified();
}

public SelectableAdapter() {
    this.selectionMode = false;
}
}
