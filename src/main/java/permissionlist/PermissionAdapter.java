package permissionlist;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.permission.PermissionBase;
import app.ui.DispatchingClickListener;

/**
 * The apps of the permission manager (one PermissionBase per app: code = its name, group = its
 * package), each with its icon; a tap opens that app's permissions (DispatchingClickListener 1).
 */
public final class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {
    public final Context context;
    public List<PermissionBase> items = new ArrayList<>();

    public PermissionAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<PermissionBase> items) {
        this.items = items == null ? new ArrayList<PermissionBase>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PermissionBase permission = items.get(position);
        holder.nameView.setText(permission.code);
        Drawable icon = null;
        try {
            icon = context.getPackageManager().getApplicationIcon(permission.group);
        } catch (PackageManager.NameNotFoundException e) {
            // An app removed meanwhile keeps its row without an icon.
        }
        holder.iconView.setImageDrawable(icon);
        holder.itemView.setOnClickListener(new DispatchingClickListener(1, this, permission));
    }

    /** One row: icon and app name. */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView nameView;

        public ViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            iconView = new ImageView(context);
            row.addView(iconView, new LinearLayout.LayoutParams(iconSize, iconSize));
            nameView = new TextView(context);
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            nameView.setPadding(padding, 0, 0, 0);
            row.addView(nameView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
