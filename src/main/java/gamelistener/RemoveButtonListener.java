package gamelistener;

import android.widget.Button;

import com.alsato.security.selmemex.ui.activity.RemoveGameActivity;

import selection.SelectableAdapter;

/** Keeps the remove button enabled only while at least one game is selected. */
public class RemoveButtonListener implements SelectableAdapter.SelectionListener {
    public final RemoveGameActivity activity;
    public final Button button;

    public RemoveButtonListener(RemoveGameActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public void onSelectionChanged() {
        button.setEnabled(!activity.adapter.selectedApps.isEmpty());
    }
}
