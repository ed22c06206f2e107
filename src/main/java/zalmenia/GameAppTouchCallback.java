/*
 * Drag-only touch callback for the game list that logs each movement-flag query.
 */
package zalmenia;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import logging.Logger2;
import touch.ItemTouchCallback;

public final class GameAppTouchCallback extends ItemTouchCallback {
    public static final Logger2 logger = Logger2.createLogger(ItemTouchCallback.class);

    @Override
    public final int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Called by ItemTouchHelper to learn which directions a row may be dragged or swiped.
        logger.debug("=> getMovementFlags");
        // Drag in all four directions, no swipe.
        return ItemTouchHelper.Callback.makeMovementFlags(15, 0);
    }

    protected GameAppTouchCallback() {
        super(null);
    }
}
