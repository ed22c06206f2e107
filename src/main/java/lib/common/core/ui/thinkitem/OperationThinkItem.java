package lib.common.core.ui.thinkitem;

import android.content.Context;

import listitem.ValueThinkItem;

/**
 * A settings-list row that runs an operation when clicked (a titled row with no value).
 */
public class OperationThinkItem extends ValueThinkItem {
    public OperationThinkItem(Context context, int id, String title) {
        super(context, id, title);
    }
}
