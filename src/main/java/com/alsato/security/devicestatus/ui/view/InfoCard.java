package com.alsato.security.devicestatus.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A device status card: an icon and title, rows of "title: value", and an optional action button
 * (hidden until used). Rows added with an id of 0 or more can have their value changed later.
 */
public class InfoCard extends LinearLayout {
    public final ImageView iconImageView;
    public final TextView titleTextView;
    public final Button actionButton;
    private final LinearLayout itemsLayout;
    private final SparseArray<TextView> valueViews = new SparseArray<>();

    public InfoCard(Context context) {
        this(context, null);
    }

    public InfoCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float d = getResources().getDisplayMetrics().density;
        int pad = (int) (16 * d);
        setPadding(pad, pad, pad, pad);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconImageView = new ImageView(context);
        header.addView(iconImageView, new LayoutParams((int) (24 * d), (int) (24 * d)));
        titleTextView = new TextView(context);
        titleTextView.setTypeface(Typeface.DEFAULT_BOLD);
        titleTextView.setPadding((int) (8 * d), 0, 0, 0);
        header.addView(titleTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        actionButton = new Button(context);
        actionButton.setVisibility(View.GONE);
        header.addView(actionButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        itemsLayout.setPadding(0, (int) (8 * d), 0, 0);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Adds a row; id -1 marks a row whose value never changes. */
    public void addInfoItem(int id, String title, String value) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        TextView valueView = new TextView(getContext());
        valueView.setGravity(Gravity.END);
        valueView.setText(value);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        row.addView(valueView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        itemsLayout.addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (id >= 0) {
            valueViews.put(id, valueView);
        }
    }

    /** Changes the value of the row added with id; unknown ids are ignored. */
    public void updateInfoItem(int id, String value) {
        TextView view = valueViews.get(id);
        if (view != null) {
            view.setText(value);
        }
    }
}
