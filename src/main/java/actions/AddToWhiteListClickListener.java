package actions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import model.WifiItem;

/**
 * "Add" button of a row in the add-to-white-list sheet: puts the row's network in the white list.
 */
public final class AddToWhiteListClickListener implements View.OnClickListener {
    public final RecyclerView.ViewHolder holder;
    public final WifiItem item;

    public AddToWhiteListClickListener(RecyclerView.ViewHolder holder, WifiItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Context context = holder.itemView.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof WifiSecurityWhiteListActivity) {
            ((WifiSecurityWhiteListActivity) context).getPresenter().addWhiteListItem(item);
        }
    }
}
