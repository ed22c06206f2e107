package adapters;

import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusIgnoreListMainActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

import contract.IgnoreListPresenter;

import ignore.IgnoreData;

/**
 * Rows of the antivirus ignore list: icon, label and a "remove" button. allItems is the whole
 * list, items the rows shown.
 */
public class IgnoreListAdapter extends RecyclerView.Adapter<IgnoreListAdapter.ItemViewHolder>
        implements ThinkRecyclerView.EmptyStateProvider {

    public final AntivirusIgnoreListMainActivity activity;
    public Listener listener;
    public List<IgnoreData> allItems;
    public List<IgnoreData> items;

    public IgnoreListAdapter(AntivirusIgnoreListMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Told when a row's remove button is pressed; by default the screen's presenter takes the app
     * off the ignore list.
     */
    public interface Listener {
        default void onRemoveClicked(AntivirusIgnoreListMainActivity activity, IgnoreData ignoreData) {
            IgnoreListPresenter presenter = activity.getPresenter();
            if (presenter != null) {
                presenter.removeIgnoredApp(ignoreData);
            }
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_game_boost_add_app, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        IgnoreData data = items.get(position);
        PackageManager pm = activity.getPackageManager();
        try {
            holder.logoView.setImageDrawable(pm.getApplicationIcon(data.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.logoView.setImageDrawable(null);
        }
        holder.labelView.setText(data.appName);
        holder.actionButton.setText(R.string.remove);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView logoView;
        public final TextView labelView;
        public final Button actionButton;

        public ItemViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            labelView = itemView.findViewById(R.id.tv_label);
            actionButton = itemView.findViewById(R.id.btn_add);
            actionButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            if (listener != null && position >= 0 && position < getItemCount()) {
                listener.onRemoveClicked(activity, items.get(position));
            }
        }
    }
}
