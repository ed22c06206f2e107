/*
 * Presenter for a list of system-level lock items. onTakeView caches the manager and helper
 * singletons and creates the permission helper. loadItems builds the rows from the platform
 * version, a feature check and saved config. The click and toggle handlers enable or disable items
 * through the helper and its settings. Every handler reads attachedView first and returns if no
 * view is attached. onTakeView must run before any click, toggle or onDestroy, because those use
 * the fields it sets.
 */
package com.alsato.security.applock.ui.presenter;

import android.Manifest;
import android.content.Context;
import android.os.Build;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.business.AppLockHelper;
import com.alsato.security.applock.business.AppLockManager;
import com.alsato.security.applock.config.AppLockConfig;
import com.alsato.security.applock.ui.contract.AppLockSystemListContract;
import com.alsato.security.applock.ui.model.AppLockItemGroup;
import com.alsato.security.applock.ui.model.AppLockListItem;
import com.alsato.security.applock.util.AppLockFeatureChecker;
import com.welvelix.common.runtimepermissionguide.business.RuntimePermissionHelper;
import mvp.BasePresenter;
import com.welvelix.common.ui.mvp.view.MvpView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppLockSystemListPresenter extends BasePresenter
        implements AppLockSystemListContract.ListPresenter {
    /**
     * Permissions that must all be held before item type 1 can be enabled from onItemClicked.
     */
    private String[] requiredPermissions = new String[]{
            Manifest.permission.READ_PHONE_STATE,
    };

    private RuntimePermissionHelper permissionHelper;

    private AppLockManager appLockManager;
    private AppLockHelper appLockHelper;

    @Override
    public final void onTakeView(MvpView ui) {
        // The attached view must implement the list contract's view, or this cast throws.
        AppLockSystemListContract.ListView view = (AppLockSystemListContract.ListView) ui;

        appLockManager = AppLockManager.getInstance(view.getContext());
        appLockHelper = AppLockHelper.getInstance(view.getContext());

        // The helper gets the same p4 string resource used as item 1's title. init must run before
        // any hasPermissions or requestPermissions call.
        permissionHelper = new RuntimePermissionHelper(view.getContext(), R.string.p4);
        permissionHelper.init();
    }

    @Override
    public final void onDestroy() {
        // Releases the permission helper before the base presenter tears down. This relies on
        // onTakeView having run, or the field is still null.
        permissionHelper.destroy();
        super.onDestroy();
    }

    @Override
    public final void loadItems() {
        AppLockSystemListContract.ListView view = (AppLockSystemListContract.ListView) attachedView;
        if (view == null) {
            return;
        }

        // Records in config that the list was displayed, as soon as a view is attached and before
        // any rows are built.
        AppLockConfig.markSystemListShown(view.getContext());

        view = (AppLockSystemListContract.ListView) attachedView;
        if (view != null) {
            Context context = view.getContext();
            AppLockHelper appLockHelper = AppLockHelper.getInstance(context);

            AppLockHelper.AppLockItemsState state = new AppLockHelper.AppLockItemsState();
            // At most two rows can be added, so both collections are sized for two. The enabled
            // state of each row is read from config into a separate set, so the view gets every
            // row plus which of them are on.
            List<AppLockListItem> items = new ArrayList<>(2);
            Set<AppLockListItem> enabledItems = new HashSet<>(2);
            // Item 1 is offered only below Android 8.0 (O). On O and later the list starts with
            // item 2 or is empty.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                AppLockListItem item = new AppLockListItem(1);
                item.iconResId = R.drawable.h5;
                item.title = appLockHelper.context.getString(R.string.p4);
                if (AppLockConfig.isFirstItemEnabled(appLockHelper.context)) {
                    enabledItems.add(item);
                }
                items.add(item);
            }

            // Item 2 depends on a feature check. If both checks fail, the group is still shown,
            // with no items.
            if (AppLockFeatureChecker.isFeatureAvailable()) {
                AppLockListItem item = new AppLockListItem(2);
                item.iconResId = R.drawable.id;
                item.title = appLockHelper.context.getString(R.string.p8);
                if (AppLockConfig.isSecondItemEnabled(appLockHelper.context)) {
                    enabledItems.add(item);
                }
                items.add(item);
            }

            state.items = items;
            state.enabledItems = enabledItems;

            AppLockItemGroup itemGroup = new AppLockItemGroup();
            itemGroup.title = context.getString(R.string.yb);
            itemGroup.items = state.items;

            view.showItems(itemGroup, state.enabledItems);
        }
    }

    @Override
    public final void onItemClicked(final AppLockListItem item) {
        AppLockSystemListContract.ListView view = (AppLockSystemListContract.ListView) attachedView;
        if (view == null) {
            return;
        }

        // Item 1 needs the phone state permission before it can be enabled
        if (item.type == 1) {
            // Without the permission the click ends here. Progress is shown, and the item is
            // enabled only from the callback, and only if every permission is granted, the view is
            // still attached and the helper allows it. A denial leaves the item as it was.
            if (!permissionHelper.hasPermissions(requiredPermissions)) {
                view.showProgress();
                permissionHelper.requestPermissions(requiredPermissions, new RuntimePermissionHelper.PermissionsResultCallback() {
                    @Override
                    public void onPermissionsRequestResults(List<String> requestedPermissions,
                                                            List<String> deniedPermissions,
                                                            boolean allGranted) {
                        if (allGranted) {
                            AppLockSystemListContract.ListView view =
                                    (AppLockSystemListContract.ListView) AppLockSystemListPresenter.this.attachedView;
                            if (view == null) {
                                return;
                            }

                            if (appLockHelper.canEnableItem(item)) {
                                view.enableItem(item);
                            }
                        }
                    }
                });
                return;
            }
        }

        // Item 3 needs the manager's own check to pass. Otherwise the view is asked to show that a
        // permission is required, and the item is not enabled.
        boolean requireServicePermission = item.type == 3 && !appLockManager.canUseItem3();
        if (requireServicePermission) {
            view.showPermissionRequired();
            return;
        }

        // Item 1 with its permission held, item 2, item 3 when usable, and any other type all
        // reach this final helper check.
        if (appLockHelper.canEnableItem(item)) {
            view.enableItem(item);
        }
    }

    @Override
    public final void onItemToggled(AppLockListItem item) {
        AppLockSystemListContract.ListView view = (AppLockSystemListContract.ListView) attachedView;
        if (view == null) {
            return;
        }

        // A toggle only ever switches an item off. Types 1 to 3 each clear their own setting and
        // refresh the row. Any other type changes nothing and skips the refresh.
        AppLockHelper appLockHelper = this.appLockHelper;
        boolean disabled = true;
        if (item.type == 1) {
            appLockHelper.settings.setFirstItemEnabled(false);
        } else if (item.type == 2) {
            appLockHelper.settings.setSecondItemEnabled(false);
        } else if (item.type == 3) {
            appLockHelper.settings.setThirdItemEnabled(false);
        } else {
            disabled = false;
        }

        if (disabled) {
            view.updateItem(item);
        }
    }
}
