package listitem;

import android.content.Context;

/** A read-only list row: a title and its value. */
public class SimpleThinkItem extends ValueThinkItem {

    public SimpleThinkItem(Context context, CharSequence title, CharSequence value) {
        super(context, 0, title);
        setValue(value);
    }
}
