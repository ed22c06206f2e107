/*
 * Hosts a four-tab app list in which packages can be selected for uninstall or backup, and serves
 * as the screen a presenter drives. onCreate builds the title bar, the ViewPager2 with its pager
 * adapter and custom tab headers, and the uninstall and backup buttons, then asks the presenter to
 * load apps. The presenter reports back through the callback methods, which store data in UiState
 * and tell every AppListFragment the pager adapter holds to refilter, reload or redraw. The
 * selectedPackages set is shared with the list adapters through adapterListener and decides the
 * button state in updateButtons. Backup progress and result dialogs are found by a shared fragment
 * tag, and the system uninstall and all-files-access screens report back through onActivityResult.
 */
package com.alsato.security.appmanager.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.adtiny.core.AdHelper;
import com.alsato.security.antivirus.R;
import com.alsato.security.appmanager.ui.presenter.AppManagerPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.TitleBar;

import app.dialog.ApkInstallOrAntivirusListener;
import app.dialog.ApkShareOrSettingsListener;
import app.dialog.AppItemActionClickListener;
import app.dialog.AppSearchTextListener;
import app.dialog.AppTabSelectedListener;
import app.dialog.CheckPermissionClickListener;
import app.dialog.ConfirmOrUninstallClickListener;
import app.dialog.DeveloperUnlockClickListener;
import permissionadapter.AppListAdapter;
import adapters.AppManagerPagerAdapter;
import appsize.AppSizeCache;
import app.ui.dialog.StatisticsDurationDialog;
import base.BaseMvpActivity;
import app.appmanager.AppManagerCallback;
import app.ui2.DispatchingClickListener;
import contract.AppManagerScreen;
import contract.AppManagerView;
import ads.appopen.ActionDispatcher;
import ads.appopen.ListenerDispatcher;
import format.FileSizeFormatter;
import permission.PermissionRequestHelper;
import imageloader.ImageLoader;
import app.anim.DispatchClickListener;
import app.anim.MultiActionClickListener;
import app.anim.PrimaryDialogClickListener;
import app.anim.SecondaryDialogClickListener;
import app.anim.TertiaryDialogClickListener;
import logging.Logger2;
import model.PermissionItem;
import mvp.RequiresPresenter;
import app.appmanager.ui.AppListFragment;
import permission.PermissionRefresher;
import device.AppUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

@RequiresPresenter(AppManagerPresenter.class)
public class AppManagerActivity extends BaseMvpActivity<AppManagerView> implements AppManagerScreen, AppManagerCallback {

    public static final Logger2 LOG = new Logger2("AppManagerActivity");

    /**
     * Both legacy storage permissions are kept together so they can be requested as one group.
     */
    public final String[] storagePermissions = new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
    public Button uninstallButton;
    public Button backupButton;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View buttonsLayout;
    public TitleBar titleBar;
    public AppManagerPagerAdapter pagerAdapter;
    /**
     * Package names the user has ticked; list adapters read this same instance through
     * adapterListener, so it must be mutated in place, and onCreate replaces it before any adapter
     * is built.
     */
    public HashSet selectedPackages = new HashSet<>();
    /**
     * Flags and app list shared by the tab pages, the adapter listener and the info dialog;
     * scanning backs isSelectionMode and showSystemApps backs isAllSelected.
     */
    public final UiState uiState = new UiState();
    public PermissionRequestHelper titleHelper;
    /**
     * When set, onResume and onDestroy ask PermissionRefresher to re-check access.
     */
    public boolean needsFileAccessCheck = false;
    /**
     * Holds the backup request waiting for all-files access, read when request code 1647 returns.
     */
    public PendingAction pendingAction;

    /**
     * Leaving search mode for View clears the search text and removes the filter from every tab;
     * any mode other than View or Search closes the activity.
     */
    public final TitleBar.TitleModeChangeListener titleBarListener = new TitleBar.TitleModeChangeListener() {
        @Override
        public final void onTitleModeChanged(TitleBar.TitleMode mode) {
            AppManagerActivity activity = AppManagerActivity.this;
            if (mode == TitleBar.TitleMode.View) {
                activity.titleBar.setSearchText(null);
                AppManagerActivity.filterApps(activity, null);
            } else if (mode == TitleBar.TitleMode.Search) {
                AppManagerActivity.LOG.debug("onTitle Mode changed to search");
            } else {
                activity.finish();
            }
        }
    };

