/*
 * Shows the host activity's app list in a recycler view, sorted by one of four orders taken from
 * the fragment arguments, with an overlay asking for usage access on the size and cache-based
 * last-used orders. The activity supplies items and selection state through AppManagerCallback;
 * loadAppList copies and sorts them, and updateAppList hands them to the adapter and ends the
 * loading state. While attached, the fragment listens on the event bus for size and last-used
 * cache changes and rebinds only the matching row. onCreateView must run before onStart and the
 * event handlers, since it creates the adapter and views they use.
 */
package app.appmanager.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.utils.AppUtils;

import app.appmanager.AppManagerCallback;

import com.facebook.login.ScreenClickDispatcher;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import ads.appopen.DispatchingListener;

import bus.EventDispatcher;
import org.greenrobot.eventbus.Subscribe;

import app.appmanager.cache.AppLastUsedTimeCache;
import app.appmanager.cache.AppStorageSizeCache;

import model.PermissionItem;

import permissionadapter.AppListAdapter;

import selection.SelectableAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import logging.Logger2;

public class AppListFragment extends Fragment {
    public static final Logger2 logger = Logger2.create(AppListFragment.class);
    public AppListAdapter adapter;
    public View grantUsageView;
    public List<PermissionItem> installedAppList;
    public View loadingView;
    public String searchKeyword;
    public boolean sortAscending;
    /**
     * Selects the sort in updateAppList: 0 name, 1 the item's timestamp field, 2 cached app size,
     * 3 cached last-used time; any other value leaves the list in its given order.
     */
    public int orderType = 0;
    public final androidx.core.view.ScreenEventListener refreshAction = new androidx.core.view.ScreenEventListener(this, 6);
    public final DispatchingListener clickAction = new DispatchingListener(this, 7);

    /**
     * Keys on the last-used time read from the shared cache during each comparison, so every
     * comparison does two cache lookups.
     */
    public static final class ByLastUsedTimeComparator implements Comparator {
        public final boolean ascending;

        public ByLastUsedTimeComparator(boolean z) {
            this.ascending = z;
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            PermissionItem PermissionItem = (PermissionItem) obj;
            PermissionItem PermissionItem2 = (PermissionItem) obj2;
            long c = AppLastUsedTimeCache.getInstance().getLastUsedTime(PermissionItem.packageName);
            long c2 = AppLastUsedTimeCache.getInstance().getLastUsedTime(PermissionItem2.packageName);
            // Ties fall back to the name order, which is never reversed
            if (c == c2) {
                return PermissionItem.appName.compareTo(PermissionItem2.appName);
            }
            // Example: times 100 and 200 give a = -1, so the first item sorts before the second
            // when ascending and after it when descending.
            int a = c > c2 ? 1 : -1;
            return !this.ascending ? -a : a;
        }
    }

    /**
     * Same scheme as the last-used comparator, keyed by the cached app size; ties go to ascending
     * name order in both directions.
     */
    public static final class ByAppSizeComparator implements Comparator {
        public final boolean ascending;

        public ByAppSizeComparator(boolean z) {
            this.ascending = z;
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            PermissionItem PermissionItem = (PermissionItem) obj;
            PermissionItem PermissionItem2 = (PermissionItem) obj2;
            long a = AppStorageSizeCache.getInstance().getAppSize(PermissionItem.packageName);
            long a2 = AppStorageSizeCache.getInstance().getAppSize(PermissionItem2.packageName);
            if (a == a2) {
                return PermissionItem.appName.compareTo(PermissionItem2.appName);
            }
            int a3 = a > a2 ? 1 : -1;
            return !this.ascending ? -a3 : a3;
        }
    }

    /**
     * Keys on the timestamp stored on each item itself rather than on a cache lookup; ties go to
     * ascending name order.
     */
    public static final class ByLastUsedTimeFieldComparator implements Comparator {
        public final boolean ascending;

