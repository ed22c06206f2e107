/*
 * Click handler for the list's select-all check box. It either empties the adapter's selectedItems
 * map or fills it with every row of the adapter's cursor, working on that map in place. It then
 * refreshes the list, passes the same map to the adapter's listener if one is set, and finally
 * writes the new state back to the box.
 */
package app.applock.listener;

import android.view.View;

import applock.ui.adapter.BreakInAlertListAdapter;
import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListSelectionListener;
import data.AppCursor;

import java.util.HashMap;

public final class BreakInAlertListCheckAllClickListener implements View.OnClickListener {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListCheckAllClickListener(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Only states 1 and 2 change anything; any other value is written back unchanged at the
        // end.
        int checkState = activity.selectAllCheckBox.getCheckState();
        if (checkState == 1) {
            BreakInAlertListAdapter adapter = activity.adapter;
            HashMap selectedItems = adapter.selectedItems;
            selectedItems.clear();
            adapter.notifyDataSetChanged();
            BreakInAlertListAdapter.Listener listener = adapter.listener;
            if (listener != null)
                ((BreakInAlertListSelectionListener) listener).onSelectionChanged(selectedItems);
            checkState = 2;
        } else if (checkState == 2) {
            BreakInAlertListAdapter adapter = activity.adapter;
            HashMap selectedItems = adapter.selectedItems;
            // Walks every row from the first one, and an empty cursor leaves the map empty. The
            // key is the cursor's row key and the value is the string in appCursor.columnIndex, so
            // a repeated key simply overwrites.
            if (adapter.cursor.moveToFirst()) {
                do {
                    Long key = adapter.cursor.getKey();
                    AppCursor appCursor = adapter.cursor;
                    String value = appCursor.cursor.getString(appCursor.columnIndex);
                    selectedItems.put(key, value);
                } while (adapter.cursor.moveToNext());
            }

            adapter.notifyDataSetChanged();
            BreakInAlertListAdapter.Listener listener = adapter.listener;
            if (listener != null)
                ((BreakInAlertListSelectionListener) listener).onSelectionChanged(selectedItems);
            // After all rows are selected the box moves to state 1, so the next click clears them
            // again.
            checkState = 1;
        }

        activity.selectAllCheckBox.setCheckState(checkState);
    }
}