    /**
     * Shows or hides the uninstall and backup buttons for the selected page, then refreshes their
     * state; positions 4 and up, or pages whose fragment is not yet created, are ignored.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeListener = new ViewPager2.OnPageChangeCallback() {
        @Override
        public final void onPageSelected(int position) {
            AppManagerActivity activity = AppManagerActivity.this;
            if (position < 4 && activity.pagerAdapter.getFragment(position) != null) {
                if (activity.uiState.showSystemApps) {
                    // In this state the buttons are hidden on the tabs sorted by size (2) and by last used time (3)
                    int[] sortTypes = AppManagerPagerAdapter.TAB_SORT_TYPES;
                    // Finds the first of the four tabs whose sort type is 2; if none matches, the
                    // index falls back to 0, so tab 0 would then hide the buttons.
                    int sizeTab = 0;
                    while (true) {
                        if (sizeTab >= 4) {
                            sizeTab = 0;
                            break;
                        }
                        if (sortTypes[sizeTab] == 2) {
                            break;
                        }
                        sizeTab++;
                    }
                    if (position != sizeTab) {
                        // Same search for sort type 3, again falling back to tab 0 when no tab
                        // uses it.
                        int lastUsedTab = 0;
                        while (true) {
                            if (lastUsedTab >= 4) {
                                lastUsedTab = 0;
                                break;
                            }
                            if (sortTypes[lastUsedTab] == 3) {
                                break;
                            }
                            lastUsedTab++;
                        }
                        if (position != lastUsedTab) {
                            activity.buttonsLayout.setVisibility(View.VISIBLE);
                        } else {
                            activity.buttonsLayout.setVisibility(View.GONE);
                        }
                    } else {
                        activity.buttonsLayout.setVisibility(View.GONE);
                    }
                } else {
                    // With showSystemApps off, the buttons show on every tab.
                    activity.buttonsLayout.setVisibility(View.VISIBLE);
                }
                activity.updateButtons();
            }
        }
    };

    public final AppListAdapter.Listener adapterListener = new AppListAdapter.Listener() {
        @Override
        public Set<String> getSelectedPackages() {
            return AppManagerActivity.this.selectedPackages;
        }

        @Override
        public void onItemClicked(PermissionItem app) {
            // Version stays null when the package is no longer installed, and the info dialog then
            // shows an empty version.
            String version = null;
            try {
                version = AppManagerActivity.this.getPackageManager().getPackageInfo(app.packageName, 0).versionName;
            } catch (android.content.pm.PackageManager.NameNotFoundException e) {
                AppManagerActivity.LOG.debug("No package " + app.packageName);
            }
            // The dialog gets only plain values through its arguments and rebuilds the icon and
            // size itself from the package name.
            AppInfoDialogFragment dialog = new AppInfoDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putString("APP_PKG_NAME", app.packageName);
            bundle.putLong("APP_DATE", app.timestamp);
            bundle.putString("APP_NAME", app.appName);
            bundle.putString("APP_VERSION", version);
            dialog.setArguments(bundle);
            dialog.showInActivity(AppManagerActivity.this, "app_info_dialog");
        }
    };

    /**
     * Stores the query on each fragment before filtering, so the keyword is kept with the fragment
     * and passed to its adapter's filter; a null query is used to show the full list again.
     */
    public static void filterApps(AppManagerActivity activity, String query) {
        ArrayList fragments = activity.pagerAdapter.getFragments();
        Iterator iterator = fragments.iterator();
        while (iterator.hasNext()) {
            AppListFragment fragment = (AppListFragment)iterator.next();
            fragment.searchKeyword = query;
            AppListAdapter adapter = fragment.adapter;
            adapter.new AppFilter().filter(fragment.searchKeyword);
        }

    }

