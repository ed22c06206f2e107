package applock.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.util.HashSet;
import java.util.List;

import imageloader.ImageLoader;
import model.AppEntry;
import selection.SelectableAdapter;
import util.ViewUtils;

/**
 * Selectable grid of apps. Selected apps are held in selectedApps by entry, and row ids come from
 * each entry's hashCode.
 */
public final class AppGridAdapter extends SelectableAdapter<RecyclerView.ViewHolder>
{
    public static final int TAG_INDEX = 0;
    public List<AppEntry> apps;
    public final Activity activity;
    public final HashSet selectedApps;
    public AppGridListener listener;

    public AppGridAdapter(Activity activity) {
        this.activity = activity;
        selectedApps = new HashSet<>();
        // Stable ids let RecyclerView match rows across changes. Two entries with equal hashCodes
        // would get the same id.
        setHasStableIds(true);
    }

    /**
     * Clicks at negative positions, at positions past the end, or with no listener set do nothing.
     * Otherwise the toggle goes through SelectableAdapter.
     */
    private void onAppClicked(int i) {
        if (i < 0) {
            getClass();
        } else if (i < getItemCount() && listener != null) {
            AppEntry appEntry = apps.get(i);
            toggleItem(i);
        }
    }

    @Override
    public final boolean isSelectable(int i) {
        if (i < 0 || i >= getItemCount()) {
            return false;
        }
        AppEntry appEntry = apps.get(i);
        if (selectedApps.contains(appEntry)) {
            selectedApps.remove(appEntry);
        } else {
            selectedApps.add(appEntry);
        }
        return true;
    }

    @Override
    public final int getItemCount() {
        List<AppEntry> list = apps;
        return list == null ? 0 : list.size();
    }

    @Override
    public final long getItemId(int i) {
        return apps.get(i).hashCode();
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        AppGridHolder appGridHolder = (AppGridHolder) viewHolder;
        AppEntry appEntry = apps.get(i);
        ImageLoader.with(activity).load(appEntry).into(appGridHolder.icon);
        // Both icons are set because holders are recycled.
        if (selectedApps.contains(appEntry)) {
            appGridHolder.check.setImageResource(R.drawable.ic_vector_check_primary);
        } else {
            appGridHolder.check.setImageResource(R.drawable.ic_vector_gray_check);
        }
        appEntry.loadLabel(activity);
        appGridHolder.name.setText(appEntry.label);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i, @NonNull List<Object> list) {
        // A selection payload updates only the check icon, skipping the icon load and label. Any
        // other payload falls through to a full bind.
        if (list.contains(SelectableAdapter.selectionPayload)) {
            AppGridHolder appGridHolder = (AppGridHolder) viewHolder;
            AppEntry appEntry = apps.get(i);
            if (selectedApps.contains(appEntry)) {
                appGridHolder.check.setImageResource(R.drawable.ic_vector_check_primary);
            } else {
                appGridHolder.check.setImageResource(R.drawable.ic_vector_gray_check);
            }
            return;
        }
        onBindViewHolder(viewHolder, i);
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new AppGridHolder(ViewUtils.inflate(viewGroup, R.layout.grid_item_applock_app, viewGroup, false));
    }

    public final class AppGridHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final ImageView check;
        public final TextView name;

        public AppGridHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.iv_icon);
            check = (ImageView) view.findViewById(R.id.iv_check);
            name = (TextView) view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            int tagIndex = AppGridAdapter.TAG_INDEX;
            AppGridAdapter adapter = AppGridAdapter.this;
            adapter.onAppClicked(adapterPosition);
        }
    }

    public interface AppGridListener
    {
    }
}
