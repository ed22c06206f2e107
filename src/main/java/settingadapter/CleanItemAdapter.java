package settingadapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import appconfig.NotificationCleanConfig;
import notificationcontract.INotificationCleanSettingPresenter;

/**
 * Apps of the notification cleaner's settings, each with a switch "clean its notifications";
 * filterable by app name (filter and searchFilter are the same filter). While the cleaner is off
 * (enabled false) the switches are inactive.
 */
public class CleanItemAdapter extends RecyclerView.Adapter<CleanItemAdapter.ItemViewHolder> {
    public final Activity activity;
    public List<NotificationCleanConfig> sourceList = new ArrayList<>();
    public List<NotificationCleanConfig> filteredList = new ArrayList<>();
    public boolean enabled = true;
    public Listener listener;

    /** Told when an app's switch changes; the default saves it through the settings presenter. */
    public interface Listener {
        default void onCleanChanged(CleanItemAdapter adapter, NotificationCleanConfig config, boolean clean) {
            if (adapter.activity instanceof TelsaRaSettingActivity) {
                ((INotificationCleanSettingPresenter) ((TelsaRaSettingActivity) adapter.activity).getPresenter())
                        .setCleanEnabled(config, clean);
            }
        }
    }

    public final Filter filter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<NotificationCleanConfig> result = new ArrayList<>();
            String text = constraint == null ? "" : constraint.toString().trim().toLowerCase(Locale.getDefault());
            List<NotificationCleanConfig> source = sourceList == null ? new ArrayList<>() : sourceList;
            for (NotificationCleanConfig config : source) {
                if (text.isEmpty() || config.appName.toLowerCase(Locale.getDefault()).contains(text)) {
                    result.add(config);
                }
            }
            FilterResults results = new FilterResults();
            results.values = result;
            results.count = result.size();
            return results;
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredList = (List<NotificationCleanConfig>) results.values;
            notifyDataSetChanged();
        }
    };
    public final Filter searchFilter = filter;

    public CleanItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return filteredList == null ? 0 : filteredList.size();
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_notification_clean_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        NotificationCleanConfig config = filteredList.get(position);
        holder.nameView.setText(config.appName);
        try {
            holder.iconView.setImageDrawable(activity.getPackageManager().getApplicationIcon(config.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(null);
        }
        holder.switchView.setOnCheckedChangeListener(null);
        holder.switchView.setChecked(config.isClean());
        holder.switchView.setEnabled(enabled);
        holder.switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (listener != null) {
                listener.onCleanChanged(this, config, isChecked);
            }
        });
        holder.itemView.setOnClickListener(v -> {
            if (enabled) {
                holder.switchView.toggle();
            }
        });
    }

    /** One app row. */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final SwitchCompat switchView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            switchView = itemView.findViewById(R.id.sw_clean);
        }
    }
}
