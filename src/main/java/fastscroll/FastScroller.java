package fastscroll;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A fast-scroll thumb for a list: dragging the thumb along its track scrolls the list to the
 * same relative position. The touch handling (which decides when a drag starts) feeds
 * {@link #setThumbOffset} and {@link #setDragging}.
 */
public class FastScroller {
    public final RecyclerView recyclerView;
    public final View trackView;
    public final View thumbView;
    public final int touchSlop;
    public boolean enabled = true;
    public boolean dragging;
    public float downX;
    public float downY;
    public float lastY;
    public float dragStartY;
    public int dragStartOffset;
    public int thumbOffset;
    public int thumbHeight;

    public FastScroller(RecyclerView recyclerView, View trackView, View thumbView) {
        this.recyclerView = recyclerView;
        this.trackView = trackView;
        this.thumbView = thumbView;
        this.touchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    /** The track's bounds in its parent. */
    public Rect getRect() {
        return new Rect(trackView.getLeft(), trackView.getTop(), trackView.getRight(), trackView.getBottom());
    }

    /** Whether (x, y) in the parent's coordinates lies on the view (as drawn, with its translation). */
    public boolean isPointInView(View view, float x, float y) {
        float left = view.getLeft() + view.getTranslationX();
        float top = view.getTop() + view.getTranslationY();
        return x >= left && x <= left + view.getWidth() && y >= top && y <= top + view.getHeight();
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
        thumbView.setPressed(dragging);
        if (dragging) {
            thumbView.setAlpha(1f);
        }
    }

    /** Moves the thumb (clamped to the track) and scrolls the list to the matching position. */
    public void setThumbOffset(int offset) {
        thumbHeight = thumbView.getHeight();
        int range = Math.max(trackView.getHeight() - thumbHeight, 0);
        thumbOffset = Math.max(0, Math.min(offset, range));
        thumbView.setTranslationY(thumbOffset);
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0 || range == 0) {
            return;
        }
        int position = Math.round((adapter.getItemCount() - 1) * (thumbOffset / (float) range));
        recyclerView.scrollToPosition(position);
    }
}
