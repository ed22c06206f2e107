package clipadapter;

import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.clipboardmanager.model.ClipContent;
import com.alsato.security.clipboardmanager.ui.activity.ClipActionListener;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerContentActivity;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.ActionPopup;

/**
 * Clipboard history rows: the text and when it was copied. A row opens the clip's content
 * screen; its menu offers "set as clipboard" (item 1) and "delete" (item 2).
 */
public class ClipAdapter extends RecyclerView.Adapter<ClipAdapter.ClipViewHolder> {
    public final ClipboardManagerActivity activity;
    public ArrayList items = new ArrayList();
    public AdapterCallback listener;

    /** Ties the rows' actions back to the screen. */
    public interface AdapterCallback {
    }

    public ClipAdapter(ClipboardManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @NonNull
    @Override
    public ClipViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ClipViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_clip_content, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ClipViewHolder holder, int position) {
        ClipContent clip = (ClipContent) items.get(position);
        holder.textView.setText(clip.text);
        holder.timeView.setText(DateUtils.getRelativeTimeSpanString(clip.timestamp));
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(activity, ClipboardManagerContentActivity.class);
            intent.putExtra("clip_board_content", clip);
            activity.startActivity(intent);
        });
        holder.moreView.setOnClickListener(v -> {
            ActionPopup popup = new ActionPopup(activity, holder.moreView);
            List<ActionPopup.Item> popupItems = new ArrayList<>();
            popupItems.add(new ActionPopup.Item(1, activity.getString(R.string.text_set_as_clipboard)));
            popupItems.add(new ActionPopup.Item(2, activity.getString(R.string.delete)));
            popup.items = popupItems;
            popup.callback = new ClipActionListener(activity.adapterListener, clip);
            popup.show();
        });
    }

    /** One clip row. */
    public static final class ClipViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final TextView timeView;
        public final ImageView moreView;

        public ClipViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_content);
            timeView = itemView.findViewById(R.id.tv_time);
            moreView = itemView.findViewById(R.id.iv_more);
        }
    }
}
