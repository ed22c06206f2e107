package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.alvavel.model.RecycledPhoto;
import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import imageloader.ImageLoader;
import photo.model.ScreenshotGroupItem;
import photomodel.PhotoRecycleBinItem;
import recyclerbase.GroupedAdapter;
import storage.RecycleBinPaths;

/**
 * Grid of the photo recycle bin grouped by deletion day; tap previews, the check box selects.
 */
public class RecycledPhotoAdapter extends GroupedAdapter<RecyclerView.ViewHolder> {
    public final List<ScreenshotGroupItem> items;
    public final HashSet<PhotoRecycleBinItem> selected = new HashSet<>();
    public Listener listener;

    /** Selection and preview events. */
    public interface Listener {
        void onStartSelected();

        void onCancelSelectedAndExit();

        void onPreview(RecycledPhoto photo);

        void onSelectedCountChanged(int selectedCount);
    }

    public RecycledPhotoAdapter(List<ScreenshotGroupItem> items) {
        this.items = items == null ? new ArrayList<>() : items;
    }

    public HashSet<PhotoRecycleBinItem> getSelectedItems() {
        return new HashSet<>(selected);
    }

    @Override
    public int getGroupCount() {
        return items.size();
    }

    @Override
    public int getChildCount(int group) {
        return items.get(group).items.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_HEADER) {
            return new HeaderHolder(inflater.inflate(R.layout.list_item_recycle_bin_header, parent, false));
        }
        return new PhotoHolder(inflater.inflate(R.layout.grid_item_recycled_photo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int[] pos = getPosition(position);
        ScreenshotGroupItem group = items.get(pos[0]);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleView.setText(group.title);
            return;
        }
        PhotoHolder photoHolder = (PhotoHolder) holder;
        PhotoRecycleBinItem item = group.items.get(pos[1]);
        ImageLoader.with(photoHolder.itemView).load(RecycleBinPaths.getRecycledFile(photoHolder.itemView.getContext(), item.photo.uuid))
                .into(photoHolder.imageView);
        photoHolder.checkBox.setOnCheckedChangeListener(null);
        photoHolder.checkBox.setChecked(selected.contains(item));
        photoHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            boolean wasEmpty = selected.isEmpty();
            if (isChecked) {
                selected.add(item);
            } else {
                selected.remove(item);
            }
            if (listener != null) {
                if (wasEmpty && !selected.isEmpty()) {
                    listener.onStartSelected();
                } else if (selected.isEmpty()) {
                    listener.onCancelSelectedAndExit();
                }
                listener.onSelectedCountChanged(selected.size());
            }
        });
        photoHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPreview(item.photo);
            }
        });
    }

    /** Day header. */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /** One recycled photo. */
    public static final class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final CheckBox checkBox;

        public PhotoHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_photo);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }
}
