/*
 * Shows lockable apps as titled groups under an optional header, built on
 * HeaderGroupRecyclerAdapter, which converts adapter positions into a header, a group or a group
 * child. setData keeps the full list in mRawData and displays it with update. The Filter builds
 * new groups that hold only the apps whose names contain the query, ignoring case, and displays
 * them with update, so mRawData itself is never narrowed. Each app row shows a lock or unlock icon
 * depending on mSelectedApps. A row tap is resolved to its group and child and reported to
 * ItemsListener together with the current selection state, and mLockEnabled masks the rows and
 * blocks taps.
 */
package com.alsato.security.applock.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.adapter.HeaderGroupRecyclerAdapter;

import app.applock.model.ProtectedAppInfo;
import app.applock.ui.model.AppLockAppsGroup;
import app.applock.ui.model.AppLockGroup;
import app.applock.ui.model.AppLockItemsHeader;
import app.applock.ui.model.SystemLockItem;
import app.applock.ui.model.SystemLockItemsGroup;
import device.AppUtils;
import common.Logger;
import d.k.d.n.i_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AppLockItemsAdapter extends HeaderGroupRecyclerAdapter<AppLockItemsHeader, AppLockItemsAdapter.HeaderViewHolder, AppLockGroup, AppLockItemsAdapter.GroupViewHolder, AppLockItemsAdapter.ChildViewHolder>
        implements Filterable {

    private static final Logger gDebug = Logger.forClass(AppLockItemsAdapter.class);

    /**
     * When false, every row is drawn with its mask visible and row taps are ignored;
     * setLockEnabled only stores the flag, so the change appears on the next rebind.
     */
    private boolean mLockEnabled = true;

    /**
     * The unfiltered groups from setData. Filtering always starts from this list, so typing a
     * longer query does not filter an already filtered result.
     */
    private List<AppLockGroup> mRawData;
    private Set<ProtectedAppInfo> mSelectedApps;
    private Set<SystemLockItem> mSelectedSystemLockItems;

    private ItemsListener mListener;
    private Activity mHostActivity;

    /**
     * Following the android.widget.Filter contract, performFiltering runs on a worker thread and
     * publishResults on the UI thread, so only publishResults touches the adapter's displayed
     * data.
     */
    private final Filter mFilter = new Filter() {
        @Override
        public FilterResults performFiltering(CharSequence filterCharSequence) {
            FilterResults filterResults = new FilterResults();

            // With no data, the result holds null and a count of 0, and publishResults turns that
            // into an empty list.
            if (AppLockItemsAdapter.this.mRawData == null || AppLockItemsAdapter.this.mRawData.isEmpty()) {
                filterResults.values = null;
                filterResults.count = 0;
                return filterResults;
            } else if (TextUtils.isEmpty(filterCharSequence)) {
                filterResults.values = AppLockItemsAdapter.this.mRawData;
                filterResults.count = AppLockItemsAdapter.this.mRawData.size();
                return filterResults;
            } else {
                List<AppLockGroup> filteredList = new ArrayList<>();
                // For example, the query "ma" on a group "Social" holding Mail, Maps and Chat
                // produces a new "Social" group holding Mail and Maps; a group with no match is
                // left out entirely.
                for (AppLockGroup appLockItemsSection : AppLockItemsAdapter.this.mRawData) {
                    // 选中目标App栏目
                    if (appLockItemsSection instanceof SystemLockItemsGroup) {
                        // System lock sections never appear in a filtered result.
                        continue;
                    }
                    // Every group that is not a SystemLockItemsGroup is cast to AppLockAppsGroup
                    // here, so any other AppLockGroup subtype would throw ClassCastException.
                    List<ProtectedAppInfo> protectedApps = ((AppLockAppsGroup)appLockItemsSection).appList;
                    ArrayList<ProtectedAppInfo> filteredAppList = new ArrayList<>();
                    for (ProtectedAppInfo protectedApp : protectedApps) {
                        protectedApp.getAppName(AppLockItemsAdapter.this.mHostActivity);
                        String appName = protectedApp.appName;
                        // Both strings are lower-cased with the default locale before the contains
                        // check, and an app whose name is still null never matches.
                        if (appName != null && appName.toLowerCase().contains(filterCharSequence.toString().toLowerCase())) {
                            filteredAppList.add(protectedApp);
                        }
                    }
                    if (!filteredAppList.isEmpty()) {
                        // Only the title is copied into a new group object, so the groups held in
                        // mRawData keep their full app lists.
                        AppLockAppsGroup appLockAppsGroup = new AppLockAppsGroup();
                        appLockAppsGroup.title = appLockItemsSection.title;
                        appLockAppsGroup.appList = filteredAppList;
                        filteredList.add(appLockAppsGroup);
                    }
                }
                filterResults.values = filteredList;
                filterResults.count = filteredList.size();
                return filterResults;
            }
        }

        @Override
        public void publishResults(CharSequence charSequence, FilterResults filterResults) {
            List<AppLockGroup> newList;

            // The count is the number of matching groups, so a query that matches no app gives 0
            // and an empty list is shown.
            if (filterResults.count <= 0) {
                newList = new ArrayList<AppLockGroup>();
            } else {
                newList = (List<AppLockGroup>) filterResults.values;
            }

            // update replaces the displayed groups, and the full rebind then redraws every row.
            AppLockItemsAdapter.this.update(newList);
            notifyDataSetChanged();
        }
    };

    public class ChildViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View divider;
        public ImageView icon;
        public TextView name;
        public View mask;
        public ImageView select;

        public ChildViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.select = (ImageView) view.findViewById(R.id.iv_select);
            this.divider = view.findViewById(R.id.v_divider);
            this.mask = view.findViewById(R.id.v_mask);

            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The header cell is taken out of the position before onItemClicked splits it into a
            // group and a child.
            AppLockItemsAdapter.this.onItemClicked(getItemPositionExceptHeader(getAdapterPosition()));
        }
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public View gap;
        public TextView title;

        public GroupViewHolder(View view) {
            super(view);
            this.gap = view.findViewById(R.id.v_header_gap);
            this.title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView icon;
        public TextView title;
        public Button button;

        public HeaderViewHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.title = (TextView) view.findViewById(R.id.tv_title);
            this.button = (Button) view.findViewById(R.id.btn_action);
            this.button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            onHeaderClicked();
        }
    }

    public interface ItemsListener {
        /**
         * isSelected tells whether the app was in mSelectedApps at the time of the tap. The
         * adapter never toggles selection on a tap; the selection changes only through selectApp,
         * unSelectApp or setSelectedApps.
         */
        void onChildClicked(AppLockItemsAdapter adapter, int sectionIndex, int itemIndex, ProtectedAppInfo appInfo, boolean isSelected);

        void onHeaderActionClicked(AppLockItemsAdapter adapter, AppLockItemsHeader lockHeader);
    }

    @Override
    public int getChildCount(AppLockGroup group) {
        return group.getChildCount();
    }

    @Override
    public Filter getFilter() {
        return this.mFilter;
    }

    @Override
    public void onBindChildViewHolder(ChildViewHolder holder, int adapterGroupPosition, int adapterChildPosition) {
        AppLockGroup group = getGroup(adapterGroupPosition);
        if (group instanceof AppLockAppsGroup) {
            onBindAppChildViewHolder(holder, ((AppLockAppsGroup) group).appList.get(adapterChildPosition));
        } else {
            // System lock sections have no child items to bind
            Objects.requireNonNull((SystemLockItemsGroup) group);
            throw null;
        }

        // The mask is set again on every bind, which is how a change made through setLockEnabled
        // reaches rows that are already on screen.
        if (this.mLockEnabled) {
            holder.mask.setVisibility(View.GONE);
        } else {
            holder.mask.setVisibility(View.VISIBLE);
        }

        // The last child of a group hides its divider, for example child 2 of a group of 3.
        if (adapterChildPosition == group.getChildCount() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBindGroupViewHolder(GroupViewHolder holder, int adapterGroupPosition) {
        AppLockGroup group = getGroup(adapterGroupPosition);
        // The first group has no gap above its title, and every later group has one.
        if (adapterGroupPosition == 0) {
            holder.gap.setVisibility(View.GONE);
        } else {
            holder.gap.setVisibility(View.VISIBLE);
        }
        holder.title.setText(group.title);
    }

    @Override
    public void onBindHeaderViewHolder(HeaderViewHolder holder, AppLockItemsHeader header) {
        holder.icon.setImageResource(header.iconResId);
        holder.title.setText(header.title);
        holder.button.setText(header.description);
    }

    @Override
    public ChildViewHolder onCreateChildViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applock_item, parent, false);
        return new ChildViewHolder(view);
    }

    @Override
    public GroupViewHolder onCreateGroupViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_applock_section, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_applock_items_header, parent, false);
        return new HeaderViewHolder(view);
    }

    /**
     * Set membership uses ProtectedAppInfo's equals and hashCode, and every call triggers a full
     * rebind, even when the app was already in the set.
     */
    public void selectApp(ProtectedAppInfo app) {
        this.mSelectedApps.add(app);
        notifyDataSetChanged();
    }

    public void selectSystemLockItem(SystemLockItem item) {
        mSelectedSystemLockItems.add(item);
        notifyDataSetChanged();
    }

    public void setAppLockItemsAdapterListener(ItemsListener listener) {
        mListener = listener;
    }

    /**
     * The list reference becomes the new unfiltered source and is shown directly; any filter text
     * already entered is not applied again until the filter runs once more.
     */
    public void setData(List<AppLockGroup> appLockItemsGroups) {
        mRawData = appLockItemsGroups;
        update(appLockItemsGroups);
    }

    public void setLockEnabled(boolean lockEnabled) {
        mLockEnabled = lockEnabled;
    }

    /**
     * The selection contents are replaced and a null argument clears them, but no rebind is
     * triggered, so rows keep their old lock icons until the next notify.
     */
    public void setSelectedApps(Set<ProtectedAppInfo> selectedApps) {
        mSelectedApps.clear();
        if (selectedApps != null) {
            mSelectedApps.addAll(selectedApps);
        }
    }

    public void setSelectedSystemLockItems(Set<SystemLockItem> selectedSystemLockItems) {
        mSelectedSystemLockItems.clear();
        if (selectedSystemLockItems != null) {
            mSelectedSystemLockItems.addAll(selectedSystemLockItems);
        }
    }

    public void unSelectApp(ProtectedAppInfo app) {
        this.mSelectedApps.remove(app);
        notifyDataSetChanged();
    }

    public void unSelectSystemLockItem(SystemLockItem item) {
        mSelectedSystemLockItems.remove(item);
        notifyDataSetChanged();
    }

    public AppLockItemsAdapter(Activity activity) {
        // Both selection sets are created in the constructor, so the select, unselect and set
        // methods never see a null set.
        super(null);
        mHostActivity = activity;

        mSelectedApps = new HashSet<>();
        mSelectedSystemLockItems = new HashSet<>();
    }

    /**
     * getAppName is called before the appName field is read. A selected app gets the lock drawable
     * tinted with colorPrimary, and any other app gets the unlock drawable with a fixed tint.
     */
    private void onBindAppChildViewHolder(ChildViewHolder childViewHolder, ProtectedAppInfo protectedAppInfo) {
        protectedAppInfo.getAppName(mHostActivity);
        childViewHolder.name.setText(protectedAppInfo.appName);
        AppUtils.getRequestManager(mHostActivity).asImage().load(protectedAppInfo).into(childViewHolder.icon);
        if (mSelectedApps.contains(protectedAppInfo)) {
            childViewHolder.select.setImageResource(R.drawable.ic_vector_lock);
            childViewHolder.select.setColorFilter(ContextCompat.getColor(mHostActivity, R.color.colorPrimary));
        } else {
            childViewHolder.select.setImageResource(R.drawable.ic_vector_unlock);
            childViewHolder.select.setColorFilter(0xffd8d8d8);
        }
    }

    private void onBindSystemChildViewHolder(ChildViewHolder childViewHolder, SystemLockItem systemLockItem) {
        Objects.requireNonNull(systemLockItem);
        childViewHolder.name.setText(null);
        AppUtils.getRequestManager(mHostActivity).load(0).into(childViewHolder.icon);
        if (mSelectedSystemLockItems.contains(systemLockItem)) {
            childViewHolder.select.setImageResource(R.drawable.ic_vector_lock);
            childViewHolder.select.setColorFilter(ContextCompat.getColor(mHostActivity, R.color.colorPrimary));
        } else {
            childViewHolder.select.setImageResource(R.drawable.ic_vector_unlock);
            childViewHolder.select.setColorFilter(0xffd8d8d8);
        }
    }

    /**
     * The listener receives the header data currently held by the base adapter.
     */
    private void onHeaderClicked() {
        if (mListener != null) {
            mListener.onHeaderActionClicked(this, getHeaderData());
        }
    }

    /**
     * While locking is disabled, row taps end here without any callback.
     */
    private void onItemClicked(int clickPosition) {
        if (!mLockEnabled) {
            return;
        }

        HeaderGroupRecyclerAdapter.GroupChildPosition headerGroupPosition = getGroupChildPosition(clickPosition);
        AppLockGroup appLockItemsSection = getGroup(headerGroupPosition.group);
        if (!(appLockItemsSection instanceof AppLockAppsGroup)) {
            // System lock sections have no child items to click
            Objects.requireNonNull((SystemLockItemsGroup) appLockItemsSection);
            throw null;
        } else if (0 <= headerGroupPosition.child && ((AppLockAppsGroup)appLockItemsSection).appList.size() > headerGroupPosition.child) {
            ProtectedAppInfo protectedAppInfo = ((AppLockAppsGroup)appLockItemsSection).appList.get(headerGroupPosition.child);
            if (mListener != null) {
                mListener.onChildClicked(this, headerGroupPosition.group, headerGroupPosition.child, protectedAppInfo, mSelectedApps.contains(protectedAppInfo));
            }
        } else {
            // An out-of-range child index is logged and reported, for example "apps size: 3
            // ,position.child: 5", and the tap then returns without a callback.
            String errorMessage = "IllegalArgument, appLockItemsSection.apps size: " + ((AppLockAppsGroup)appLockItemsSection).appList.size() + " ,position.child: " + headerGroupPosition.child;
            gDebug.w(errorMessage, null);
            i_2.a().c(new IllegalArgumentException(errorMessage));
        }
    }
}
