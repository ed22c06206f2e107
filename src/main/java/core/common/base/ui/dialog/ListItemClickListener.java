package core.common.base.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Row click of a plain list built by ThinkDialogFragment.DialogBuilder: the builder's
 * listItemListener hears the position, then the dialog closes.
 */
public class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final ThinkDialogFragment.DialogBuilder builder;
    public final Dialog dialog;

    public ListItemClickListener(ThinkDialogFragment.DialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.builder.listItemListener != null) {
            this.builder.listItemListener.onClick(this.dialog, position);
        }
        this.dialog.dismiss();
    }
}
