package notificationadapter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.notification2.NotificationCursor;
import model.NotificationInfo;
import notificationcontract.INotificationCleanMainPresenter;
import util.DataFormatter;

/**
 * Rows of the notifications the cleaner took from the status bar (newest first), optionally
 * after a "cleaner is on" row. Tapping a row opens its app and drops the row.
 */
public class NotificationCleanMainAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ThinkRecyclerView.EmptyChecker {
    public static final int TYPE_OPEN_SUCCESS = 1;
    public static final int TYPE_NOTIFICATION = 2;

    public final Activity activity;
    public Listener listener;
    public NotificationCursor cursor;
    public boolean showOpenSuccess;
    /** 0 normal, 1 while "clean all" removes the rows. */
    public int state;

    /** Told about row actions; the defaults do nothing. */
    public interface Listener {
        default void onNotificationClicked(NotificationInfo info) {
        }
    }

    public NotificationCleanMainAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setCursor(NotificationCursor cursor) {
        if (this.cursor != null && this.cursor != cursor) {
            this.cursor.close();
        }
        this.cursor = cursor;
    }

    public void setShowOpenSuccess(boolean show) {
        this.showOpenSuccess = show;
    }

    public int getNotificationCount() {
        return cursor == null || cursor.isClosed() ? 0 : cursor.getCount();
    }

    @Override
    public boolean isEmpty() {
        return getNotificationCount() == 0;
    }

    private int headerCount() {
        return showOpenSuccess ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return headerCount() + getNotificationCount();
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_OPEN_SUCCESS : TYPE_NOTIFICATION;
    }

    /** The notification at an adapter position, with its row id; null for the header. */
    public NotificationInfo getNotification(int position) {
        int index = position - headerCount();
        if (index < 0 || !cursor.moveToPosition(index)) {
            return null;
        }
        return cursor.getNotification();
    }

    public long getRowId(int position) {
        int index = position - headerCount();
        if (index < 0 || !cursor.moveToPosition(index)) {
            return -1L;
        }
        return cursor.getId();
    }

    /** Drops the row at the position (swiped away or opened). */
    public void removeItem(int position) {
        long rowId = getRowId(position);
        if (rowId < 0) {
            if (position < headerCount()) {
                showOpenSuccess = false;
                notifyItemRemoved(position);
            }
            return;
        }
        if (activity instanceof TelsaRaMainActivity) {
            ((INotificationCleanMainPresenter) ((TelsaRaMainActivity) activity).getPresenter()).deleteNotification(rowId);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_OPEN_SUCCESS) {
            return new HeaderViewHolder(inflater.inflate(R.layout.list_item_notification_clean_open_success, parent, false));
        }
        return new NotificationViewHolder(inflater.inflate(R.layout.list_item_junk_notification, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof NotificationViewHolder)) {
            return;
        }
        NotificationViewHolder viewHolder = (NotificationViewHolder) holder;
        NotificationInfo info = getNotification(position);
        if (info == null) {
            return;
        }
        String title = info.title;
        if (title == null || title.isEmpty()) {
            title = DataFormatter.getAppName(activity, info.packageName);
        }
        viewHolder.titleView.setText(title);
        viewHolder.descView.setText(info.description);
        viewHolder.timeView.setText(DateUtils.getRelativeTimeSpanString(info.time));
        try {
            viewHolder.iconView.setImageDrawable(activity.getPackageManager().getApplicationIcon(info.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            viewHolder.iconView.setImageDrawable(null);
        }
        viewHolder.itemView.setOnClickListener(v -> {
            int adapterPosition = viewHolder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            if (listener != null) {
                listener.onNotificationClicked(info);
            }
            Intent launch = activity.getPackageManager().getLaunchIntentForPackage(info.packageName);
            if (launch != null) {
                activity.startActivity(launch);
            }
            removeItem(adapterPosition);
        });
    }

    /** "Cleaner is on" row. */
    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** One notification. */
    public static final class NotificationViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView descView;
        public final TextView timeView;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            descView = itemView.findViewById(R.id.tv_desc);
            timeView = itemView.findViewById(R.id.tv_time);
        }
    }
}
