/*
 * Base adapter for lists whose rows can be toggled in and out of a selection. Subclasses decide
 * each toggle through isSelectable; this class then redraws the row and notifies an optional
 * listener.
 */
package selection;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public static final Object selectionPayload = new Object();
    public boolean selectionMode;
    public SelectionListener selectionListener;

    
    
    /**
     * Does nothing unless selectionMode is on and isSelectable returns true for i.
     */
    public final void toggleItem(int i) {
        if (selectionMode) {
            if(isSelectable(i)){
            notifyItemChanged(i, selectionPayload);
            if (selectionListener != null) {
                selectionListener.onSelectionChanged();
                
            }
        }
    }
    
}

// Toggles the selection state of the item and reports whether the position was valid.
public abstract boolean isSelectable(int i);

public interface SelectionListener {
    void onSelectionChanged();

    default void onEnterSelectionMode() {
    }
}

public SelectableAdapter() {
    this.selectionMode = false;
}
}
