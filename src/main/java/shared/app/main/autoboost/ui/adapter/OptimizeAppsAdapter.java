package shared.app.main.autoboost.ui.adapter;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.phoneboost.model.RunningApp;

import java.util.List;

/**
 * The icons of the apps a boost would stop, in a row (the boost suggestion dialog).
 */
public class OptimizeAppsAdapter extends RecyclerView.Adapter<OptimizeAppsAdapter.IconViewHolder> {
    public final Activity activity;
    public List<RunningApp> apps;

    public static class IconViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public IconViewHolder(ImageView icon) {
            super(icon);
            this.icon = icon;
        }
    }

    public OptimizeAppsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        ImageView icon = new ImageView(parent.getContext());
        int size = (int) (40 * density);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        int margin = (int) (4 * density);
        params.setMargins(margin, margin, margin, margin);
        icon.setLayoutParams(params);
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new IconViewHolder(icon);
    }

    @Override
    public void onBindViewHolder(@NonNull IconViewHolder holder, int position) {
        RunningApp app = apps.get(position);
        PackageManager pm = activity.getPackageManager();
        try {
            holder.icon.setImageDrawable(pm.getApplicationIcon(app.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(pm.getDefaultActivityIcon());
        }
        holder.icon.setContentDescription(app.appName);
    }
}
