/*
 * Shows a filterable list of files in a RecyclerView. Each row has a thumbnail or type icon, name,
 * parent folder, formatted size and a checkbox. setFilterType rebuilds filteredFiles from files
 * using the type code AppFilterConstants gives each mimeType, then clears the selection and
 * refreshes; every position-based method reads filteredFiles, never files. selectedFiles holds the
 * chosen FileInfo objects: isSelectable flips membership and onBindViewHolder mirrors it into the
 * checkbox. Row taps open an info dialog and checkbox presses open a confirmation dialog, both
 * only when listener is set, and setFilterType needs files and filteredFiles to be non-null.
 */
package app.elvifen.list;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.elvifen.model.FileInfo;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import format.FileSizeFormatter;

import imageloader.ImageLoader;

import filetype.AppFilterConstants;

import util.StringUtils;

import selection.SelectableAdapter;

public final class ElviFenAdapter extends SelectableAdapter<RecyclerView.ViewHolder> implements ThinkRecyclerView.b {
    public final Activity activity;
    /**
     * Raw set of the FileInfo objects currently checked; membership depends on FileInfo's equals
     * and hashCode, and the set is emptied on every setFilterType call.
     */
    public final HashSet selectedFiles;
    /**
     * The rows actually shown, so RecyclerView positions index this list and not files; null
     * counts as zero rows.
     */
    public ArrayList filteredFiles;
    /**
     * Full unfiltered list that setFilterType copies from; changing it does not alter the rows
     * until setFilterType runs again.
     */
    public List<FileInfo> files;
    /**
     * Must be non-null for row taps and checkbox presses to do anything; both handlers cast it to
     * ScanElviFenActivity.AdapterListener.
     */
    public SelectionListener listener;
    /**
     * Last value given to setFilterType; 0 shows every file.
     */
    public int filterType = 0;

    public ElviFenAdapter(Activity activity) {
        this.activity = activity;
        this.selectedFiles = new HashSet();
        // Ids come from getItemId's path hash, so RecyclerView can match rows for the same path
        // across notifyDataSetChanged.
        this.setHasStableIds(true);
    }

