package adapters;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.model.BackupApk;
import com.alsato.security.appmanager.model.EmptyBackupApkViewModel;

import java.util.ArrayList;
import java.util.List;

import itemgroup.AppPermissionGroup;

/**
 * The backed-up APKs in two groups (installed apps, then not installed), each under a header; a
 * row shows the app label and the file size. A tap on a row goes to the item click listener.
 */
public class BackupListAdapter extends RecyclerView.Adapter<BackupListAdapter.RowHolder> {
    public static final int TYPE_HEADER = 0;
    public static final int TYPE_ROW = 1;

    /** The backup screen's listener of the list. */
    public interface Listener {
    }

    /** Told about a tap on a backup. */
    public interface OnItemClickListener {
        void onItemClick(BackupApk apk);
    }

    /** A row's view. */
    public static class RowHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public RowHolder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }

    public final Listener listener;
    public OnItemClickListener itemClickListener;
    public final List<Object> rows = new ArrayList<>();

    public BackupListAdapter(Listener listener) {
        this.listener = listener;
    }

    /** Shows the groups (AppPermissionGroup of BackupApk). */
    public void setGroups(List groups) {
        rows.clear();
        if (groups != null) {
            for (Object g : groups) {
                AppPermissionGroup group = (AppPermissionGroup) g;
                rows.add(group);
                rows.addAll(group.items);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof AppPermissionGroup ? TYPE_HEADER : TYPE_ROW;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView text = new TextView(parent.getContext());
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (viewType == TYPE_HEADER) {
            text.setTypeface(Typeface.DEFAULT_BOLD);
        }
        return new RowHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof AppPermissionGroup) {
            boolean installed = "installed_apk".equals(((AppPermissionGroup) row).name);
            holder.textView.setText(installed ? R.string.fc_backup_installed : R.string.fc_backup_not_installed);
            holder.itemView.setOnClickListener(null);
            return;
        }
        final BackupApk apk = (BackupApk) row;
        boolean empty = apk instanceof EmptyBackupApkViewModel;
        holder.textView.setText(empty ? apk.label : apk.label + "  " + (apk.sizeText == null ? "" : apk.sizeText));
        holder.textView.setTextColor(empty ? Color.GRAY : Color.BLACK);
        holder.itemView.setOnClickListener(empty ? null : v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(apk);
            }
        });
    }
}
