package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A switch row (see ToggleThinkItem), built as (title, context, isOn, id).
 */
public class ToggleItem extends ToggleThinkItem {
    public ToggleItem(CharSequence title, Context context, boolean isOn, int thinkItemId) {
        super(context, thinkItemId, title, isOn);
    }
}
