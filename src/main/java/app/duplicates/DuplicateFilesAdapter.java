/*
 * Shows groups of duplicate files in an expandable list, with one header per group and one row per
 * file, and tracks which files are checked for deletion. Each DuplicateGroup owns its own
 * selectedFiles set. The adapter keeps running totals selectedCount and selectedSize over all of
 * these sets. updateSelectionStats recomputes them in full, and a checkbox click adjusts them by
 * one file. After either change, updateDeleteButton pushes the totals to the host activity's
 * delete button through selectionListener, which must be that activity's AdapterListener. Tapping
 * a row outside the checkbox opens a details dialog for the file.
 */
package app.duplicates;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.model.FileInfo;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity;
import com.alsato.security.duplicatefiles.ui.activity.DuplicateFilesMainActivity$AdapterListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import app.adapter.ExpandableAdapterBase;

import java.util.List;
import java.util.Set;

import model.DuplicateGroup;

import format.FileSizeFormatter;

public final class DuplicateFilesAdapter extends ExpandableAdapterBase<DuplicateGroup, DuplicateFilesAdapter.HeaderViewHolder,
        DuplicateFilesAdapter.ItemViewHolder> implements ThinkRecyclerView.EmptyChecker {

    public final Activity activity;

    public DuplicateFilesAdapter(Activity activity) {
        // Stable ids let RecyclerView keep row views across notifyDataSetChanged; getItemId
        // supplies them.
        setHasStableIds(true);
        this.activity = activity;
    }

    /**
     * Cast to DuplicateFilesMainActivity$AdapterListener wherever it is used, so any other
     * implementation fails the cast. While it is null, button updates and detail dialogs are
     * skipped.
     */
    public SelectionListener selectionListener;
    /**
     * Running totals over the checked files of every group; selectedSize sums their fileSize
     * values.
     */
    public int selectedCount = 0;
    public long selectedSize = 0;

    /**
     * Checks every file except the first in each group, so one copy per group stays unchecked. For
     * example, a group of 3 files gets entries 1 and 2 checked. Existing choices are cleared
     * first, and the totals are recomputed afterwards.
     */
    public void selectDuplicatesExceptFirst() {
        for (int mi = 0; mi < getGroupCount(); mi++) {
            DuplicateGroup duplicateGroup = getGroup(mi);
            Set<FileInfo> choices = duplicateGroup.selectedFiles;
            choices.clear();

            List<FileInfo> files = duplicateGroup.files;
            int count = files.size();
            for (int i = 1; i < count; i++) {
                choices.add(files.get(i));
            }
        }
        updateSelectionStats();
    }

    @Override
    public long getItemId(int adapterPosition) {
        long itemId;
        final int itemType = getPositionType(adapterPosition);
        if (itemType == 1) {
            // Items of type 1 share one fixed id
            itemId = -2137403731;
        } else {
            // A negative childIndex marks the group's header row. Headers hash the string form of
            // the group id and file rows hash the file path, so ids follow the data rather than
            // the position, though different values can share a hash.
            final Position pair = resolvePosition(adapterPosition);
            final DuplicateGroup group = getGroup(pair.groupIndex);
            if (pair.childIndex < 0) {// 父项
                itemId = String.valueOf(group.id).hashCode();
            } else {// 子项
                itemId = group.files.get(pair.childIndex).filePath.hashCode();
            }
        }
        return itemId;
    }

    /**
     * Rebuilds both totals from scratch by walking every group's selected set, then refreshes the
     * button. For example, selected sizes {100, 200} in one group and {50} in another give count 3
     * and size 350.
     */
    public void updateSelectionStats() {
        selectedCount = 0;
        selectedSize = 0;
        int groupCount = getGroupCount();
        for (int mi = 0; mi < groupCount; mi++) {
            DuplicateGroup duplicateGroup = getGroup(mi);
            Set<FileInfo> selectedFiles = duplicateGroup.selectedFiles;
            for (final FileInfo selectedFile : selectedFiles) {
                selectedSize += selectedFile.fileSize;
            }
            selectedCount += selectedFiles.size();
        }

        updateDeleteButton();
    }

    /**
     * When anything is checked, enables the button and shows the formatted total size; otherwise
     * it disables the button and shows the plain delete label.
     */
    public void updateDeleteButton() {
        SelectionListener listener = selectionListener;
        if (listener != null) {
            int count = selectedCount;
            long size = selectedSize;
            // The listener belongs to the hosting activity, whose delete button reflects the selection
            DuplicateFilesMainActivity host = ((DuplicateFilesMainActivity$AdapterListener) listener).this$0;
            if (count > 0) {
                host.deleteButton.setEnabled(true);
                host.deleteButton.setText(host.getString(R.string.text_btn_delete_size, FileSizeFormatter.format(1, size)));
            } else {
                host.deleteButton.setEnabled(false);
                host.deleteButton.setText(R.string.delete);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        return itemCount == 0;
    }

    @Override
    public int getChildCount(DuplicateGroup group) {
        return group.files.size();
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(android.view.ViewGroup parent) {
        return new HeaderViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_duplicate_group, parent, false));
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(android.view.ViewGroup parent) {
        return new ItemViewHolder(android.view.LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_duplicate_file, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, int groupIndex) {
        // The title shows how many files the group holds, and the size line shows the group total
        // from getFileSize.
        DuplicateGroup group = getGroup(groupIndex);
        ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(activity.getString(R.string.fb_text_duplicate_group, group.files.size()));
        ((TextView) holder.itemView.findViewById(R.id.tv_size)).setText(FileSizeFormatter.format(1, group.getFileSize()));
    }

    @Override
    public void onBindItemViewHolder(ItemViewHolder holder, int groupIndex, int childIndex) {
        DuplicateGroup group = getGroup(groupIndex);
        FileInfo fileInfo = group.files.get(childIndex);
        holder.nameView.setText(fileInfo.filePath);
        holder.dateView.setText(java.text.DateFormat.getDateTimeInstance().format(new java.util.Date(fileInfo.lastModified)));
        holder.sizeView.setText(FileSizeFormatter.format(1, fileInfo.fileSize));
        // The checkbox state is read from the group's set on every bind, because row views are
        // recycled across files.
        holder.checkBox.setChecked(group.selectedFiles.contains(fileInfo));
        boolean isImage = fileInfo.fileType == filetype.AppFilterConstants.TYPE_IMAGE;
        boolean isVideo = fileInfo.fileType == filetype.AppFilterConstants.TYPE_VIDEO;
        // The play overlay appears only for videos. Images and videos load a thumbnail from the
        // file path through Glide, and other types show a fixed icon.
        holder.playView.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isImage || isVideo) {
            com.bumptech.glide.Glide.with(activity).load(new java.io.File(fileInfo.filePath)).into(holder.iconView);
        } else {
            holder.iconView.setImageResource(R.drawable.ic_vector_duplicate_files_cleaner);
        }
    }

    public static final class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView iconView;
        public final ImageView playView;
        public final TextView nameView;
        public final TextView dateView;
        public final TextView sizeView;
        public final CheckBox checkBox;

        public ItemViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.iv_icon);
            playView = itemView.findViewById(R.id.iv_play);
            nameView = itemView.findViewById(R.id.tv_name);
            dateView = itemView.findViewById(R.id.tv_date);
            sizeView = itemView.findViewById(R.id.tv_size);
            checkBox = itemView.findViewById(R.id.v_check_box);

            checkBox.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A checkbox click toggles the file in its group's set and adjusts the totals by that
            // one file instead of recounting. For example, unchecking a 40-size file from count 3
            // and size 350 gives 2 and 310. Any other click on the row opens the details dialog.
            if (v == checkBox) {
                Position elPos = DuplicateFilesAdapter.this.resolvePosition(getAdapterPosition());
                DuplicateGroup pahtH = DuplicateFilesAdapter.this.getGroup(elPos.groupIndex);
                // Ignores clicks whose position does not map to a file of the group, such as a
                // header row.
                if (pahtH == null || elPos.childIndex < 0 || elPos.childIndex >= pahtH.files.size()) {
                    return;
                }

                FileInfo fileInfo = pahtH.files.get(elPos.childIndex);
                Set<FileInfo> choices = pahtH.selectedFiles;
                if (choices.contains(fileInfo)) {
                    choices.remove(fileInfo);

                    selectedCount--;
                    selectedSize -= fileInfo.fileSize;
                } else {
                    choices.add(fileInfo);

                    selectedCount++;
                    selectedSize += fileInfo.fileSize;
                }
                // Redraws the whole list so the checkbox reflects the set, then shows the new
                // totals on the button.
                notifyDataSetChanged();
                updateDeleteButton();
            } else {
                Position elPos = DuplicateFilesAdapter.this.resolvePosition(getAdapterPosition());
                DuplicateGroup pahtH = DuplicateFilesAdapter.this.getGroup(elPos.groupIndex);
                if (pahtH == null || elPos.childIndex < 0 || elPos.childIndex >= pahtH.files.size()) {
                    return;
                }

                FileInfo fileInfo = pahtH.files.get(elPos.childIndex);
                SelectionListener listener = selectionListener;
                if (listener != null) {
                    // Show the file details in a dialog over the hosting activity
                    DuplicateFilesMainActivity$AdapterListener activityListener = (DuplicateFilesMainActivity$AdapterListener) listener;
                    DuplicateFilesMainActivity.ViewFileDialogFragment dialogFragment = new DuplicateFilesMainActivity.ViewFileDialogFragment();
                    Bundle bundle = new Bundle();
                    // The dialog receives the file through the "key_file_info" argument, which
                    // requires FileInfo to be Parcelable.
                    bundle.putParcelable("key_file_info", fileInfo);
                    dialogFragment.setArguments(bundle);
                    dialogFragment.showDialog(activityListener.this$0, "ViewFileDialogFragment");
                }
            }
        }
    }

    /**
     * Has no methods: the adapter reaches the host activity by casting the listener, not by
     * calling through this interface.
     */
    public interface SelectionListener {
    }
}