    @Override
    public final void refreshData() {
        int tabPosition = this.tabLayout.getSelectedTabPosition();
        AppListFragment fragment = this.pagerAdapter.getFragment(tabPosition);
        if (fragment != null) {
            this.updateButtons();
            ArrayList fragments = this.pagerAdapter.getFragments();
            Iterator iterator = fragments.iterator();

            // The selected tab is skipped and only the other tabs redraw their rows.
            while (iterator.hasNext()) {
                AppListFragment other = (AppListFragment)iterator.next();
                if (other == fragment) {
                    continue;
                }
                AppListAdapter adapter = other.adapter;
                adapter.notifyDataSetChanged();
            }

        }
    }

    @Override
    public final void showBackupProgress(int total, String string) {
        String message;
        // With several apps the first message already reads as item 1 of total, for example 1 of
        // 5; later counts come from updateBackupProgress.
        if (total > 1) {
            message = this.getString(R.string.backing_up_apps_progress, new Object[]{1, total});
        } else {
            message = this.getString(R.string.backing_up_one_app);
        }

        this.getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        // Not cancelable, so it stays until showBackupResult dismisses it by the same tag.
        parameter.cancelable = false;
        parameter.taskId = string;
        ProgressDialogFragment dialog = new ProgressDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("parameter", parameter);
        dialog.setArguments(bundle);
        dialog.listener = null;
        // The tag backup_apk_progress_dialog is how updateBackupProgress and showBackupResult find
        // this dialog again.
        dialog.showSafely(this, "backup_apk_progress_dialog");
    }

