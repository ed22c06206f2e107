package applock.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;

import java.util.HashSet;
import java.util.List;

import logging.CrashReporter;
import common.Logger;
import expandable.ExpandableAdapter;
import imageloader.ImageLoader;
import model.AppEntry;
import util.ViewUtils;

/**
 * Expandable list of app sections with a checkbox per app. Selection is kept as AppEntry objects,
 * not positions, so it stays valid when the filter rebuilds the sections from the same entries.
 */
public final class AddAppLockAdapter extends ExpandableAdapter
        implements Filterable {
    /**
     * Logs under the AppLockItemsAdapter class, not this one.
     */
    public static final Logger log = Logger.create(AppLockItemsAdapter.class);
    public final HashSet selectedApps;
    public final Activity activity;
    public final AddAppLockFilter filter = new AddAppLockFilter(this);
    /**
     * Full unfiltered section list that the filter reads. The groups actually shown are whatever
     * publishResults last passed to setGroups.
     */
    public List<AppItem> items;
    public AppSelectionListener listener;

    public AddAppLockAdapter(Activity activity) {
        super(null);
        this.activity = activity;
        this.selectedApps = new HashSet<>();
    }

    @Override
    public final int getChildCount(Object obj) {
        return ((AppItem) obj).getAppCount();
    }

    @Override
    public final Filter getFilter() {
        return filter;
    }

    @Override
    public final void onBindChildViewHolder(RecyclerView.ViewHolder viewHolder, int i, int i2) {
        AppLockItemHolder itemHolder = (AppLockItemHolder) viewHolder;
        AppItem appItem = (AppItem) getGroup(i);
        if (appItem instanceof SuggestedAppsSection) {
            bindAppItem(itemHolder, (AppEntry) (((SuggestedAppsSection) appItem).apps.get(i2)));
        } else {
            bindAppItem(itemHolder, (AppEntry) (((OtherAppsSection) appItem).apps.get(i2)));
        }
        // Hides the divider (8 is View.GONE, 0 is View.VISIBLE) under the last app of each
        // section. With 3 apps, only child 2 has no divider.
        if (i2 == appItem.getAppCount() - 1) {
            itemHolder.divider.setVisibility(8);
        } else {
            itemHolder.divider.setVisibility(0);
        }
    }

    @Override
    public final void onBindGroupViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppLockSectionHolder sectionHolder = (AppLockSectionHolder) viewHolder;
        AppItem appItem = (AppItem) getGroup(i);
        // Only the first section has no gap above its title, so the list starts flush.
        if (i == 0) {
            sectionHolder.headerGap.setVisibility(8);
        } else {
            sectionHolder.headerGap.setVisibility(0);
        }
        sectionHolder.title.setText(appItem.name);
    }

    @Override
    public final void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, Object obj) {
        AppLockHeaderHolder headerHolder = (AppLockHeaderHolder) viewHolder;
        AppLockHeaderHolder appLockHeaderHolder = (AppLockHeaderHolder) obj;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        return new AppLockItemHolder(ViewUtils.inflate(viewGroup, R.layout.list_item_add_applock_item, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup viewGroup) {
        return new AppLockSectionHolder(ViewUtils.inflate(viewGroup, R.layout.list_item_applock_section, viewGroup, false));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        return new AppLockHeaderHolder(ViewUtils.inflate(viewGroup, R.layout.view_applock_items_header, viewGroup, false));
    }

    /**
     * The label is read only after loadLabel(activity), the same order the filter uses.
     */
    public final void bindAppItem(AppLockItemHolder appLockItemHolder, AppEntry appEntry) {
        TextView name = appLockItemHolder.name;
        appEntry.loadLabel(this.activity);
        name.setText(appEntry.label);
        ImageLoader.with(this.activity).load(appEntry).into(appLockItemHolder.icon);
        // Both states are set because holders are recycled. Without the else, a reused row would
        // keep a previous app's tick.
        if (this.selectedApps.contains(appEntry)) {
            appLockItemHolder.select.setChecked(true);
        } else {
            appLockItemHolder.select.setChecked(false);
        }
    }

    public interface AppSelectionListener {
    }

    public final class AppLockHeaderHolder extends RecyclerView.ViewHolder {
        public AppLockHeaderHolder(View view) {
            super(view);
        }
    }

    public final class AppLockSectionHolder extends RecyclerView.ViewHolder {
        public final View headerGap;
        public final TextView title;

        public AppLockSectionHolder(View view) {
            super(view);
            headerGap = view.findViewById(R.id.v_header_gap);
            title = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    public final class AppLockItemHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public final ImageView icon;
        public final TextView name;
        public final CheckBox select;
        public final View divider;
        public final View mask;

        public AppLockItemHolder(View view) {
            super(view);
            this.icon = (ImageView) view.findViewById(R.id.iv_icon);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.select = (CheckBox) view.findViewById(R.id.iv_select);
            this.divider = view.findViewById(R.id.v_divider);
            this.mask = view.findViewById(R.id.v_mask);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            int adapterPosition = getAdapterPosition();
            Logger logger = AddAppLockAdapter.log;
            AddAppLockAdapter addAppLockAdapter = AddAppLockAdapter.this;
            // Adapter positions count the optional header row, so 1 is subtracted when hasHeader()
            // is true. For example, with a header, adapter position 3 maps to flat index 2.
            ExpandableAdapter.ItemPosition position = addAppLockAdapter.getItemPosition(adapterPosition - (addAppLockAdapter.hasHeader() ? 1 : 0));
            AppItem appItem = (AppItem) addAppLockAdapter.getGroup(position.group);
            String message = "==> onItemClicked: " + appItem.name + " " + appItem.getAppCount();
            Logger logger2 = AddAppLockAdapter.log;
            logger2.debug(message);

            if (appItem instanceof SuggestedAppsSection) {
                AppListSection appListSection = (SuggestedAppsSection) appItem;
                // A negative child index, or one past the section's list, is logged and reported
                // to the crash reporter, and the click is ignored instead of throwing.
                if (position.child < 0 || appListSection.apps.size() <= position.child) {
                    String str = "IllegalArgument, appLockItemsSection.apps size: " + appListSection.apps.size() + " ,position.child: " + position.child;
                    logger2.error(str, null);
                    CrashReporter.getInstance().report(new IllegalArgumentException(str));
                    return;
                }
                AppEntry appEntry = (AppEntry) appListSection.apps.get(position.child);
                // Selection changes only while a listener is set. The listener must be an
                // AddAppLockActivity.AppSelectionHandler, or the cast fails.
                AppSelectionListener appSelectionListener = addAppLockAdapter.listener;
                if (appSelectionListener != null) {
                    boolean contains = addAppLockAdapter.selectedApps.contains(appEntry);
                    AddAppLockActivity.AppSelectionHandler callback = (AddAppLockActivity.AppSelectionHandler) appSelectionListener;
                    AddAppLockActivity.log.debug("==> onSuggestedAppClicked");
                    AddAppLockActivity activity = callback.activity;
                    if (contains) {
                        activity.adapter.selectedApps.remove(appEntry);
                        // Rebinds every row so each checkbox matches selectedApps after the
                        // toggle.
                        activity.adapter.notifyDataSetChanged();
                    } else {
                        activity.adapter.selectedApps.add(appEntry);
                        activity.adapter.notifyDataSetChanged();
                    }
                    // Save stays enabled only while at least one app is selected.
                    activity.saveButton.setEnabled(activity.adapter.selectedApps.size() > 0);
                }
                return;
            }

            // Every group that is not a SuggestedAppsSection is treated as an OtherAppsSection.
            AppListSection otherSection = (OtherAppsSection) appItem;
            if (position.child < 0 || otherSection.apps.size() <= position.child) {
                String str2 = "IllegalArgument, otherItemsSection.apps size: " + otherSection.apps.size() + " ,position.child: " + position.child;
                logger2.error(str2, null);
                CrashReporter.getInstance().report(new IllegalArgumentException(str2));
                return;
            }
            AppEntry otherEntry = (AppEntry) otherSection.apps.get(position.child);
            AppSelectionListener otherListener = addAppLockAdapter.listener;
            if (otherListener != null) {
                boolean otherContains = addAppLockAdapter.selectedApps.contains(otherEntry);
                AddAppLockActivity.AppSelectionHandler otherCallback = (AddAppLockActivity.AppSelectionHandler) otherListener;
                AddAppLockActivity.log.debug("==> onOtherAppClicked");
                AddAppLockActivity activity = otherCallback.activity;
                if (otherContains) {
                    activity.adapter.selectedApps.remove(otherEntry);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.adapter.selectedApps.add(otherEntry);
                    activity.adapter.notifyDataSetChanged();
                }
                activity.saveButton.setEnabled(activity.adapter.selectedApps.size() > 0);
            }
        }
    }
}
