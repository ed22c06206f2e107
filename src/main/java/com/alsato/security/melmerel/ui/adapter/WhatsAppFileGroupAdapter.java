package com.alsato.security.melmerel.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.melmerel.model.FileInfo;

import java.util.HashSet;

import app.adapter.ExpandableAdapterBase;
import format.FileSizeFormatter;
import imageloader.ImageLoader;
import melmerel.model.CleanItem;
import melmerel.recyclebin.CleanItemAdapter;
import whatsappmodel.FileGroup;

/**
 * WhatsApp files by date: a header per date (its size and a "select all" box), then its files,
 * as thumbnails in a grid (images, videos) or as rows (voice notes, audio, documents). The chosen
 * files are kept in each group's selectedFiles.
 */
public class WhatsAppFileGroupAdapter extends ExpandableAdapterBase<FileGroup, WhatsAppFileGroupAdapter.HeaderHolder,
        WhatsAppFileGroupAdapter.FileHolder> {
    public final boolean grid;
    public SelectionListener selectionListener;

    /** Told when the chosen files change. */
    public interface SelectionListener {
        void onSelectionChanged(WhatsAppFileGroupAdapter adapter);
    }

    public WhatsAppFileGroupAdapter(boolean grid) {
        this.grid = grid;
    }

    public HashSet<FileInfo> getSelectedItems() {
        HashSet<FileInfo> selected = new HashSet<>();
        for (FileGroup group : groups) {
            selected.addAll(group.selectedFiles);
        }
        return selected;
    }

    public long getSelectedSize() {
        long size = 0;
        for (FileInfo file : getSelectedItems()) {
            size += file.size;
        }
        return size;
    }

    public void selectAll(boolean selected) {
        for (FileGroup group : groups) {
            if (selected) {
                group.selectedFiles.addAll(group.files);
            } else {
                group.selectedFiles.clear();
            }
        }
        notifyDataSetChanged();
        notifySelection();
    }

    private void notifySelection() {
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(this);
        }
    }

    @Override
    public int getChildCount(FileGroup group) {
        return group.files.size();
    }

    @Override
    public HeaderHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new HeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_whatsapp_file_group, parent, false));
    }

    @Override
    public FileHolder onCreateItemViewHolder(ViewGroup parent) {
        int layout = grid ? R.layout.grid_item_whatsapp_image : R.layout.list_item_whatsapp_file;
        return new FileHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderHolder holder, int groupIndex) {
        FileGroup group = getGroup(groupIndex);
        holder.titleView.setText(group.name);
        holder.sizeView.setText(FileSizeFormatter.format(1, group.getSize()));
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(!group.files.isEmpty() && group.selectedFiles.containsAll(group.files));
        holder.checkBox.setOnClickListener(v -> {
            if (holder.checkBox.isChecked()) {
                group.selectedFiles.addAll(group.files);
            } else {
                group.selectedFiles.clear();
            }
            notifyDataSetChanged();
            notifySelection();
        });
    }

    @Override
    public void onBindItemViewHolder(FileHolder holder, int groupIndex, int childIndex) {
        FileGroup group = getGroup(groupIndex);
        FileInfo file = group.files.get(childIndex);
        holder.sizeView.setText(FileSizeFormatter.format(1, file.size));
        if (holder.nameView != null) {
            holder.nameView.setText(file.name);
        }
        if (file.type == CleanItem.TYPE_IMAGE || file.type == CleanItem.TYPE_VIDEO) {
            ImageLoader.withView(holder.imageView).load(file.file != null ? file.file : new java.io.File(file.path)).into(holder.imageView);
        } else {
            holder.imageView.setImageResource(CleanItemAdapter.getIconRes(file.type));
        }
        if (holder.playView != null) {
            holder.playView.setVisibility(file.type == CleanItem.TYPE_VIDEO ? View.VISIBLE : View.GONE);
        }
        holder.checkable.setChecked(group.selectedFiles.contains(file));
        View.OnClickListener toggle = v -> {
            if (group.selectedFiles.contains(file)) {
                group.selectedFiles.remove(file);
            } else {
                group.selectedFiles.add(file);
            }
            notifyDataSetChanged();
            notifySelection();
        };
        holder.itemView.setOnClickListener(toggle);
        ((View) holder.checkable).setOnClickListener(toggle);
    }

    /** Date header. */
    public static class HeaderHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public HeaderHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.cb_select);
        }
    }

    /** A file: thumbnail cell or row. */
    public static class FileHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final ImageView playView;
        public final TextView nameView;
        public final TextView sizeView;
        public final Checkable checkable;

        public FileHolder(View itemView) {
            super(itemView);
            ImageView image = itemView.findViewById(R.id.iv_image);
            imageView = image != null ? image : (ImageView) itemView.findViewById(R.id.iv_icon);
            playView = itemView.findViewById(R.id.iv_play);
            nameView = itemView.findViewById(R.id.tv_name);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkable = (Checkable) itemView.findViewById(R.id.cb_select);
        }
    }
}
