package melmerel.recyclebin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

import app.anim.ViewClickListener;
import format.FileSizeFormatter;
import melmerel.model.CleanItem;

/**
 * The WhatsApp cleaner's categories (junk, images, videos ...), each with its file count and
 * size; a tap (or its button) hands the category to actionListener.
 */
public class CleanItemAdapter extends RecyclerView.Adapter<CleanItemAdapter.CleanItemViewHolder> {
    public List<CleanItem> items = new ArrayList<>();
    public CleanItemActionListener actionListener;

    /** Told which category was chosen (the listener's owner opens or cleans it). */
    public interface CleanItemActionListener {
    }

    public static int getTitleRes(int type) {
        switch (type) {
            case CleanItem.TYPE_JUNK:
                return R.string.fb_whatsapp_junk;
            case CleanItem.TYPE_IMAGE:
                return R.string.fb_whatsapp_images;
            case CleanItem.TYPE_VIDEO:
                return R.string.fb_whatsapp_videos;
            case CleanItem.TYPE_VOICE_NOTE:
                return R.string.fb_whatsapp_voice_notes;
            case CleanItem.TYPE_AUDIO:
                return R.string.fb_whatsapp_audio;
            default:
                return R.string.fb_whatsapp_documents;
        }
    }

    public static int getIconRes(int type) {
        switch (type) {
            case CleanItem.TYPE_JUNK:
                return R.drawable.ic_vector_whatsapp_cleaner;
            case CleanItem.TYPE_IMAGE:
                return R.drawable.ic_vector_doc_image;
            case CleanItem.TYPE_VIDEO:
                return R.drawable.ic_vector_doc_video;
            case CleanItem.TYPE_VOICE_NOTE:
                return R.drawable.ic_vector_icon_voice;
            case CleanItem.TYPE_AUDIO:
                return R.drawable.ic_vector_doc_audio;
            default:
                return R.drawable.ic_vector_doc_default;
        }
    }

    public void setItems(List<CleanItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CleanItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CleanItemViewHolder(this, LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_melmerel_clean_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CleanItemViewHolder holder, int position) {
        CleanItem item = items.get(position);
        Context context = holder.itemView.getContext();
        holder.iconView.setImageResource(getIconRes(item.type));
        holder.titleView.setText(getTitleRes(item.type));
        holder.sizeView.setText(context.getString(R.string.fb_text_whatsapp_item_summary, item.getCount(),
                FileSizeFormatter.format(1, item.size)));
        holder.actionButton.setText(item.type == CleanItem.TYPE_JUNK ? R.string.clean : R.string.fb_btn_view);
        holder.actionButton.setEnabled(item.getCount() > 0);
        holder.itemView.setEnabled(item.getCount() > 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** One category row; a tap goes through ViewClickListener kind 14. */
    public static class CleanItemViewHolder extends RecyclerView.ViewHolder {
        public final CleanItemAdapter cleanItemAdapter;
        public final ImageView iconView;
        public final TextView titleView;
        public final TextView sizeView;
        public final Button actionButton;

        public CleanItemViewHolder(CleanItemAdapter adapter, View itemView) {
            super(itemView);
            this.cleanItemAdapter = adapter;
            iconView = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            sizeView = itemView.findViewById(R.id.tv_size);
            actionButton = itemView.findViewById(R.id.btn_clean);
            ViewClickListener listener = new ViewClickListener(this, 14);
            itemView.setOnClickListener(listener);
            actionButton.setOnClickListener(listener);
        }
    }
}
