/*
 * Selectable grid of game apps in which tapping a row toggles it in a set of chosen apps and swaps
 * its check icon. A click goes through the inherited toggleItem, which acts only while
 * selectionMode is on. toggleItem calls isSelectable here to flip set membership, then redraws the
 * row and notifies the selection listener. Selection is kept by GameApp equality, not position,
 * and row ids come from each app's hashCode.
 */
package zalmenia;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import util.StringUtils;
import com.alsato.security.antivirus.R;
import com.alsato.security.selmemex.model.GameApp;

import java.util.HashSet;
import java.util.List;

import selection.SelectableAdapter;

public final class SelectableAppAdapter extends SelectableAdapter implements touch.ItemTouchCallback.ItemTouchListener {

    public final Activity activity;
    public List<GameApp> apps;
    /**
     * Chosen apps, compared with GameApp equals and hashCode, so a selection follows the app when
     * the list is reordered or replaced with equal objects.
     */
    public final HashSet<GameApp> selectedApps;
    public AppSelectionListener listener;

    public SelectableAppAdapter(Activity activity) {
        this.activity = activity;
        this.selectedApps = new HashSet<>();
        this.setHasStableIds(true);

    }

    @Override
    public final void onItemTouched(int i) {
    }

    @Override
    public final int getItemCount() {
        List<GameApp> apps = this.apps;
        return apps == null ? 0 : apps.size();
    }

    @Override
    public final long getItemId(int i) {
        return this.apps.get(i).hashCode();
    }

    @Override
    public final boolean isSelectable(int position) {
        // In range, this flips selection: it adds or removes apps.get(position) and returns true,
        // so two calls for position 2 leave the set as before. Out-of-range positions such as -1
        // return false, so toggleItem skips the redraw.
        if (position >= 0 && position < getItemCount()) {
            GameApp app = apps.get(position);
            if (selectedApps.contains(app)) {
                selectedApps.remove(app);
            } else {
                selectedApps.add(app);
            }

            return true;
        }
        return false;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        SelectableAppViewHolder applicationViewHolder = (SelectableAppViewHolder) holder;
        GameApp app = this.apps.get(position);

        Activity activity = this.activity;
        com.bumptech.glide.c_2.c(activity).e(activity).n(app).loadInto(applicationViewHolder.icon);

        // The default payload bind triggered by toggleItem ends up in this method, so a toggle
        // rebinds the row and swaps this icon.
        if (selectedApps.contains(app)) {
            applicationViewHolder.check.setImageResource(R.drawable.ic_vector_check_primary);
        } else {
            applicationViewHolder.check.setImageResource(R.drawable.ic_vector_gray_check);
        }

        applicationViewHolder.name.setText(app.getLabel(activity));
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = StringUtils.inflate(parent, R.layout.grid_item_applock_app, parent, false);
        return new SelectableAppViewHolder(view);
    }

    public interface AppSelectionListener {

    }

    public static final int initialPosition = 0;

    public final class SelectableAppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView icon;
        public final ImageView check;
        public final TextView name;

        public SelectableAppViewHolder( View view) {
            super(view);
            icon = view.findViewById(R.id.iv_icon);
            check = view.findViewById(R.id.iv_check);
            name = view.findViewById(R.id.tv_name);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int pos = getAdapterPosition();
            int initialPosition = SelectableAppAdapter.initialPosition;
            if (pos >= 0) {
                // Ignores stale positions and does nothing unless an AppSelectionListener is set,
                // even though toggleItem reports to the separate SelectionListener.
                if (pos >= SelectableAppAdapter.this.getItemCount() || SelectableAppAdapter.this.listener == null) {
                    return;
                }

                GameApp app = SelectableAppAdapter.this.apps.get(pos);

                SelectableAppAdapter.this.toggleItem(pos);
            }
        }
    }
}
