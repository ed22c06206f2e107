package com.alsato.security.common.ui.adapter;

/**
 * Listeners an adapter tells about changes of its data (including its selection).
 */
public final class DataChangeListeners {
    private DataChangeListeners() {
    }

    public interface OnDataChangedListener {
        void onDataChanged();
    }
}
