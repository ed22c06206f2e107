package com.welvelix.common.ui.thinklist;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import listitem.ThinkItem;

/**
 * A plain text row of a ThinkList (title, optional comment) that opens something when clicked.
 * In a single-choice list (ThinkListAdapter with a selected index) the chosen row shows a check
 * mark on its right.
 */
public class TextThinkItem extends ThinkItem {
    public ImageView checkImageView;
    public boolean checked;

    public TextThinkItem(Context context, int thinkItemId, CharSequence title) {
        super(context, thinkItemId, title);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked && this.checkImageView == null) {
            this.checkImageView = new ImageView(getContext());
            this.checkImageView.setImageResource(android.R.drawable.checkbox_on_background);
            this.rightContainer.addView(this.checkImageView, new LinearLayout.LayoutParams(dp(24), dp(24)));
        }
        if (this.checkImageView != null) {
            this.checkImageView.setVisibility(checked ? VISIBLE : GONE);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }
}
