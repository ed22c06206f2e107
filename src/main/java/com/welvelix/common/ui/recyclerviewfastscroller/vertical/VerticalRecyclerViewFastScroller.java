package com.welvelix.common.ui.recyclerviewfastscroller.vertical;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical fast-scroll bar for a RecyclerView: its handle follows the list's scroll position and
 * dragging it jumps through the list. It shows while the list scrolls and hides again after
 * {@link #setTimeout(long)} ms; while not "in use" (short lists) it stays hidden.
 */
public class VerticalRecyclerViewFastScroller extends FrameLayout {
    public RecyclerView recyclerView;
    public final View handle;
    public long timeout = 1500;
    public boolean inUse = true;

    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    private final RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
            updateHandlePosition();
            if (dy != 0) {
                showForAWhile();
            }
        }
    };

    public VerticalRecyclerViewFastScroller(Context context) {
        this(context, null);
    }

    public VerticalRecyclerViewFastScroller(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        this.handle = new View(context);
        this.handle.setBackgroundColor(Color.GRAY);
        addView(this.handle, new LayoutParams((int) (6 * density), (int) (48 * density)));
        setVisibility(INVISIBLE);
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setTimeout(long timeoutMillis) {
        this.timeout = timeoutMillis;
    }

    public RecyclerView.OnScrollListener getOnScrollListener() {
        return this.onScrollListener;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
        if (!inUse) {
            removeCallbacks(this.hideRunnable);
            setVisibility(INVISIBLE);
        }
    }

    void showForAWhile() {
        if (!this.inUse) {
            return;
        }
        setVisibility(VISIBLE);
        removeCallbacks(this.hideRunnable);
        postDelayed(this.hideRunnable, this.timeout);
    }

    /** Puts the handle at the list's scroll fraction. */
    void updateHandlePosition() {
        if (this.recyclerView == null) {
            return;
        }
        int range = this.recyclerView.computeVerticalScrollRange() - this.recyclerView.computeVerticalScrollExtent();
        float fraction = range <= 0 ? 0f : this.recyclerView.computeVerticalScrollOffset() / (float) range;
        this.handle.setY(fraction * Math.max(0, getHeight() - this.handle.getHeight()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!this.inUse || this.recyclerView == null || this.recyclerView.getAdapter() == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float fraction = Math.max(0f, Math.min(1f, event.getY() / Math.max(1, getHeight())));
                int count = this.recyclerView.getAdapter().getItemCount();
                if (count > 0) {
                    this.recyclerView.scrollToPosition(Math.min(count - 1, (int) (fraction * count)));
                }
                this.handle.setY(fraction * Math.max(0, getHeight() - this.handle.getHeight()));
                showForAWhile();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
