package groupadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;

import java.util.ArrayList;
import java.util.List;

import imageloader.ImageLoader;
import photomodel.Photo;
import photomodel.PhotoGroup;
import textutil.SizeFormatter;

/**
 * Groups of similar photos: a header per group (size, count) then its photos; the check box of a
 * photo chooses it for cleaning, the best photo of each group is marked.
 */
public class PhotoGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_PHOTO = 3;

    public List<PhotoGroup> groups = new ArrayList<>();
    public Listener listener;

    /** Photo events. */
    public interface Listener {
        void onPhotoClicked(PhotoGroup group, Photo photo);

        void onSelectionChanged();
    }

    public void setGroups(List<PhotoGroup> groups) {
        this.groups = groups == null ? new ArrayList<>() : new ArrayList<>(groups);
        notifyDataSetChanged();
    }

    public Object getGroup(int index) {
        return groups.get(index);
    }

    public int getGroupCount() {
        return groups.size();
    }

    /** {group, photo} of a position; photo -1 is the header. */
    public int[] locate(int position) {
        int p = position;
        for (int g = 0; g < groups.size(); g++) {
            if (p == 0) {
                return new int[]{g, -1};
            }
            p--;
            int size = groups.get(g).mPhotos.size();
            if (p < size) {
                return new int[]{g, p};
            }
            p -= size;
        }
        return new int[]{-1, -1};
    }

    /** View type of a position (3: a photo, 1: a group header). */
    public int getPositionType(int position) {
        return locate(position)[1] < 0 ? TYPE_HEADER : TYPE_PHOTO;
    }

    @Override
    public int getItemViewType(int position) {
        return getPositionType(position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (PhotoGroup group : groups) {
            count += 1 + group.mPhotos.size();
        }
        return count;
    }

    public long getSelectedSize() {
        long size = 0;
        for (PhotoGroup group : groups) {
            for (Photo photo : group.photos) {
                size += photo.size;
            }
        }
        return size;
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
        int[] pos = locate(position);
        PhotoGroup group = groups.get(pos[0]);
        if (holder instanceof HeaderHolder) {
            ((HeaderHolder) holder).titleView.setText(group.mPhotos.size() + " · " + SizeFormatter.format(group.getTotalSize()));
            return;
        }
        PhotoHolder photoHolder = (PhotoHolder) holder;
        Photo photo = group.mPhotos.get(pos[1]);
        ImageLoader.with(photoHolder.itemView).load(photo.file).into(photoHolder.imageView);
        photoHolder.imageView.setAlpha(photo == group.getBestPhoto() ? 1f : 0.85f);
        photoHolder.checkBox.setOnCheckedChangeListener(null);
        photoHolder.checkBox.setChecked(group.photos.contains(photo));
        photoHolder.checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                group.photos.add(photo);
            } else {
                group.photos.remove(photo);
            }
            if (listener != null) {
                listener.onSelectionChanged();
            }
        });
        photoHolder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPhotoClicked(group, photo);
            }
        });
    }

    /** Group header. */
    public static final class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
        }
    }

    /** One photo. */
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
