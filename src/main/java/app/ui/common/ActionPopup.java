/*
 * Shows a list of Items anchored to a view, either as a platform PopupMenu or as a custom
 * PopupWindow built from layout rows, as chosen by useMenu. Callers set items, and optionally
 * callback, before show(); with null items show does nothing. Both branches report clicks and
 * dismissal to Callback2 through the listener classes in this package. onBeforeItem fires only in
 * the window branch, once per row before that row is built.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import base.BaseMvpActivity;
import selection.PopupItemClickListener;

import java.util.List;

public final class ActionPopup {
    public final Context context;
    public final View anchor;
    /**
     * true selects the PopupMenu branch; false builds the custom window.
     */
    public boolean useMenu = true;

    public ActionPopup(BaseMvpActivity activity, View anchor) {
        this.context = activity;
        this.anchor = anchor;
    }

    public List<ActionPopup.Item> items;
    public ActionPopup.Callback2 callback;

    /**
     * Menu id and title. The PopupMenu branch builds a new Item from the clicked MenuItem instead
     * of passing back the one in items.
     */
    public static final class Item {
        public int itemId;
        public String title;

        public Item() {
        }

        public Item(int itemId, String title) {
            this.itemId = itemId;
            this.title = title;
        }
    }

    public interface Callback2 {

        void onBeforeItem();

        void onItemClick(Item item);

        void onDismiss();
    }

    public PopupWindow popupWindow;

    public PopupMenu menu;

    public final void show() {
		   		if (items == null) {
			   		return;
		   		}
		   			   
		   		if (useMenu) {			   
			   		// Gravity.END aligns the menu with the anchor's end edge. Each item's list
			   		// index becomes its order, so the menu keeps the list order.
			   		this.menu = new PopupMenu(context, anchor, Gravity.END);
			   		int size = items.size();
			   		for (int i = 0; i < size; ++i) {
				   		Item item = items.get(i);
				   		menu.getMenu().add(0, item.itemId, i, item.title);
			   		}
			   		menu.setOnMenuItemClickListener(new PopupMenuItemClickListener(this));
			   		menu.show();
			   		menu.setOnDismissListener(new PopupMenuDismissListener(this));
				   			   
		   		} else {
			   		FrameLayout root = (FrameLayout)View.inflate(this.context, R.layout.th_popup_actionbar, null);
				   			   
			   		LinearLayout popupViewContainer = (LinearLayout)root.findViewById(R.id.popup_view_container);
			   		// Clears any rows already in the container before the items are added.
			   		popupViewContainer.removeAllViewsInLayout();
			   				   
			   		LayoutInflater inflater = LayoutInflater.from(context);
			   				   
			   		int size = items.size();
			   		for (int i = 0; i < size; ++i) {
				   		Item item = items.get(i);

				   		if (callback != null) {
				   			callback.onBeforeItem();
				   		}
				   				   
				   		LinearLayout l = (LinearLayout)inflater.inflate(R.layout.th_popup_action_menu_item, popupViewContainer, false);
				   		ImageView imgView = (ImageView)l.findViewById(R.id.iv_menu_item_icon);
				   		item.getClass();
						imgView.setVisibility(View.GONE);

				   		TextView tvName = (TextView)l.findViewById(R.id.tv_menu_item_name);
				   		tvName.setText(item.title);

				   		l.setOnClickListener(new PopupItemClickListener(2, this, item));

				   		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
				   		popupViewContainer.addView(l, params);
			   		}
			   				   
			   		// Measuring with unspecified constraints gives the content's natural width,
			   		// which fixes the window width; the height wraps the content.
			   		root.measure(0, 0);
			   		int w = root.getMeasuredWidth();
			   		this.popupWindow = new PopupWindow(root, w, ViewGroup.LayoutParams.WRAP_CONTENT);
			   		popupWindow.setBackgroundDrawable(new BitmapDrawable());
			   				   
			   		// A single row, or an empty list, gets its own animation style.
			   		if (size <= 1) {
				   		popupWindow.setAnimationStyle(R.style.th_title_bar_menu_popup_animation_single);
			   		} else {
				   		popupWindow.setAnimationStyle(R.style.th_title_bar_menu_popup_animation);
			   		}

					// A negative y offset equal to the anchor height moves the window up, so its
					// top lines up with the anchor's top. For example, a 48 px anchor gives an
					// offset of -48.
					int anchorH = -this.anchor.getHeight();
			   		popupWindow.showAsDropDown(this.anchor, 0, anchorH, Gravity.BOTTOM | Gravity.END);
			   		// These flags are set after showing, so update() applies them to the visible
			   		// window. An outside touch then dismisses it, which reaches
			   		// PopupDismissListener.
			   		popupWindow.setFocusable(true);
			   		popupWindow.setTouchable(true);
			   		popupWindow.setOutsideTouchable(true);
			   		popupWindow.update();
			   		popupWindow.setOnDismissListener(new PopupDismissListener(this));
		   		}
	   }
}