    // Toggles the selection state of the file at the given position.
    @Override
    public final boolean isSelectable(int position) {
        // With no rows shown nothing changes and false is returned; otherwise position must lie
        // within filteredFiles.
        if (this.filteredFiles != null && !this.filteredFiles.isEmpty()) {
            FileInfo value = (FileInfo)this.filteredFiles.get(position);
            if (selectedFiles.contains(value)) {
                selectedFiles.remove(value);
            } else {
                selectedFiles.add(value);
            }

            // True whether the file was added or removed, so the result says only that the
            // selection changed.
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps files' order and filters on AppFilterConstants.getFileType(mimeType). Filters 1 to 7
     * together cover codes 1 to 16 once each, so a file with any other code shows only under
     * filter 0, and an unknown filter value leaves the list empty. Example: filter 4 over files
     * with codes 13, 9 and 10 keeps the first and third.
     */
    public final void setFilterType(int filterType) {
        this.filterType = filterType;
        // Cleared in place, so this is the same list object that getItemCount and the bind methods
        // read.
        this.filteredFiles.clear();
        Iterator iterator = null;
        switch(filterType) {
        case 0:
            this.filteredFiles.addAll(this.files);
            break;
        case 1:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                if (AppFilterConstants.getFileType(it.mimeType) == 9) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 2:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                if (AppFilterConstants.getFileType(it.mimeType) == 12) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 3:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                if (AppFilterConstants.getFileType(it.mimeType) == 2) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 4:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                int mimeType = AppFilterConstants.getFileType(it.mimeType);
                // Filter 4 is the only one besides 7 that groups several codes; here five.
                if (mimeType == 13 || mimeType == 14 || mimeType == 15 || mimeType == 10 || mimeType == 11) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 5:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                if (AppFilterConstants.getFileType(it.mimeType) == 5) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 6:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                if (AppFilterConstants.getFileType(it.mimeType) == 1) {
                    this.filteredFiles.add(it);
                }
            }
            break;
        case 7:
            iterator = this.files.iterator();

            while(iterator.hasNext()) {
                FileInfo it = (FileInfo)iterator.next();
                int mimeType = AppFilterConstants.getFileType(it.mimeType);
                // Filter 7 groups six codes.
                if (mimeType == 16 || mimeType == 3 || mimeType == 6 || mimeType == 7 || mimeType == 8 || mimeType == 4) {
                    this.filteredFiles.add(it);
                }
            }

            break;
        default:
            break;
        }

        // Selection is dropped even when the filter value is unchanged, so no checked file can be
        // one the new filter hides.
        this.selectedFiles.clear();
        // Full refresh; with stable ids, rows whose path stays visible can keep their views.
        this.notifyDataSetChanged();
    }

    public final int getItemCount() {
        // A null list reports zero items, so the adapter can be attached before any filter has
        // been applied.
        return this.filteredFiles == null ? 0 : this.filteredFiles.size();
    }

    public final long getItemId(int position) {
        // The path's String hash widened to long, so the same path keeps the same id under every
        // filter.
        return (long)((FileInfo)this.filteredFiles.get(position)).filePath.hashCode();
    }

    public final boolean isEmpty() {
        return this.getItemCount() == 0;
    }

    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        FileInfo fileInfo = (FileInfo)this.filteredFiles.get(position);
        // Safe cast only because onCreateViewHolder always returns a BigFileViewHolder.
        BigFileViewHolder viewHolder = (BigFileViewHolder)holder;
        int mimeType = AppFilterConstants.getFileType(fileInfo.mimeType);
        Activity activity = this.activity;
        String filePath = fileInfo.filePath;
        // Code 9 loads the file itself as a center-cropped thumbnail with an image placeholder.
        // Code 12 does the same with a video placeholder and shows the play overlay. Every other
        // code gets a static icon from getFileTypeIcon.
        if (mimeType == 9) {
            ImageLoader.with(activity).w(filePath).centerCropped().placeholderImage(R.drawable.ic_vector_doc_image).loadInto(viewHolder.thumbnailView);
            // 8 is View.GONE and 0 is View.VISIBLE, so only code 12 rows show the play icon; each
            // branch sets it because views are recycled.
            viewHolder.playIconView.setVisibility(8);
        } else if (mimeType == 12) {
            ImageLoader.with(activity).w(filePath).centerCropped().placeholderImage(R.drawable.ic_vector_doc_video).loadInto(viewHolder.thumbnailView);
            viewHolder.playIconView.setVisibility(0);
        } else {
            ImageView thumbnailView = viewHolder.thumbnailView;
            Drawable fileTypeIcon = AppFilterConstants.getFileTypeIcon(activity, fileInfo.mimeType);
            thumbnailView.setImageDrawable(fileTypeIcon);
            viewHolder.playIconView.setVisibility(8);
        }

        viewHolder.nameView.setText(fileInfo.getDisplayName());
        String parentPath = fileInfo.filePath;
        // Parent folder is everything before the last '/', e.g. /sdcard/Movies/a.mp4 shows
        // /sdcard/Movies; filePath is expected to contain a slash.
        String title = parentPath.substring(0, parentPath.lastIndexOf("/"));
        viewHolder.pathView.setText(title);
        String formattedSize = FileSizeFormatter.format(1, fileInfo.fileSize);
        viewHolder.sizeView.setText((CharSequence)formattedSize);
        // Each bind mirrors selectedFiles, which is how a toggle made elsewhere appears once the
        // row is rebound.
        boolean isSelected = this.selectedFiles.contains(fileInfo);
        viewHolder.checkBox.setChecked(isSelected);
    }

    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses list_item_big_file whatever the viewType.
        View view = StringUtils.inflate(parent, R.layout.list_item_big_file, parent, false);
        return new BigFileViewHolder(view);
    }

    /**
     * Inner class, so it reads the adapter's lists and listener directly.
     */
    public final class BigFileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnailView;
        public final ImageView playIconView;
        public final TextView nameView;
        public final TextView pathView;
        public final TextView sizeView;
        public final CheckBox checkBox;
        @SuppressLint("ClickableViewAccessibility")
        public BigFileViewHolder(View itemView) {
            super(itemView);
            this.thumbnailView = itemView.findViewById(R.id.iv_icon);
            this.playIconView = itemView.findViewById(R.id.iv_play);
            this.nameView = itemView.findViewById(R.id.tv_name);
            this.pathView = itemView.findViewById(R.id.tv_path);
            this.sizeView = itemView.findViewById(R.id.tv_size);
            this.checkBox = itemView.findViewById(R.id.cb_select);
            itemView.setOnClickListener(this);
            // Replaces the CheckBox's own click handling with the selection flow below.
            checkBox.setOnTouchListener(new View.OnTouchListener() {
                public final boolean onTouch(View v, MotionEvent event) {
                    // Action 0 is MotionEvent.ACTION_DOWN, so the flow runs on press, not on
                    // release.
                    if (event.getAction() == 0) {
                        ElviFenAdapter adapter = BigFileViewHolder.this.getAdapter();
                        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder
                        // is not bound, hence the range check.
                        int position = BigFileViewHolder.this.getAdapterPosition();
                        if (adapter.listener != null && position >= 0 && position < adapter.getItemCount()) {
                            FileInfo info = (FileInfo)adapter.filteredFiles.get(position);
                            // The listener must be a ScanElviFenActivity.AdapterListener. Any
                            // other SelectionListener fails this cast.
                            ScanElviFenActivity.AdapterListener adapterListener = (ScanElviFenActivity.AdapterListener)adapter.listener;
                            if (position >= 0 && position < adapter.getItemCount()) {
                                HashSet selectedFiles = adapter.selectedFiles;
                                boolean isSelected = false;
                                if (selectedFiles != null && !selectedFiles.isEmpty()) {
                                    isSelected = selectedFiles.contains(info);
                                }
                                // Selecting a file asks for confirmation, deselecting toggles directly.
                                if (!isSelected) {
                                    ScanElviFenActivity.ToggleDeleteDialog fileDeleteDialog = new ScanElviFenActivity.ToggleDeleteDialog();
                                    Bundle bundle = new Bundle();
                                    // Unlike the row-tap dialog, this one also gets the adapter
                                    // position along with the file.
                                    bundle.putParcelable("key_file_info", info);
                                    bundle.putInt("key_adapter_position", position);
                                    fileDeleteDialog.setArguments(bundle);
                                    fileDeleteDialog.f0(adapterListener.this$0, "CheckFileDialogFragment");
                                } else {
                                    adapter.toggleItem(position);
                                }
                            }
                        }

                        // Consuming the press keeps the CheckBox from toggling itself; its checked
                        // state changes only when the row is rebound from selectedFiles.
                        return true;
                    } else {
                        // Move, up and other actions go on to the CheckBox's default handling.
                        return false;
                    }
                }
            });
        }

        /**
         * Opens the info dialog for the tapped row, passing only the file; nothing happens without
         * a listener or a valid position.
         */
        public final void onClick(View v) {
            int position = this.getAdapterPosition();
            ElviFenAdapter adapter = ElviFenAdapter.this;
            if (adapter.listener != null && position >= 0 && position < adapter.getItemCount()) {
                FileInfo info = (FileInfo)adapter.filteredFiles.get(position);
                ScanElviFenActivity.AdapterListener adapterListener = (ScanElviFenActivity.AdapterListener)adapter.listener;
                if (position >= 0 && position < adapter.getItemCount()) {
                    ScanElviFenActivity.FileInfoDialog fileInfoDialog = new ScanElviFenActivity.FileInfoDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("key_file_info", info);
                    fileInfoDialog.setArguments(bundle);
                    // Both dialogs share the fragment tag CheckFileDialogFragment.
                    fileInfoDialog.f0(adapterListener.this$0, "CheckFileDialogFragment");
                }

            }
        }

        /**
         * Lets the anonymous touch listener reach the adapter, since this there refers to the
         * listener object.
         */
        final ElviFenAdapter getAdapter() {
            return ElviFenAdapter.this;
        }
    }

    /**
     * Declares no methods; the click handlers work only with the concrete
     * ScanElviFenActivity.AdapterListener.
     */
    public interface SelectionListener {
    }
}
