/*
 * Routes a click from one of several app dialogs to the action chosen by the integer passed at
 * construction. Each case casts owner to one specific dialog fragment type and then casts its host
 * activity to the expected activity type. The action code and the owner type must therefore be
 * paired correctly, or a ClassCastException is thrown. Cases 0 to 5 do nothing when the fragment
 * is no longer attached to an activity. Action 3 rebuilds the permission list filter, and any
 * value outside 0 to 5 falls to the license-upgrade branch.
 */
package app.anim;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusAppsActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.alsato.security.permissionmanager.model.AppPermissionViewModel;
import com.alsato.security.permissionmanager.model.EmptyAppPermissionViewModel;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserActivity;
import com.alsato.security.toolbar.service.ToolbarService;
import com.alsato.security.toolbar.ui.activity.ToolbarSettingActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

import licensedialog.LicenseUpgradeDialogFragment;
import itemgroup.AppPermissionGroup;
import app.permission.AppPermission;
import permissionadapter.AppPermissionAdapter;
import app.iap.FreeTrialTracker;
import toolbar.widget.AppContextProvider;

public final class DialogClickListener implements DialogInterface.OnClickListener {

	/**
	 * Dialog fragment that created this listener; its concrete class must match the type that the
	 * case for action casts it to.
	 */
	public final BaseDialogFragment owner;
	/**
	 * Selects the switch branch in onClick and is fixed for the listener's lifetime.
	 */
	public final int action;