    @Override
    public final void shareText(String text) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", text);
        this.startActivity(intent);
    }

    @Override
    public final void onAppSizeLoadCompleted() {
        ArrayList fragments = this.pagerAdapter.getFragments();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            AppListFragment fragment = (AppListFragment)iterator.next();
            AppListFragment.logger.debug("==> notifyLoadAppSizeCompleted");
            if (fragment.orderType == 2) {
                ArrayList copy;
                if (fragment.installedAppList == null) {
                    copy = new ArrayList();
                } else {
                    copy = new ArrayList(fragment.installedAppList);
                }

                fragment.updateAppList(copy);
            } else {
                AppListAdapter adapter = fragment.adapter;
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public final void stopAppScan() {
        // Changing scanning only takes effect in the pages once the pager adapter is told the
        // state changed.
        this.uiState.scanning = false;
        this.pagerAdapter.notifyStateChanged();
    }

    @Override
    public final boolean isAllSelected() {
        return this.uiState.showSystemApps;
    }

    @Override
    public final void uninstallApp(String packageName) {
        Uri uri = Uri.parse("package:" + packageName);
        // Request code 1 makes onActivityResult reload the list after the system uninstall screen
        // closes.
        this.startActivityForResult(new Intent("android.intent.action.DELETE", uri), 1);
    }

    @Override
    public final boolean isSelectionMode() {
        return this.uiState.scanning;
    }

    @Override
    public final void startAppScan() {
        this.uiState.scanning = true;
        this.pagerAdapter.notifyStateChanged();
    }

    @Override
    public final List<PermissionItem> getItems() {
        return this.uiState.appInfos;
    }

    /**
     * Emptying the selection also disables both buttons and makes every tab load its app list
     * again.
     */
    public final void clearSelection() {
        this.selectedPackages.clear();
        this.updateButtons();
        ArrayList fragments = this.pagerAdapter.getFragments();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            ((AppListFragment)iterator.next()).loadAppList();
        }

    }

    /**
     * Only stores the flag and asks each tab to update its grant visibility; the buttons are
     * updated when the next page is selected.
     */
    public final void setShowSystemApps(boolean visible) {
        this.uiState.showSystemApps = visible;
        ArrayList fragments = this.pagerAdapter.getFragments();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            ((AppListFragment)iterator.next()).updateGrantVisibility();
        }

    }

    @Override
    public final void setAppInfos(List<PermissionItem> infos) {
        this.uiState.appInfos = infos;
        // A new app list starts with no selection, and every tab reloads from it.
        this.clearSelection();
    }

    @Override
    public final void onLastUsedTimeLoadCompleted() {
        ArrayList fragments = this.pagerAdapter.getFragments();
        Iterator iterator = fragments.iterator();

        while (iterator.hasNext()) {
            AppListFragment fragment = (AppListFragment)iterator.next();
            AppListFragment.logger.debug("==> showLoadAppLastUsedTimeCompleted");
            if (fragment.orderType == 3) {
                ArrayList copy;
                if (fragment.installedAppList == null) {
                    copy = new ArrayList();
                } else {
                    copy = new ArrayList(fragment.installedAppList);
                }

                fragment.updateAppList(copy);
            } else {
                AppListAdapter adapter = fragment.adapter;
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * With at least one package selected the uninstall label carries the count, for example three
     * picks give the uninstall_with_count text formatted with 3, and both buttons turn on; an
     * empty or null set restores the plain label and turns both off.
     */
    public final void updateButtons() {
        if (this.selectedPackages != null && this.selectedPackages.size() > 0) {
            this.uninstallButton.setText((CharSequence)this.getString(R.string.uninstall_with_count, new Object[]{this.selectedPackages.size()}));
            this.uninstallButton.setEnabled(true);
            this.backupButton.setEnabled(true);
        } else {
            this.uninstallButton.setText((CharSequence)this.getString(R.string.uninstall));
            this.uninstallButton.setEnabled(false);
            this.backupButton.setEnabled(false);
        }
    }

    @Override
    public final AppListAdapter.Listener getSortMode() {
        return this.adapterListener;
    }

    @Override
    public final void finish() {
        // The interstitial is requested before the activity finishes, so every exit path through
        // finish, including the title bar's mode listener, goes through it.
        AdHelper.getInstance().showInterstitialAd((Context)this, "I_AppManager", null);
        super.finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void disableSystemApps() {
        this.setShowSystemApps(false);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The list is reloaded whatever result code comes back, because the uninstall may or may
        // not have gone ahead.
        if (requestCode == 1) {
            ((AppManagerView)this.getPresenter()).reloadAfterUninstall();
        } else if (requestCode == 1647) {
            // The pending backup runs only on Android R or later once all-files access is granted;
            // otherwise it is dropped without a message.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && Environment.isExternalStorageManager()) {
                PendingAction pending = this.pendingAction;
                if (pending != null) {
                    // A pending action carrying a package set starts a multi-app backup of the
                    // activity's selectedPackages field; failing that, a non-empty single package
                    // name is backed up alone.
                    if (pending.selectedPackages != null) {
                        ((AppManagerView)this.getPresenter()).backupApps(selectedPackages);
                    } else if (!TextUtils.isEmpty((CharSequence)pending.packageName)) {
                        ((AppManagerView)this.getPresenter()).backupApp(this.pendingAction.packageName);
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves search mode; the mode listener then clears the filter, and only a
        // second back press closes the screen.
        if (this.titleBar.getTitleMode() == TitleBar.TitleMode.Search) {
            this.titleBar.setTitleMode(TitleBar.TitleMode.View);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_app_manager);
        // Records when the screen was opened in the app_manager preferences.
        long lastEnterTime = System.currentTimeMillis();
        SharedPreferences prefs = this.getSharedPreferences("app_manager", 0);
        SharedPreferences.Editor editor;
        if (prefs == null) {
            editor = null;
        } else {
            editor = prefs.edit();
        }

        if (editor != null) {
            editor.putLong("last_enter_app_manager_time", lastEnterTime);
            editor.apply();
        }

        // Attached here and released in onDestroy.
        this.titleHelper = new PermissionRequestHelper(this, R.string.title_app_manager);
        this.titleHelper.attach();
        this.selectedPackages = new HashSet();
        ArrayList titleActions = new ArrayList();
        TitleBar.ButtonItem searchAction = new TitleBar.ButtonItem(new TitleBar.IconHolder(R.drawable.th_ic_vector_search), new TitleBar.TextHolder(R.string.search), new ActionDispatcher(this, 6));
        // The backup-management action is added before search, so it comes first in the title
        // bar's view-mode buttons.
        titleActions.add(new TitleBar.ButtonItem(new TitleBar.IconHolder(R.drawable.ic_vector_manage_backup), new TitleBar.TextHolder(R.string.settings), new ListenerDispatcher(this, 3)));
        titleActions.add(searchAction);
        this.titleBar = this.findViewById(R.id.title_bar);
        TitleBar.Configure titleConfigure = this.titleBar.getConfigure();
        titleConfigure.setTitle(R.string.title_app_manager);
        this.titleBar.viewModeButtons = titleActions;
        this.titleBar.searchListener = new AppSearchTextListener(this);
        this.titleBar.searchCloseListener = new MultiActionClickListener(this, 5);
        titleConfigure.setBackButtonClickListener(new com.facebook.login.ScreenClickDispatcher(this, 5));
        this.titleBar.titleModeChangeListener = this.titleBarListener;
        titleConfigure.apply();
        this.viewPager = this.findViewById(R.id.vp_content);
        // A limit of 4 keeps pages next to the visible one alive, so with four tabs every page can
        // stay in memory.
        this.viewPager.setOffscreenPageLimit(4);
        AppManagerPagerAdapter adapter = this.pagerAdapter = new AppManagerPagerAdapter(this);
        this.viewPager.setAdapter(adapter);
        this.tabLayout = this.findViewById(R.id.tl_tabs);
        this.tabLayout.addOnTabSelectedListener(new AppTabSelectedListener(this));
        TabLayout tabLayout = this.tabLayout;
        ViewPager2 pager = this.viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, pager, new androidx.compose.ui.text.input.StatelessCallback(15));
        mediator.attach();
        // Replaces each of the four tab headers with a custom view showing a title and a
        // sort-direction icon.
        int i = 0;

        while (i < 4) {
            TabLayout.Tab tab = this.tabLayout.getTabAt(i);
            if (tab != null) {
                View customView = LayoutInflater.from((Context)tab.view.getContext()).inflate(R.layout.tab_layout_item_app_manager, tab.view, false);
                tab.setCustomView(customView);

                TextView tvTitle = customView.findViewById(R.id.tv_title);
                String title;
                if (i == 0) {
                    title = this.getString(R.string.name);
                } else if (i == 1) {
                    title = this.getString(R.string.installation);
                } else if (i == 2) {
                    title = this.getString(R.string.size);
                } else {
                    title = this.getString(R.string.last_used);
                }

                tvTitle.setText(title);
                ImageView sortImg = customView.findViewById(R.id.iv_sort);
                // Only sort type 0 gets the ascending icon; every other sort type shows
                // descending.
                boolean ascending = AppManagerPagerAdapter.TAB_SORT_TYPES[i] == 0;
                int resource;
                if (ascending) {
                    resource = R.drawable.ic_vector_sort_asc;
                } else {
                    resource = R.drawable.ic_vector_sort_desc;
                }

                sortImg.setImageResource(resource);
                // The first tab starts fully opaque and the rest dimmed to 0.5.
                if (i == 0) {
                    customView.setAlpha(1f);
                } else {
                    customView.setAlpha(0.5f);
                }
            }

            ++i;
        }

        this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
        this.buttonsLayout = this.findViewById(R.id.ll_buttons);
        this.uninstallButton = this.findViewById(R.id.btn_uninstall);
        // Both buttons start disabled until something is selected.
        this.uninstallButton.setOnClickListener(new DispatchClickListener(this, 1));
        this.uninstallButton.setEnabled(false);
        this.backupButton = this.findViewById(R.id.btn_backup);
        this.backupButton.setOnClickListener(new DispatchingClickListener(this, 6));
        this.backupButton.setEnabled(false);
        // Must run after the buttons and pager adapter exist, because updateButtons uses both
        // buttons and the reload goes through the pager adapter's fragments.
        this.clearSelection();
        AppManagerView mvpView = (AppManagerView)this.getPresenter();
        // Loading starts last, once every view the presenter's callbacks touch has been set up.
        mvpView.loadApps();
    }

    @Override
    public final void onDestroy() {
        this.titleHelper.release();
        // Gives PermissionRefresher a last check before the screen goes away when a file-access
        // check is still pending.
        if (this.needsFileAccessCheck) {
            PermissionRefresher.refresh((FragmentActivity)this);
        }

        // The page callback is unregistered so the pager no longer refers to this activity's
        // listener.
        this.viewPager.unregisterOnPageChangeCallback(this.pageChangeListener);
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.needsFileAccessCheck) {
            PermissionRefresher.refresh((FragmentActivity)this);
        }
    }

    @Override
    public final void showBackupResult(int successCount, int totalCount, boolean success) {
        Logger2 logger = AppUtils.LOG;
        // The progress dialog may already be gone, so a missing fragment is skipped.
        DialogFragment progressDialog = (DialogFragment)this.getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        if (progressDialog != null) {
            // BaseDialogFragment instances use their own dismissSafely; any other dialog is
            // dismissed directly and any exception from that is ignored.
            if (progressDialog instanceof BaseDialogFragment) {
                ((BaseDialogFragment)progressDialog).dismissSafely(this);
            } else {
                try {
                    progressDialog.dismiss();
                } catch (Exception e) {
                    // The dialog may already be gone
                }
            }
        }

        // The result dialog gets the raw counts and builds its own message from them.
        BackupResultDialogFragment dialog = new BackupResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("RESULT", success);
        bundle.putInt("SUCCESS_COUNT", successCount);
        bundle.putInt("TOTAL_COUNT", totalCount);
        dialog.setArguments(bundle);
        dialog.showSafely(this, "backup_apk_result_dialog");
    }

    @Override
    public final void enableSystemApps() {
        this.setShowSystemApps(true);
    }

    @Override
    public final void updateBackupProgress(int backupPackageCount, int totalPackageCount) {
        DialogFragment dialog = (DialogFragment)this.getSupportFragmentManager().findFragmentByTag("backup_apk_progress_dialog");
        // Does nothing when no progress dialog is showing or the fragment under the tag is of
        // another type.
        if (dialog instanceof ProgressDialogFragment) {
            String message;
            if (totalPackageCount > 1) {
                // For example 3 of 5 apps gives the progress text formatted with 3 and 5; a
                // single-app backup keeps the one-app message.
                message = this.getString(R.string.backing_up_apps_progress, new Object[]{backupPackageCount, totalPackageCount});
            } else {
                message = this.getString(R.string.backing_up_one_app);
            }

            ((ProgressDialogFragment)dialog).parameter.message = message;
            ((ProgressDialogFragment)dialog).messageTextView.setText((CharSequence)message);
        }

    }

    /**
     * Plain mutable holder; its fields are read and written on the UI thread by the activity and
     * its dialogs.
     */
    public static final class UiState {
        public boolean scanning = false;
        public boolean showSystemApps = false;
        public List<PermissionItem> appInfos;

    }

    /**
     * Carries either a set of packages or one package name; onActivityResult checks the set first
     * and falls back to the name.
     */
    public static final class PendingAction {
        public final Set<String> selectedPackages;
        public final String packageName;

        public PendingAction(String string, HashSet selectedPackages) {
            this.selectedPackages = selectedPackages;
            this.packageName = string;
        }
    }

    /**
     * Reports how a backup ended, using the flag and counts put into its arguments by
     * showBackupResult.
     */
    public static class BackupResultDialogFragment extends BaseDialogFragment<AppManagerActivity> {
        public static final int STABILITY;

        static {
            STABILITY = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseBundle args = this.getArguments();
            FragmentActivity activity = this.getActivity();
            // Without arguments an empty dialog is returned, so the builder is never given missing
            // counts.
            if (args == null) {
                return this.createEmptyDialog();
            } else {
                boolean result = args.getBoolean("RESULT");
                int successCount = args.getInt("SUCCESS_COUNT");
                int totalCount = args.getInt("TOTAL_COUNT");
                View dialogView = View.inflate((Context)activity, R.layout.dialog_app_backup_result, null);
                TextView tvBackupResult = (TextView)dialogView.findViewById(R.id.tv_backup_result);
                String backupResult;
                if (result) {
                    backupResult = this.getString(R.string.backup_success_result, new Object[]{successCount});
                } else {
                    // On failure the message shows how many failed, for example 5 total and 3
                    // succeeded gives 2.
                    backupResult = this.getString(R.string.backup_failed_result, new Object[]{totalCount - successCount});

                }

                tvBackupResult.setText(backupResult);
                BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder((Context)this.getActivity());
                builder.setTitle(R.string.backup);
                builder.contentView = dialogView;
                builder.setNegativeButton(R.string.ok, null);
                // The negative OK button is grey; the positive check button gets a listener bound
                // to this fragment.
                int textColor = ((AppManagerActivity)this.getActivity()).getColor(R.color.th_text_gray);
                builder.hasNegativeButtonTextColor = true;
                builder.negativeButtonTextColor = textColor;
                builder.setPositiveButton(R.string.check, new TertiaryDialogClickListener(this, 1));
                return builder.create();
            }
        }

        public BackupResultDialogFragment() {
        }
    }

    /**
     * Asks the user to confirm a backup, showing the count passed in the BACKUP_APPS_COUNT
     * argument.
     */
    public static class BackupConfirmDialogFragment extends BaseDialogFragment<AppManagerActivity> {
        public static final int STABILITY;

        static {
            STABILITY = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseBundle args = this.getArguments();
            // An empty dialog is returned when the fragment has no activity or no arguments.
            if (this.getActivity() != null && args != null) {
                String message = this.getString(R.string.dialog_msg_backup_confirm, new Object[]{args.getInt("BACKUP_APPS_COUNT")});

                BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder((Context)this.getActivity());
                builder.setTitle(R.string.backup);
                builder.message = (CharSequence)message;
                builder.setPositiveButton(R.string.backup, new SecondaryDialogClickListener(this, 2));
                builder.setNegativeButton(R.string.cancel, null);
                int textColor = ((AppManagerActivity)this.getActivity()).getColor(R.color.th_text_gray);
                builder.hasNegativeButtonTextColor = true;
                builder.negativeButtonTextColor = textColor;
                return builder.create();
            } else {
                return this.createEmptyDialog();
            }
        }

        public BackupConfirmDialogFragment() {
        }
    }

    /**
     * Confirms an uninstall, adding the space it will free when that is known.
     */
    public static class UninstallConfirmDialogFragment extends BaseDialogFragment<AppManagerActivity> {
        public static final int STABILITY;

        static {
            STABILITY = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseBundle args = this.getArguments();
            if (this.getActivity() != null && args != null) {
                int uninstallCount = args.getInt("UNINSTALL_APPS_COUNT");
                long freeUpSpaceSize = args.getLong("FREE_UP_SPACE_SIZE");
                CharSequence msgCharSequence;
                // A positive size adds a second sentence, for example 3 apps with a free size of
                // 50 MB formatted by FileSizeFormatter, and the whole text is parsed as HTML; zero
                // or negative leaves only the plain count message.
                if (freeUpSpaceSize > 0L) {
                    String baseMsg = this.getString(R.string.dialog_msg_uninstall_confirm, new Object[]{uninstallCount});
                    StringBuilder sb = new StringBuilder();
                    sb.append(baseMsg).append(" ");
                    sb.append(this.getString(R.string.text_uninstall_will_free_up_space, new Object[]{FileSizeFormatter.format(1, freeUpSpaceSize)}));
                    msgCharSequence = Html.fromHtml(sb.toString());
                } else {
                    msgCharSequence = this.getString(R.string.dialog_msg_uninstall_confirm, new Object[]{uninstallCount});
                }

                BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder((Context)this.getActivity());
                builder.setTitle(R.string.uninstall);
                builder.message = msgCharSequence;
                builder.setPositiveButton(R.string.uninstall, new PrimaryDialogClickListener(this, 1));
                builder.setNegativeButton(R.string.cancel, null);
                int textColor = ((AppManagerActivity)this.getActivity()).getColor(R.color.th_text_gray);
                builder.hasNegativeButtonTextColor = true;
                builder.negativeButtonTextColor = textColor;
                return builder.create();
            } else {
                return this.createEmptyDialog();
            }
        }

        public UninstallConfirmDialogFragment() {
        }
    }

    /**
     * Sheet with one app's icon, name, package, size, install time and version, plus action rows
     * that each get a listener bound to this dialog, the activity and the package.
     */
    public static class AppInfoDialogFragment extends StatisticsDurationDialog {
        public static final int STABILITY;

        static {
            STABILITY = 0;
        }

        @Override
        @NonNull
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            BaseBundle args = this.getArguments();
            FragmentActivity fragmentActivity = this.getActivity();
            AppManagerActivity activity = (AppManagerActivity)fragmentActivity;
            // The arguments are read without a null check, so this dialog expects to be created
            // with the bundle from onItemClicked.
            String packageName = args.getString("APP_PKG_NAME");
            long installedTime = args.getLong("APP_DATE");
            String appName = args.getString("APP_NAME");
            String appVersion = args.getString("APP_VERSION");
            // A bare item built from the package name alone is enough for the image loader and the
            // size lookup.
            PermissionItem appInfo = new PermissionItem(packageName);
            View sheetView = View.inflate(this.getActivity(), R.layout.sheet_app_info, null);
            ImageView ivAppIcon = sheetView.findViewById(R.id.iv_app_icon);
            TextView tvAppName = sheetView.findViewById(R.id.tv_app_name);
            TextView tvPackageName = sheetView.findViewById(R.id.tv_package_name);
            TextView tvAppSize = sheetView.findViewById(R.id.tv_app_size);
            TextView tvInstallTime = sheetView.findViewById(R.id.tv_install_time);
            TextView tvAppVersion = sheetView.findViewById(R.id.tv_app_version);
            ImageLoader.with(fragmentActivity).load(appInfo).into(ivAppIcon);
            tvAppName.setText((CharSequence)appName);
            tvPackageName.setText((CharSequence)packageName);
            // The cutoff is parsed with the device's default time zone, so it falls at local
            // midnight.
            DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            Date prePackageTime = null;

            try {
                prePackageTime = formatter.parse("01-01-2000");
            } catch (ParseException e) {
                // The fixed date always parses
            }

            // Apps installed before this date are treated as pre-installed
            if (installedTime > prePackageTime.getTime()) {
                tvInstallTime.setText((CharSequence)AppUtils.formatDate(fragmentActivity, installedTime));
            } else {
                tvInstallTime.setText((CharSequence)this.getString(R.string.pre_installed));
            }

            tvAppVersion.setText((CharSequence)appVersion);
            AppSizeCache appSizePresenter = AppSizeCache.getInstance();
            long appSize = appSizePresenter.getAppSize(appInfo.packageName);
            // Any value other than -2 is formatted as a size; for -2 the text depends on the
            // showSystemApps flag.
            if (appSize != -2L) {
                tvAppSize.setText((CharSequence)FileSizeFormatter.format(1, appSize));
            } else if (activity.uiState.showSystemApps) {
                tvAppSize.setText(R.string.need_permission);
            } else {
                tvAppSize.setText(R.string.calculating);
            }

            sheetView.findViewById(R.id.v_backup_apk_row).setOnClickListener(new DeveloperUnlockClickListener(this, activity, packageName, 0));
            sheetView.findViewById(R.id.v_show_detail_row).setOnClickListener(new ApkShareOrSettingsListener(this, activity, packageName, 1));
            sheetView.findViewById(R.id.v_share_app_row).setOnClickListener(new ConfirmOrUninstallClickListener(this, activity, packageName, 1));
            sheetView.findViewById(R.id.v_antivirus_row).setOnClickListener(new ApkInstallOrAntivirusListener(this, activity, packageName, 1));
            sheetView.findViewById(R.id.v_check_permissions).setOnClickListener(new CheckPermissionClickListener(this, activity, appName, packageName));
            sheetView.findViewById(R.id.v_uninstall).setOnClickListener(new AppItemActionClickListener(this, activity, packageName));
            // The base class builds the dialog, and its content is then replaced with this sheet.
            Dialog dialog = super.onCreateDialog(savedInstanceState);
            dialog.setContentView(sheetView);
            return dialog;
        }

        public AppInfoDialogFragment() {
        }
    }
}
