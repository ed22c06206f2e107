/*
 * Applies a choice from the duplicate-selection dialog to every group in the host activity's
 * adapter, then refreshes the list and shows a long toast. The clicked index picks the rule. Index
 * 0 uses the adapter's own except-first selection, 1 selects all but the last file of each group,
 * and 2 adds every file. Any other index clears all selections and zeroes the adapter's counters.
 * The toast text is read from labelIds at the clicked index, so that array needs an entry for
 * every index the dialog can report.
 */
package app.duplicatefiles;

import android.content.DialogInterface;
import android.widget.Toast;

import com.alsato.security.elvifen.model.FileInfo;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;

import model.DuplicateGroup;

import app.duplicates.DuplicateFilesAdapter;

import java.util.HashSet;
import java.util.List;

public final class DuplicateFilesClickListener implements DialogInterface.OnClickListener {

    public final DuplicateFilesMainActivity.SelectDuplicatesDialogFragment group;
    public final int[] labelIds;

    public DuplicateFilesClickListener(DuplicateFilesMainActivity.SelectDuplicatesDialogFragment group, int[] labelIds) {
        this.group = group;
        this.labelIds = labelIds;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i =0;
        // getActivity returns null once the fragment is detached, and then the click is ignored,
        // toast included.
        DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) group.getActivity();
        if (activity != null) {
            if (which == 0) {
                activity.adapter.selectDuplicatesExceptFirst();
            } else if (which == 1) {
                DuplicateFilesAdapter adapter = activity.adapter;

                // select every file of each group except the last one
                for (i = 0; i < adapter.getGroupCount(); i++) {
                    DuplicateGroup group = adapter.getGroup(i);
                    HashSet<FileInfo> selected = group.selectedFiles;
                    // Clearing first drops earlier picks, including a previously selected last
                    // file.
                    selected.clear();

                    List<FileInfo> files = group.files;
                    // Starting at size minus 2 skips the last file: a group of 3 adds indices 1
                    // and 0, while a group of 1 adds nothing because j starts at -1.
                    for (int j = files.size() - 2; j >= 0; j--) {
                        FileInfo file = files.get(j);
                        selected.add(file);
                    }
                }

                adapter.updateSelectionStats();
            } else if (which == 2) {
                DuplicateFilesAdapter adapter = activity.adapter;

                for (i = 0; i < adapter.getGroupCount(); i++) {
                    DuplicateGroup group = adapter.getGroup(i);
                    HashSet<FileInfo> selected = group.selectedFiles;
                    // Nothing is cleared here, but the set ignores files already selected.
                    selected.addAll(group.files);
                }

                adapter.updateSelectionStats();
            } else {
                DuplicateFilesAdapter adapter = activity.adapter;

                for (i = 0; i < adapter.getGroupCount(); i++) {
                    DuplicateGroup item = adapter.getGroup(i);
                    item.selectedFiles.clear();
                }

                // The counters are zeroed directly instead of recomputed, since every set is now
                // empty.
                adapter.selectedCount = 0;
                adapter.selectedSize = 0L;
                adapter.updateDeleteButton();
            }

            activity.adapter.notifyDataSetChanged();
            // A which value beyond labelIds' length throws here, after the selection has already
            // changed.
            Toast.makeText(activity, group.getString(labelIds[which]), Toast.LENGTH_LONG).show();
        }
    }
}
