package applock.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListSelectionListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.HashMap;

import data.AppCursor;

/**
 * The break-in reports (newest first) from a cursor: the intruder photo, the app and the time. In
 * edit mode a tap selects a row (id -> photo path in selectedItems); otherwise it opens the report,
 * and a long press offers to delete it.
 */
public class BreakInAlertListAdapter extends RecyclerView.Adapter<BreakInAlertListAdapter.Holder> implements ThinkRecyclerView.EmptyStateProvider {

    /** Told when the selection changes. */
    public interface Listener {
        void onSelectionChanged(HashMap selectedItems);
    }

    /** The screen's selection listener. */
    public interface SelectionListener extends Listener {
    }

    public final HashMap<Long, String> selectedItems = new HashMap<>();
    public AppCursor cursor;
    public boolean isEditMode;
    public SelectionListener selectionListener;
    /** Forwards selection changes to {@link #selectionListener}. */
    public final Listener listener = new BreakInAlertListSelectionListener(this);

    public void setCursor(Cursor newCursor) {
        AppCursor old = cursor;
        cursor = newCursor == null ? null : new AppCursor(newCursor, "photo_path");
        if (old != null && (newCursor == null || old.cursor != newCursor)) {
            old.close();
        }
    }

    public void notifySelectionChanged() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selectedItems);
        }
    }

    @Override
    public int getItemCount() {
        return cursor == null ? 0 : cursor.getCount();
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
        if (cursor == null || !cursor.moveToPosition(position)) {
            return;
        }
        final long id = cursor.getKey();
        final String photoPath = cursor.getString("photo_path");
        final String packageName = cursor.getString("package_name");
        final long time = cursor.getLong("timestamp");
        final Context context = holder.itemView.getContext();
        holder.photo.setImageBitmap(photoPath == null ? null : BitmapFactory.decodeFile(photoPath));
        String label = packageName;
        try {
            label = String.valueOf(context.getPackageManager().getApplicationLabel(context.getPackageManager().getApplicationInfo(packageName, 0)));
        } catch (Exception e) {
            // uninstalled app: keep the package name
        }
        holder.title.setText(label);
        holder.time.setText(DateFormat.getDateFormat(context).format(time) + " " + DateFormat.getTimeFormat(context).format(time));
        holder.check.setVisibility(isEditMode ? android.view.View.VISIBLE : android.view.View.GONE);
        holder.check.setChecked(selectedItems.containsKey(id));
        holder.itemView.setOnClickListener(v -> {
            if (isEditMode) {
                if (selectedItems.containsKey(id)) {
                    selectedItems.remove(id);
                } else {
                    selectedItems.put(id, photoPath);
                }
                notifyItemChanged(holder.getAdapterPosition());
                notifySelectionChanged();
            } else {
                Intent intent = new Intent(context, BreakInAlertDetailActivity.class);
                intent.putExtra("time", time);
                intent.putExtra("photo_path", photoPath);
                intent.putExtra("package_name", packageName);
                context.startActivity(intent);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (isEditMode || !(context instanceof BreakInAlertListActivity)) {
                return false;
            }
            BreakInAlertListActivity.DeleteAlertDialog dialog = new BreakInAlertListActivity.DeleteAlertDialog();
            Bundle args = new Bundle();
            args.putLong("alert_id", id);
            args.putInt("position", holder.getAdapterPosition());
            args.putString("photo_path", photoPath);
            dialog.setArguments(args);
            dialog.showSafely((BreakInAlertListActivity) context, "DeleteAlertDialog");
            return true;
        });
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView title;
        final TextView time;
        final CheckBox check;

        Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            float d = context.getResources().getDisplayMetrics().density;
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.setGravity(Gravity.CENTER_VERTICAL);
            int pad = (int) (12 * d);
            root.setPadding(pad, pad, pad, pad);
            photo = new ImageView(context);
            photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(photo, new LinearLayout.LayoutParams((int) (56 * d), (int) (56 * d)));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            title = new TextView(context);
            time = new TextView(context);
            texts.addView(title);
            texts.addView(time);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            check = new CheckBox(context);
            check.setClickable(false);
            root.addView(check);
        }
    }
}