        public ByLastUsedTimeFieldComparator(boolean z) {
            this.ascending = z;
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            PermissionItem PermissionItem = (PermissionItem) obj;
            PermissionItem PermissionItem2 = (PermissionItem) obj2;
            long j = PermissionItem.timestamp;
            long j2 = PermissionItem2.timestamp;
            if (j == j2) {
                return PermissionItem.appName.compareTo(PermissionItem2.appName);
            }
            int a = j > j2 ? 1 : -1;
            return !this.ascending ? -a : a;
        }
    }

    /**
     * String.compareTo is case-sensitive, so "Zoom" sorts before "apple"; descending negates the
     * whole result, ties included.
     */
    public static final class ByNameComparator implements Comparator {
        public final boolean ascending;

        public ByNameComparator(boolean z) {
            this.ascending = z;
        }

        @Override // java.util.Comparator
        public final int compare(Object obj, Object obj2) {
            PermissionItem PermissionItem = (PermissionItem) obj;
            PermissionItem PermissionItem2 = (PermissionItem) obj2;
            int compareTo = PermissionItem.appName.compareTo(PermissionItem2.appName);
            return !this.ascending ? -compareTo : compareTo;
        }
    }

    /**
     * Sorts the given list in place, so callers pass a list they own. The adapter then gets that
     * list, the current search keyword, if any, is applied again to the new items, loading ends
     * and every row rebinds.
     */
    public final void updateAppList(ArrayList arrayList) {
        int i = this.orderType;
        if (i == 0) {
            Collections.sort(arrayList, new ByNameComparator(this.sortAscending));
        } else if (i == 1) {
            Collections.sort(arrayList, new ByLastUsedTimeFieldComparator(this.sortAscending));
        } else if (i == 2) {
            Collections.sort(arrayList, new ByAppSizeComparator(this.sortAscending));
        } else if (i == 3) {
            Collections.sort(arrayList, new ByLastUsedTimeComparator(this.sortAscending));
        }
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter != null) {
            appListAdapter.setItems(arrayList);
            if (!TextUtils.isEmpty(this.searchKeyword)) {
                AppListAdapter appListAdapter2 = this.adapter;
                appListAdapter2.new SearchFilter().filter(this.searchKeyword);
            }
            AppListAdapter appListAdapter3 = this.adapter;
            appListAdapter3.loading = false;
            appListAdapter3.notifyDataSetChanged();
        }
        // Hidden even when no adapter exists, so the loading view does not stay shown after a
        // load.
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(8);
        }
    }

    /**
     * Copies the activity's list before sorting so the activity's own order is untouched; a null
     * list becomes empty, which still clears the loading state. Hosts that don't implement
     * AppManagerCallback get no load.
     */
    public final void loadAppList() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppManagerCallback) {
            List<PermissionItem> items = ((AppManagerCallback) activity).getItems();
            this.installedAppList = items;
            ArrayList arrayList = items == null ? new ArrayList() : new ArrayList(this.installedAppList);
            updateAppList(arrayList);
        }
    }

    /**
     * On orders 2 and 3 the overlay is shown when the callback's isAllSelected returns true and
     * hidden otherwise; other orders leave it as it is. selectAllEnabled is set to the opposite
     * flag on every order. Needs grantUsageView and the adapter from onCreateView.
     */
    public final void updateGrantVisibility() {
        if (getActivity() instanceof AppManagerCallback) {
            boolean isAllSelected = ((AppManagerCallback) getActivity()).isAllSelected();
            int i = this.orderType;
            if (i == 2 || i == 3) {
                if (isAllSelected) {
                    this.grantUsageView.setVisibility(0);
                } else {
                    this.grantUsageView.setVisibility(8);
                }
            }
            AppListAdapter appListAdapter = this.adapter;
            appListAdapter.selectAllEnabled = !isAllSelected;
            appListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Registration here pairs with unregistration in onDetach, so the two event handlers run only
     * while attached.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        EventDispatcher.getDefault().register(this);
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroth, Bundle bundle) {
        // Missing arguments keep the defaults: order 0 (name) and descending, since sortAscending
        // starts false.
        if (getArguments() != null) {
            this.orderType = getArguments().getInt("order_type");
            this.sortAscending = getArguments().getBoolean("is_sort_asc");
        }
        View inflate = layoutInflater.inflate(R.layout.fragment_appmanager_app_list, viewGroth, false);
        if (getActivity() instanceof AppManagerCallback) {
            ThinkRecyclerView rvAppsList = (ThinkRecyclerView) inflate.findViewById(R.id.rv_apps_list);
            rvAppsList.setHasFixedSize(true);
            rvAppsList.setLayoutManager(new LinearLayoutManager(getActivity()));
            TextView tvEmptyView = (TextView) inflate.findViewById(R.id.tv_empty_view);
            tvEmptyView.setText(R.string.text_no_apps);
            // The adapter is switched into selection mode; any listener already set is told before
            // the fragment's own click action replaces it.
            AppListAdapter appListAdapter = new AppListAdapter(getActivity(), ((AppManagerCallback) getActivity()).getSortMode(), this.orderType);
            this.adapter = appListAdapter;
            if (!appListAdapter.selectionMode) {
                appListAdapter.selectionMode = true;
                SelectableAdapter.SelectionListener selectionListener = appListAdapter.selectionListener;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged();
                }
            }
            this.adapter.selectionListener = this.clickAction;
            this.adapter.refreshAction = this.refreshAction;
            AppListAdapter appListAdapter2 = this.adapter;
            // Loading stays true until updateAppList clears it after the first load.
            appListAdapter2.loading = true;
            rvAppsList.b(tvEmptyView, appListAdapter2);
            rvAppsList.setAdapter(this.adapter);
            device.AppUtils.setupRecyclerView(rvAppsList);
        }
        this.loadingView = inflate.findViewById(R.id.ll_loading);
        this.loadingView.setVisibility(0);
        this.grantUsageView = inflate.findViewById(R.id.v_grant_usage);
        // The overlay starts hidden until updateGrantVisibility runs on start, and its touch
        // listener keeps touches from reaching the list beneath.
        this.grantUsageView.setVisibility(8);
        this.grantUsageView.setOnTouchListener(new ConsumeTouchListener());
        ((Button) inflate.findViewById(R.id.btn_allow)).setOnClickListener(new ScreenClickDispatcher(this, 6));
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        // Unregistering first stops cache events from arriving while the adapter's items are being
        // cleared.
        EventDispatcher.getDefault().unregister(this);
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter != null) {
            appListAdapter.setItems(null);
        }
        super.onDetach();
    }

    /**
     * Runs on the main thread. Finds the package's row in the adapter's position map and rebinds
     * only that row with the last_used_time payload; packages not in the map give -1 and are
     * skipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppLastUsedTimeCache.ChangedEvent aVar) {
        Logger2 logger2 = logger;
        StringBuilder sb = new StringBuilder("AppLastUsedTimeCacheChanged, pkg: ");
        sb.append(aVar.packageName);
        sb.append(", lastUsedTime: ");
        sb.append(aVar.lastUsedTime);
        logger2.debug(sb.toString());
        Integer num = (Integer) this.adapter.packagePositions.get(aVar.packageName);
        int intValue = num != null ? num.intValue() : -1;
        if (intValue >= 0) {
            this.adapter.notifyItemChanged(intValue, "last_used_time");
        }
    }

    /**
     * Same lookup as the last-used handler, passing the app_size payload to the adapter's partial
     * rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStorageSizeCache.ChangedEvent aVar) {
        logger.debug("AppStorageSizeCache AppSize Changed ");
        AppListAdapter appListAdapter = this.adapter;
        String str = aVar.packageName;
        Integer num = (Integer) appListAdapter.packagePositions.get(str);
        int intValue = num != null ? num.intValue() : -1;
        if (intValue >= 0) {
            this.adapter.notifyItemChanged(intValue, "app_size");
        }
    }

    /**
     * Re-evaluates the overlay and select-all state each time the fragment starts, so changes made
     * while it was stopped are reflected.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        super.onStart();
        updateGrantVisibility();
    }
}
