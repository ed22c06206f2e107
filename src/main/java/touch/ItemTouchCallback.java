package touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag support for a list: the item a drag starts on is reported to the {@link ItemTouchListener},
 * and a drag from one position to another moves the item in the list's adapter. Swiping does
 * nothing.
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {

    /** Told which item a drag started on. */
    public interface ItemTouchListener {
        void onItemTouched(int position);
    }

    public final ItemTouchListener touchListener;

    public ItemTouchCallback(ItemTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (viewHolder != null && actionState == ItemTouchHelper.ACTION_STATE_DRAG && touchListener != null) {
            touchListener.onItemTouched(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int from = viewHolder.getAdapterPosition();
        int to = target.getAdapterPosition();
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyItemMoved(from, to);
        }
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
