package lib.common.core.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupMenu;

import java.util.List;

/**
 * A small menu that drops down from an anchor view and reports the picked item.
 */
public class DropdownMenu {
    public final Context context;
    public final View anchor;
    public boolean dropDownMode;
    public List<Item> items;
    public ItemClickListener itemClickListener;

    /** One entry. */
    public static class Item {
        public final int id;
        public final String title;

        public Item(int id, String title) {
            this.id = id;
            this.title = title;
        }
    }

    /** Told which item was picked. */
    public interface ItemClickListener {
        void onItemClick(Item item);
    }

    public DropdownMenu(Context context, View anchor) {
        this.context = context;
        this.anchor = anchor;
    }

    public void show() {
        if (items == null || items.isEmpty()) {
            return;
        }
        PopupMenu menu = new PopupMenu(context, anchor, dropDownMode ? Gravity.END : Gravity.NO_GRAVITY);
        for (int i = 0; i < items.size(); i++) {
            menu.getMenu().add(0, i, i, items.get(i).title);
        }
        menu.setOnMenuItemClickListener(menuItem -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(items.get(menuItem.getItemId()));
            }
            return true;
        });
        menu.show();
    }
}
