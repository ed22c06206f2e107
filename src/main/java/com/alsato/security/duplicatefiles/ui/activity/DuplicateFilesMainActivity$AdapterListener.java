package com.alsato.security.duplicatefiles.ui.activity;

import app.duplicates.DuplicateFilesAdapter;

/**
 * The duplicate files screen's listener on its adapter (compiled-name form of the activity's
 * inner class): the adapter reaches the screen through this$0 to update the delete button and
 * to show a file's details.
 */
public final class DuplicateFilesMainActivity$AdapterListener implements DuplicateFilesAdapter.SelectionListener {
    public final DuplicateFilesMainActivity this$0;

    public DuplicateFilesMainActivity$AdapterListener(DuplicateFilesMainActivity activity) {
        this.this$0 = activity;
    }
}
