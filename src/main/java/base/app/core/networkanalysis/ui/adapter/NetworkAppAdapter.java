package base.app.core.networkanalysis.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import base.app.core.common.ui.adapter.BaseAppAdapter;
import base.app.core.networkanalysis.model.NetworkApp;
import textutil.SizeFormatter;

/**
 * Rows of the apps using the network: icon, name, traffic and a check box to pick the apps to
 * stop.
 */
public class NetworkAppAdapter extends BaseAppAdapter<NetworkApp, NetworkAppAdapter.AppViewHolder> {
    public final Activity activity;
    public boolean fromCache;

    public NetworkAppAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AppViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_network_app, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        NetworkApp app = apps.get(position);
        holder.nameView.setText(app.appName);
        holder.trafficView.setText(SizeFormatter.format(app.getTotalBytes()));
        try {
            holder.iconView.setImageDrawable(activity.getPackageManager().getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.iconView.setImageDrawable(null);
        }
        holder.checkBox.setVisibility(selectable ? View.VISIBLE : View.GONE);
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedApps.contains(app));
        holder.itemView.setOnClickListener(v -> {
            if (selectable) {
                toggleSelected(app);
                holder.checkBox.setChecked(selectedApps.contains(app));
            }
        });
    }

    /** One app row. */
    public static final class AppViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;
        public final TextView trafficView;
        public final CheckBox checkBox;

        public AppViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
            trafficView = itemView.findViewById(R.id.tv_traffic);
            checkBox = itemView.findViewById(R.id.cb_select);
            checkBox.setClickable(false);
        }
    }
}
