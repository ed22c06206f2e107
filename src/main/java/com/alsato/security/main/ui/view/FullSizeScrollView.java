package com.alsato.security.main.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** The home screen's scroll view; it tells its {@link ScrollListener} about every scroll. */
public class FullSizeScrollView extends ScrollView {

    /** Told about scroll position changes. */
    public interface ScrollListener {
        default void onScrollChanged(FullSizeScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        }
    }

    public ScrollListener scrollListener;

    public FullSizeScrollView(Context context) {
        this(context, null);
    }

    public FullSizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
    }

    public void setOnScrollChangeListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        ScrollListener listener = scrollListener;
        if (listener != null) {
            listener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }
}