	public DialogClickListener(BaseDialogFragment owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	/**
	 * The index argument i is read only by action 3, where it is the position of the clicked
	 * choice.
	 */
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		// Stays null unless the default branch finds a free-trial tracker.
		Class<AppLicenseUpgradeActivity> subscribeActivityClass = null;
		// Filled only in action 5, and only when the toolbar preferences object is non-null.
		SharedPreferences.Editor prefEditor = null;
		switch (action) {
			case 0:
				AntivirusAppsActivity.AddToIgnoreListDialog tempDialog = (AntivirusAppsActivity.AddToIgnoreListDialog) owner;
				Activity activity = tempDialog.getActivity();
				if (activity != null) {
					AntivirusAppsActivity antivirusAppsActivity = (AntivirusAppsActivity) activity;
					// Passes the activity's stored packageName to the presenter, so that field
					// must already be set when the dialog is clicked.
					antivirusAppsActivity.getPresenter().addToIgnoreList(antivirusAppsActivity.packageName);
				}
				break;
			case 1:
				AntivirusEngineReadyActivity.DeepScanChoiceDialog tempDialog2 = (AntivirusEngineReadyActivity.DeepScanChoiceDialog) owner;
				Activity activity2 = tempDialog2.getActivity();
				if (activity2 != null) {
					AntivirusEngineReadyActivity antivirusEngineReadyActivity = (AntivirusEngineReadyActivity) activity2;
                    // Starts the scan with false as its only argument; this click path never
                    // passes true.
                    antivirusEngineReadyActivity.startScan(false);
				}
				break;
			case 2:
				PrepareNetworkSpeedTestActivity.NotAvailableWifiDialog notAvailableWifiDialog = (PrepareNetworkSpeedTestActivity.NotAvailableWifiDialog) owner;
				Activity activity3 = notAvailableWifiDialog.getActivity();
				if (activity3 != null) {
					PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity = (PrepareNetworkSpeedTestActivity) activity3;
					// Dismisses the dialog through its host first, then closes the host activity
					// itself.
					notAvailableWifiDialog.dismissSafely(prepareNetworkSpeedTestActivity);
					prepareNetworkSpeedTestActivity.finish();
				}
				break;
			case 3:
				AppPermissionsActivity.PermissionStatusDialog permissionStatusDialog = (AppPermissionsActivity.PermissionStatusDialog) owner;
				Activity activity4 = permissionStatusDialog.getActivity();
				if (activity4 != null) {
					// Maps the clicked index to a filter mode: 0 stays 0 and every other index
					// becomes 1, so i = 2 gives 1.
					int selectedIndex = 1;
					if (i == 0) {
						selectedIndex = 0;
                    }
					AppPermissionsActivity targetActivity = (AppPermissionsActivity) activity4;

                    // If selected same index, do nothing
                    if (targetActivity.selectedIndex == selectedIndex) {
					    // This break leaves the whole switch, so reselecting the current mode
					    // skips both the adapter refresh and the scroll.
					    break;
                    }

                    targetActivity.selectedIndex = selectedIndex;

                    // Mode 0 shows every group again by handing the adapter its unfiltered groups
                    // list.
                    if (selectedIndex == 0) {
                        targetActivity.adapter.updateGroups(targetActivity.adapter.groups,true);
                        targetActivity.adapter.notifyDataSetChanged();
                        targetActivity.recyclerView.scrollToPosition(0);
                    } else if (selectedIndex == 1) {
                        AppPermissionAdapter adapter = targetActivity.adapter;
                        // The filter reads the first two groups by position, so with fewer than
                        // two groups the adapter is left as is and the list only scrolls to the
                        // top.
                        if (adapter.groups != null && adapter.groups.size() >= 2) {
                            ArrayList<AppPermissionGroup> filteredGroups = adapter.filteredGroups;
                            // The filtered groups are built only while the adapter's list is empty
                            // and are then kept there, so later switches to mode 1 reuse them even
                            // if the full groups have changed since.
                            if (filteredGroups.isEmpty()) {
                                ArrayList<AppPermissionViewModel> sensitiveAppPermissionViewModelList = new ArrayList<>();
                                AppPermissionGroup sensitiveAppPermissionGroup = new AppPermissionGroup<>("sensitive_permission", sensitiveAppPermissionViewModelList);

                                ArrayList<AppPermissionViewModel> normalAppPermissionViewModelList = new ArrayList<>();
                                AppPermissionGroup normalAppPermissionGroup = new AppPermissionGroup<>("normal_permission", normalAppPermissionViewModelList);

                                AppPermissionGroup<AppPermissionViewModel> group0 = adapter.groups.get(0);
                                AppPermissionGroup<AppPermissionViewModel> group1 = adapter.groups.get(1);

                                boolean isGranted;
                                // Keeps sensitive entries whose permission is granted, plus
                                // existing placeholder entries; a null permission counts as not
                                // granted.
                                for (AppPermissionViewModel appPermissionViewModel : group0.permissions) {
                                    AppPermission permission = appPermissionViewModel.permission;
                                    isGranted = permission != null && permission.isGranted;
                                    if (isGranted || appPermissionViewModel instanceof EmptyAppPermissionViewModel) {
                                        sensitiveAppPermissionViewModelList.add(appPermissionViewModel);
                                    }
                                }

                                // When nothing passes the filter, a placeholder carrying the
                                // empty-sensitive message keeps the group non-empty; it is built
                                // with true, while the normal group's placeholder uses false.
                                if (sensitiveAppPermissionViewModelList.isEmpty()) {
                                    String comment = adapter.context.getString(R.string.comment_permission_empty_sensitive);
                                    sensitiveAppPermissionViewModelList.add(new EmptyAppPermissionViewModel(comment, true));
                                }

                                // The same filter is applied to the second source group, which
                                // feeds the normal-permission list.
                                for (AppPermissionViewModel appPermissionViewModel2 : group1.permissions) {
                                    AppPermission permission = appPermissionViewModel2.permission;
                                    isGranted = permission != null && permission.isGranted;
                                    if (isGranted || appPermissionViewModel2 instanceof EmptyAppPermissionViewModel) {
                                        normalAppPermissionViewModelList.add(appPermissionViewModel2);
                                    }
                                }

                                if (normalAppPermissionViewModelList.isEmpty()) {
                                    String comment = adapter.context.getString(R.string.comment_permission_empty_normal);
                                    normalAppPermissionViewModelList.add(new EmptyAppPermissionViewModel(comment, false));
                                }

                                // Sensitive first, normal second, matching the order of the two
                                // source groups.
                                filteredGroups.add(sensitiveAppPermissionGroup);
                                filteredGroups.add(normalAppPermissionGroup);
                            }

                            // The index is rebuilt after the adapter receives the new groups, so
                            // indexMapper reflects them before the per-group notifications below.
                            adapter.updateGroups(filteredGroups, true);
                            adapter.notifyDataSetChanged();
                            adapter.rebuildIndex();

                            int size = ((List) adapter.indexMapper.groups).size();
                            // Refreshes each group by converting its group index to an adapter
                            // position through indexMapper; with two groups, indexes 0 and 1 are
                            // mapped and notified.
                            for (int index = 0; index < size; ++index) {
                                adapter.notifyItemChanged(adapter.indexMapper.toAdapterPosition(index));
                            }
                        }
                        targetActivity.recyclerView.scrollToPosition(0);
                    }
                }
				break;
			case 4:
				WebBrowserActivity.ClearBrowsingDataDialogFragment clearBrowsingDataDialogFragment = (WebBrowserActivity.ClearBrowsingDataDialogFragment) owner;
				Activity activity5 = clearBrowsingDataDialogFragment.getActivity();
				if (activity5 != null) {
					WebBrowserActivity webBrowserActivity = (WebBrowserActivity) activity5;
					webBrowserActivity.clearBrowsingData();
				}
				break;
			case 5:
				ToolbarSettingActivity.ConfirmDisableNotificationToolbarDialogFragment tempFragment = (ToolbarSettingActivity.ConfirmDisableNotificationToolbarDialogFragment) owner;
				Activity activity6 = tempFragment.getActivity();
				if (activity6 != null) {
					ToolbarSettingActivity toolbarSettingActivity = (ToolbarSettingActivity) activity6;
					// The preferences and the service call both go through the context from
					// AppContextProvider, not through the activity directly.
					Context context = AppContextProvider.getInstance(toolbarSettingActivity).context;
					SharedPreferences sharedPreferences2 = context.getSharedPreferences("toolbar", 0);
					// If the preferences object is null, the disabled flag is not written, but the
					// service is still stopped and the toggles refreshed.
					if (sharedPreferences2 != null) {
						prefEditor = sharedPreferences2.edit();
                    }
                    if (prefEditor != null) {
						prefEditor.putBoolean("notification_toolbar_enabled", false);
						prefEditor.apply();
					}
					// Stops the toolbar service after the flag is cleared, then rebuilds the
					// activity's toggle list so it shows the new state.
					Intent intent5 = new Intent(context, ToolbarService.class);
                    context.stopService(intent5);
					toolbarSettingActivity.setupToggleList();
				}
				break;
			default:
				LicenseUpgradeDialogFragment licenseUpgradeDialogFragment = (LicenseUpgradeDialogFragment) owner;
                activity = licenseUpgradeDialogFragment.getActivity();
				// The upgrade activity class is set only when FreeTrialTracker has a tracker;
				// otherwise the intent is built with a null class.
				if (FreeTrialTracker.hasTracker()) {
					subscribeActivityClass = AppLicenseUpgradeActivity.class;
				}
				Intent intent = new Intent(activity, subscribeActivityClass);
				// A detached fragment starts nothing, but the dialog is dismissed in every case.
				if (activity != null) {
					activity.startActivity(intent);
                }
				licenseUpgradeDialogFragment.dismiss();
				break;
		}
    }
}
