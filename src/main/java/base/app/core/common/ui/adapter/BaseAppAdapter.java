package base.app.core.common.ui.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Adapter of an app list whose rows may be selected; tells its listener when the selection
 * changes.
 */
public abstract class BaseAppAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public List<T> apps = new ArrayList<>();
    public final Set<T> selectedApps = new HashSet<>();
    public boolean selectable;
    public OnSelectChangedListener selectChangedListener;

    /** Told when the selected apps change. */
    public interface OnSelectChangedListener {
        void onSelectChanged(BaseAppAdapter baseAppAdapter);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setApps(List<T> apps) {
        this.apps = apps == null ? new ArrayList<>() : new ArrayList<>(apps);
        selectedApps.retainAll(this.apps);
    }

    public void toggleSelected(T app) {
        if (!selectedApps.remove(app)) {
            selectedApps.add(app);
        }
        notifySelectChanged();
    }

    public void notifySelectChanged() {
        if (selectChangedListener != null) {
            selectChangedListener.onSelectChanged(this);
        }
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }
}
