/*
 * Adds an edit mode with per-item and bulk selection to a RecyclerView adapter. Subclasses make
 * the actual check changes in doToggleCheck, doSelectAll and doUnSelectAll and return whether
 * anything changed. The final wrappers ignore calls outside edit mode and, on a change, refresh
 * the list and notify the SelectChangedListener. Toggles refresh one item with a private payload
 * that bind code can detect through isToggleCheckPayload.
 */
package com.alsato.security.common.ui.adapter;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class EditableAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private boolean mIsInEditMode = false;
    private SelectChangedListener mSelectChangedListener;

    public final void setSelectChangedListener(SelectChangedListener listener) {
        mSelectChangedListener = listener;
    }

    public final void setIsInEditMode(boolean editMode) {
        // Notifies the listener only on an actual change; setInEditMode sets the flag with no
        // notification.
        if(mIsInEditMode == editMode) return;

        mIsInEditMode = editMode;
        notifySelectChanged();
    }

    public void setInEditMode(boolean inEditMode){
        this.mIsInEditMode = inEditMode;
    }

    public final boolean isInEditMode() {
        return mIsInEditMode;
    }

    public final void toggleCheck(int position) {
        if (!mIsInEditMode) {
            return;
        }

        boolean isChecked = doToggleCheck(position);
        if (isChecked) {
            // RecyclerView hands this payload to the payload-aware bind, where
            // isToggleCheckPayload detects it for a partial rebind.
            notifyItemChanged(position, TOGGLE_CHECK_PAYLOAD);
            notifySelectChanged();
        }
    }

    public final void selectAll() {
        if (!mIsInEditMode) {
            return;
        }

        boolean isChecked = doSelectAll();
        if (isChecked) {
            // Bulk changes rebind every item, since any row may have changed.
            notifyDataSetChanged();
            notifySelectChanged();
        }
    }

    public final void unSelectAll() {
        if (!mIsInEditMode) {
            return;
        }

        boolean isChecked = doUnSelectAll();
        if (isChecked) {
            notifyDataSetChanged();
            notifySelectChanged();
        }
    }

    /**
     * A plain Object compares by identity, so contains matches only this exact instance.
     */
    private static final Object TOGGLE_CHECK_PAYLOAD = new Object();

    public static boolean isToggleCheckPayload(@NonNull List<Object> payloads) {
        return payloads.contains(TOGGLE_CHECK_PAYLOAD);
    }

    public abstract boolean isAllSelected();

    public abstract boolean doToggleCheck(int position);

    public abstract boolean doSelectAll();

    public abstract boolean doUnSelectAll();

    public final void notifySelectChanged() {
        // A null listener is allowed; notifications are then dropped.
        if (mSelectChangedListener != null) {
            mSelectChangedListener.onSelectChanged(this);
        }
    }

    public interface SelectChangedListener {
        void onSelectChanged(EditableAdapter adapter);
    }
}
