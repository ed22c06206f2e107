/*
 * Binds recycle bin files into an expandable list of groups. Each group row shows its remaining
 * days and a three-state select box, and each child row shows a thumbnail and a check box.
 * Selection lives in selectedFiles: child check changes arrive through onChildSelectionChanged and
 * group box clicks through updateSelection. Both re-bind the affected rows and ask the hosting
 * recycle bin activity to refresh its buttons. Tapping a child row outside its check box opens the
 * file according to its type. Row ids are hashes of group and child positions.
 */
package melmerel.recyclebin;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.common.ui.view.ImageCheckBox;
import com.alsato.security.melmerel.model.RecycledFile;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.melmerel.ui.activity.RecycledFilePreviewActivity;
import com.welvelix.common.ui.view.PartialCheckBox;

import adapter.CheckableChildAdapter;

import models.RecycledFileGroup;

import fileopen.FileOpener;

import imageloader.ImageLoader;

import listener.OnChildCheckChangedListener;

import model.CheckedGroup;
import model.ExpandableGroup;
import model.ListPosition;

import storage.RecycleBinPaths;

import util.StringUtils;

import viewholder.BaseGroupViewHolder;
import com.alsato.security.common.expandablecheckrecyclerview.viewholders.CheckableChildViewHolder;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RecycledFileAdapter extends CheckableChildAdapter implements OnChildCheckChangedListener<RecycledFile> {
   /**
    * Every use casts this to FileRecycleBinActivity.SelectionListener, so any other implementation
    * would throw ClassCastException.
    */
   public OnFileSelectionListener selectionListener;
   /**
    * Holds the files chosen across all groups; binding reads it to set the child check boxes and
    * each group box's state.
    */
   public final HashSet selectedFiles = new HashSet<>();

   public RecycledFileAdapter(List list) {
      super(list);
      // Stable ids keep rows matched across notify calls; getItemId supplies them.
      this.setHasStableIds(true);
      // The adapter receives its own child check events, which keep selectedFiles in step with the
      // boxes.
      this.childCheckListener = this;
   }

   /**
    * Selects or clears every file of the group at the given flattened position; a call for a child
    * position does nothing.
    */
   public static void updateSelection(RecycledFileAdapter adapter, int position, boolean select) {
      ListPosition listPosition = adapter.expandableList.getUnflattenedPosition(position);
      // Only a group row selects or clears all of its children
      if (listPosition.type == 2) {
         List items = adapter.expandableList.getGroup(listPosition).items;
         Set selected = adapter.selectedFiles;
         if (select) {
            selected.addAll(items);
         } else {
            selected.removeAll(items);
         }

         // Child rows follow their group row, so a group at row 4 with 3 files refreshes rows 5 to
         // 7.
         int firstChildPosition = position + 1;
         adapter.notifyItemRangeChanged(firstChildPosition, items.size());
         OnFileSelectionListener listener = adapter.selectionListener;
         if (listener != null) {
            ((FileRecycleBinActivity.SelectionListener)listener).activity.updateButtonsState();
         }
      }

   }

   /**
    * A false wasChecked adds the file and a true one removes it. The group row is then re-bound so
    * its three-state box recomputes from selectedFiles.
    */
   @Override
   public final void onChildSelectionChanged(boolean wasChecked, CheckedGroup group, int childIndex) {
      RecycledFile file = (RecycledFile)group.items.get(childIndex);
      HashSet selected = this.selectedFiles;
      if (!wasChecked) {
         selected.add(file);
      } else {
         selected.remove(file);
      }

      this.notifyItemChanged(this.expandableList.getFlattenedGroupIndex(group));
      OnFileSelectionListener listener = this.selectionListener;
      if (listener != null) {
         ((FileRecycleBinActivity.SelectionListener)listener).activity.updateButtonsState();
      }

   }

   /**
    * Walks the groups from last to first; toggling a later group does not shift the flattened rows
    * of earlier ones.
    */
   @Override
   public final void toggleAllGroups() {
      List<? extends ExpandableGroup<RecycledFile>> groups = this.getGroups();
      if (groups != null) {
         int index = groups.size();
         while (--index >= 0) {
            this.toggleGroup(groups.get(index));
         }
      }

   }

   @Override
   public final long getItemId(int position) {
      ListPosition listPosition = this.expandableList.getUnflattenedPosition(position);
      long itemId;
      if (listPosition.type == 2) {
         StringBuilder builder = new StringBuilder("group://");
         builder.append(listPosition.groupIndex);
         itemId = (long)builder.toString().hashCode();
      } else {
         StringBuilder builder = new StringBuilder("child://");
         builder.append(listPosition.groupIndex);
         builder.append("/");
         builder.append(listPosition.childIndex);
         itemId = (long)builder.toString().hashCode();
      }

      return itemId;
   }

   @Override
   public final void onBindGroupViewHolder(BaseGroupViewHolder holder, int position, ExpandableGroup group) {
      GroupViewHolder groupHolder = (GroupViewHolder)holder;
      // The top group has its gap hidden (GONE); every other group shows it (VISIBLE).
      groupHolder.gapView.setVisibility(position == 0 ? 8 : 0);
      View arrowView = groupHolder.arrowView;
      // 180 degrees marks an expanded group and 360 a collapsed one, the same end angles that
      // expand and collapse animate to.
      if (this.isGroupExpanded(group)) {
         arrowView.setRotation(180.0F);
      } else {
         arrowView.setRotation(360.0F);
      }

      Context context = groupHolder.itemView.getContext();
      int leftDays = ((RecycledFileGroup)group).leftDays;
      TextView leftDaysView = groupHolder.leftDaysView;
      // Three days or fewer left shows in red; more shows in the title color.
      if (leftDays <= 3) {
         leftDaysView.setTextColor(ContextCompat.getColor(context, R.color.th_text_red));
      } else {
         leftDaysView.setTextColor(ContextCompat.getColor(context, R.color.text_title));
      }

      leftDaysView.setText(context.getString(R.string.left_day, new Object[]{leftDays}));
      // Scans the group's files to pick the box state: all selected gives 1, some gives 3 and none
      // gives 2. An empty group keeps allSelected true and shows 1.
      boolean allSelected = true;
      boolean anySelected = false;
      Iterator iterator = group.items.iterator();

      while(iterator.hasNext()) {
         RecycledFile file = (RecycledFile)iterator.next();
         if (!this.selectedFiles.contains(file)) {
            allSelected = false;
         } else {
            anySelected = true;
         }

         // Once both a selected and an unselected file have been seen the result is partial, so
         // the scan stops; for example, with A unselected and B selected it ends after B with
         // state 3.
         if (!allSelected && anySelected) {
            break;
         }
      }

      PartialCheckBox selectCheckBox = groupHolder.selectCheckBox;
      if (allSelected) {
         selectCheckBox.setCheckState(1);
      } else if (anySelected) {
         selectCheckBox.setCheckState(3);
      } else {
         selectCheckBox.setCheckState(2);
      }

   }

   @Override
   public final BaseGroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
      View view = StringUtils.inflate(parent, R.layout.list_item_recycled_photo_group, parent, false);
      return new RecycledFileAdapter.GroupViewHolder(view);
   }

   @Override
   public final void onBindChildViewHolder(CheckableChildViewHolder holder, CheckedGroup group, int childIndex) {
      ChildViewHolder childHolder = (ChildViewHolder)holder;
      // Thumbnails for types 1 and 2 are read from the recycle bin copy located by the file's
      // uuid.
      RecycledFile file = (RecycledFile)group.items.get(childIndex);
      Context context = childHolder.itemView.getContext();
      int type = file.type;
      ImageView thumbnailView = childHolder.thumbnailView;
      // Video and photo show their own thumbnail, other types an icon
      if (type == 1 || type == 2) {
         ImageLoader.with(childHolder.itemView.getContext()).load(RecycleBinPaths.getRecycledFile(context, file.uuid)).into(thumbnailView);
      } else if (type == 3) {
         ImageLoader.with(childHolder.itemView.getContext()).loadResource(R.drawable.ic_vector_icon_voice).into(thumbnailView);
      } else if (type == 4) {
         ImageLoader.with(childHolder.itemView.getContext()).loadResource(R.drawable.ic_vector_doc_audio).into(thumbnailView);
      } else if (type == 5) {
         ImageLoader.with(childHolder.itemView.getContext()).loadResource(R.drawable.ic_vector_doc_default).into(thumbnailView);
      }

      ImageView playIconView = childHolder.playIconView;
      // Only type 1 rows show the play overlay.
      if (file.type == 1) {
         playIconView.setVisibility(0);
      } else {
         playIconView.setVisibility(8);
      }

      // The check box is set from selectedFiles on every bind.
      boolean contains = this.selectedFiles.contains(file);
      childHolder.selectCheckBox.setChecked(contains);
   }

   @Override
   public final CheckableChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
      View view = StringUtils.inflate(parent, R.layout.grid_item_recycled_file_child, parent, false);
      return new RecycledFileAdapter.ChildViewHolder(view);
   }

   public interface OnFileSelectionListener {
   }

   /**
    * Child row holder: the check box and the whole row both use this holder as their click
    * listener, and onClick tells the two apart.
    */
   public final class ChildViewHolder extends CheckableChildViewHolder {
      public final ImageView thumbnailView;
      public final ImageView playIconView;
      public final ImageCheckBox selectCheckBox;

      public ChildViewHolder(View view) {
         super(view);
         this.thumbnailView = (ImageView)view.findViewById(R.id.iv_recycled_photo);
         this.playIconView = (ImageView)view.findViewById(R.id.iv_play);
         this.selectCheckBox = (ImageCheckBox)view.findViewById(R.id.cb_select);
         this.selectCheckBox.setOnClickListener(this);
         view.setOnClickListener(this);
      }

      @Override
      public final Checkable getCheckable() {
         return this.selectCheckBox;
      }

      @Override
      public final void onClick(View view) {
         if (this.selectCheckBox == view) {
            // Check box clicks go to the superclass handler.
            super.onClick(view);
         } else {
            RecycledFileAdapter adapter = RecycledFileAdapter.this;
            // Row taps need the listener because the activity it wraps launches the viewers.
            if (adapter.selectionListener != null) {
               ListPosition listPosition = adapter.expandableList.getUnflattenedPosition(this.getAdapterPosition());
               OnFileSelectionListener listener = adapter.selectionListener;
               if (listener != null) {
                  // The tapped file is found by unflattening the holder's adapter position into
                  // group and child indexes.
                  RecycledFile file = (RecycledFile)adapter.expandableList.getGroup(listPosition).items.get(listPosition.childIndex);
                  FileRecycleBinActivity activity = ((FileRecycleBinActivity.SelectionListener)listener).activity;
                  int type = file.type;
                  // Type 2 opens the in-app preview by uuid. Types 1, 5 and 4 pass the recycle bin
                  // copy to the video, document or audio opener, and any other type, including 3,
                  // does nothing.
                  if (type == 2) {
                     Intent intent = new Intent(activity, RecycledFilePreviewActivity.class);
                     intent.putExtra("recycled_photo_uuid", file.uuid);
                     activity.startActivity(intent);
                  } else if (type == 1) {
                     FileOpener.openVideo(activity, RecycleBinPaths.getRecycledFile(activity, file.uuid));
                  } else if (type == 5) {
                     FileOpener.openDocument(activity, RecycleBinPaths.getRecycledFile(activity, file.uuid));
                  } else if (type == 4) {
                     FileOpener.openAudio(activity, RecycleBinPaths.getRecycledFile(activity, file.uuid));
                  }
               }
            }
         }

      }
   }

   /**
    * Group row holder: only the three-state box gets this holder as its click listener here, and
    * other clicks go to the superclass.
    */
   public final class GroupViewHolder extends BaseGroupViewHolder {
      public final TextView leftDaysView;
      public final PartialCheckBox selectCheckBox;
      public final ImageView arrowView;
      public final View gapView;

      public GroupViewHolder(View view) {
         super(view);
         this.leftDaysView = (TextView)view.findViewById(R.id.tv_left_days);
         this.selectCheckBox = (PartialCheckBox)view.findViewById(R.id.pcb_select);
         this.arrowView = (ImageView)view.findViewById(R.id.iv_arrow);
         this.gapView = view.findViewById(R.id.v_gap);
         this.selectCheckBox.setOnClickListener(this);
      }

      /**
       * Rotates the arrow from 180 back to 360 degrees over 300 ms, matching the collapsed angle
       * used in binding.
       */
      @Override
      public final void collapse() {
         Property property = View.ROTATION;
         ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, property, new float[]{180.0F, 360.0F});
         animator.setDuration(300L);
         animator.start();
      }

      /**
       * Rotates the arrow from 360 to 180 degrees over 300 ms, matching the expanded angle used in
       * binding.
       */
      @Override
      public final void expand() {
         Property property = View.ROTATION;
         ObjectAnimator animator = ObjectAnimator.ofFloat(this.arrowView, property, new float[]{360.0F, 180.0F});
         animator.setDuration(300L);
         animator.start();
      }

      @Override
      public final void onClick(View view) {
         PartialCheckBox checkBox = this.selectCheckBox;
         if (view == checkBox) {
            // updateSelection refreshes only the child rows, so the group box's own state is set
            // directly here.
            int checkState = checkBox.getCheckState();
            RecycledFileAdapter adapter = RecycledFileAdapter.this;
            // A partly or fully unchecked group becomes fully checked, a checked one is cleared
            if (checkState != 3 && checkState != 2) {
               checkBox.setCheckState(2);
               RecycledFileAdapter.updateSelection(adapter, this.getAdapterPosition(), false);
            } else {
               checkBox.setCheckState(1);
               RecycledFileAdapter.updateSelection(adapter, this.getAdapterPosition(), true);
            }
         } else {
            super.onClick(view);
         }

      }
   }
}
