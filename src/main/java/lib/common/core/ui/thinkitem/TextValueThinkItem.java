package lib.common.core.ui.thinkitem;

import android.content.Context;

import listitem.ValueThinkItem;

/**
 * A ThinkList row with a title and a value on its right (e.g. a setting and its current value).
 */
public class TextValueThinkItem extends ValueThinkItem {
    public TextValueThinkItem(Context context, int thinkItemId, CharSequence title, CharSequence value) {
        super(context, thinkItemId, title);
        setValue(value);
    }
}
