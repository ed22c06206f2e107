package shared.toolkit.base.ui;

import android.app.Activity;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down menu shown under an anchor view: its items (id and title) and a listener told which
 * item was chosen. Nothing shows while it is disabled or has no items.
 */
public class DropDownMenu {
    /** One menu entry. */
    public static class MenuItem {
        public final int id;
        public final CharSequence title;

        public MenuItem(int id, CharSequence title) {
            this.id = id;
            this.title = title;
        }
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(MenuItem item);
    }

    public final Activity activity;
    public final View anchor;
    public boolean enabled = true;
    public List<MenuItem> items = new ArrayList<>();
    public OnMenuItemClickListener itemClickListener;
    public PopupMenu popupMenu;

    public DropDownMenu(Activity activity, View anchor) {
        this.activity = activity;
        this.anchor = anchor;
    }

    public void show() {
        if (!enabled || items == null || items.isEmpty() || activity.isFinishing()) {
            return;
        }
        dismiss();
        popupMenu = new PopupMenu(activity, anchor);
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = items.get(i);
            popupMenu.getMenu().add(Menu.NONE, item.id, i, item.title);
        }
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(android.view.MenuItem menuItem) {
                for (MenuItem item : items) {
                    if (item.id == menuItem.getItemId()) {
                        if (itemClickListener != null) {
                            itemClickListener.onMenuItemClick(item);
                        }
                        return true;
                    }
                }
                return false;
            }
        });
        popupMenu.show();
    }

    public void dismiss() {
        if (popupMenu != null) {
            popupMenu.dismiss();
            popupMenu = null;
        }
    }
}
