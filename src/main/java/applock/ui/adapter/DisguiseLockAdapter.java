package applock.ui.adapter;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

import app.applock.listener.DisguiseLockCallbackListener;

import lockcontract.DisguiseLockPresenterInterface;

import lockmodel.AppLockInfo;

import util.DataFormatter;

/**
 * The locked apps on the disguise lock screen, each with a switch for its disguise lock; a tap
 * asks the screen's presenter to disguise or undisguise the app.
 */
public class DisguiseLockAdapter extends RecyclerView.Adapter<DisguiseLockAdapter.Holder> implements ThinkRecyclerView.EmptyStateProvider {
    public List<AppLockInfo> apps;
    public Callback listener;

    /** Receives the row taps; DisguiseLockCallbackListener forwards them to its screen's presenter. */
    public interface Callback {
    }

    @Override
    public int getItemCount() {
        return apps == null ? 0 : apps.size();
    }

    @Override
    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        final AppLockInfo info = apps.get(position);
        Context context = holder.itemView.getContext();
        PackageManager pm = context.getPackageManager();
        if (info.appName == null) {
            info.appName = DataFormatter.getAppName(context, info.packageName);
        }
        try {
            holder.icon.setImageDrawable(pm.getApplicationIcon(info.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
        }
        holder.name.setText(info.appName);
        holder.check.setChecked(info.selected);
        holder.itemView.setOnClickListener(v -> onAppClicked(info));
    }

    void onAppClicked(AppLockInfo info) {
        if (!(listener instanceof DisguiseLockCallbackListener)) {
            return;
        }
        DisguiseLockActivity activity = ((DisguiseLockCallbackListener) listener).activity;
        Object presenter = activity.getPresenter();
        if (presenter instanceof DisguiseLockPresenterInterface) {
            if (info.selected) {
                ((DisguiseLockPresenterInterface) presenter).undisguiseApp(info);
            } else {
                ((DisguiseLockPresenterInterface) presenter).disguiseApp(info);
            }
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final CheckBox check;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            float d = context.getResources().getDisplayMetrics().density;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (16 * d);
            root.setPadding(pad, pad / 2, pad, pad / 2);
            icon = new ImageView(context);
            root.addView(icon, new LinearLayout.LayoutParams((int) (40 * d), (int) (40 * d)));
            name = new TextView(context);
            name.setPadding(pad, 0, pad, 0);
            root.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            check = new CheckBox(context);
            check.setClickable(false);
            root.addView(check);
        }
    }
}
