package lib.helper.support.core;

import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;

import java.util.List;

import thinkitem.ThinkItemAdapter;

/**
 * Shortcut for filling a ThinkList with rows.
 */
public class ThinkListHelper {

    public static ThinkItemAdapter setupThinkList(List<? extends ThinkListItem> items, ThinkList thinkList) {
        ThinkItemAdapter adapter = new ThinkItemAdapter(items);
        thinkList.setAdapter(adapter);
        return adapter;
    }
}
