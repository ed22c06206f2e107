package listadapter;

import com.welvelix.common.ui.thinklist.ThinkListItem;

import java.util.List;

import thinkitem.ThinkItemAdapter;

/** The adapter of a settings list of toggle rows. */
public class ListItemAdapter extends ThinkItemAdapter {

    public ListItemAdapter(List<? extends ThinkListItem> items) {
        super(items);
    }
}
