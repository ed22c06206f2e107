package core.common.base.ui.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.AdapterView;

import com.welvelix.common.ui.dialog.ThinkDialogFragment;

/**
 * Row click of a single-choice list built by ThinkDialogFragment.DialogBuilder: the row becomes
 * the only checked one and the builder's singleChoiceListener hears the position. The dialog
 * stays open.
 */
public class ChoiceItemClickListener implements AdapterView.OnItemClickListener {
    public final ThinkDialogFragment.DialogBuilder builder;
    public final Dialog dialog;

    public ChoiceItemClickListener(ThinkDialogFragment.DialogBuilder builder, Dialog dialog) {
        this.builder = builder;
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.builder.listAdapter != null) {
            this.builder.listAdapter.selectItem(position);
            this.builder.listAdapter.notifyDataSetChanged();
        }
        if (this.builder.singleChoiceListener != null) {
            this.builder.singleChoiceListener.onClick(this.dialog, position);
        }
    }
}
