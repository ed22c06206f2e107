/*
 * Handles clicks for dialogs that extend BaseDialogFragment, picking a branch by kind and casting
 * target to the subtype that kind expects. Branches start a scan, open the backup manager after an
 * analytics event, finish an offer screen, start a speed test, map a chosen row to a sort type,
 * forward a screenshot clean confirmation to the host, or open the license upgrade screen and
 * dismiss the dialog.
 */
package app.anim;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.AntivirusEngineReadyActivity;
import com.alsato.security.appmanager.ui.activity.AppBackupManagerActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.SuggestOneSaleActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.welvelix.common.ui.dialog.BaseDialogFragment;

import analytics.Analytics;
import licensedialog.LicenseUpgradeDialogFragment;
import app.calvovia.ui.ConfirmCleanScreenshotsDialog;
import app.iap.FreeTrialTracker;

import java.util.HashMap;
import java.util.Map;

public final class TertiaryDialogClickListener implements DialogInterface.OnClickListener {
  public final BaseDialogFragment target;
  public final int kind;

  public TertiaryDialogClickListener(BaseDialogFragment target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    int kind = this.kind;

    BaseDialogFragment target = this.target;

    switch (kind) {
      case 0:
        AntivirusEngineReadyActivity.DeepScanChoiceDialog dialog3 = (AntivirusEngineReadyActivity.DeepScanChoiceDialog) target;
        AntivirusEngineReadyActivity activity = (AntivirusEngineReadyActivity) dialog3.getActivity();
        // The scan only starts while the dialog is still attached to its activity.
        if (activity != null) {
          activity.startScan(true);
        }
        break;
      case 1:
        AppManagerActivity.BackupResultDialogFragment resultDialog = (AppManagerActivity.BackupResultDialogFragment) target;

        //Analytics
        Analytics analytics1 = Analytics.getInstance();
        Map<String, String> eventValues = new HashMap<>();
        // The event is sent with an empty value map before the backup manager screen opens.
        analytics1.sendEvent("CLK_AM_BackupManager", eventValues);

        // The screen is started from the dialog fragment itself, with its context as the intent's
        // source.
        resultDialog.startActivity(new Intent(resultDialog.getContext(), AppBackupManagerActivity.class));
        break;
      case 2:
        SuggestOneSaleActivity.ExitOfferDialogFragment dialog1 = (SuggestOneSaleActivity.ExitOfferDialogFragment) target;
        ((SuggestOneSaleActivity) dialog1.getActivity()).finish();
        break;
      case 3:
        PrepareNetworkSpeedTestActivity.NotAvailableWifiDialog dialog2 = (PrepareNetworkSpeedTestActivity.NotAvailableWifiDialog) target;
        PrepareNetworkSpeedTestActivity activity3 = (PrepareNetworkSpeedTestActivity) dialog2.getActivity();
        // The test only starts while the dialog is still attached to its activity.
        if (activity3 != null) {
          activity3.animateOutAndStartTest();
        }
        break;
      case 4:
        NetworkTrafficMainActivity.SortTypeDialog dialog4 = (NetworkTrafficMainActivity.SortTypeDialog) target;
        NetworkTrafficMainActivity activity2 = (NetworkTrafficMainActivity) dialog4.getActivity();
        if (activity2 != null) {
          int sortType;
          // Rows 0 and 1 swap numbers: row 0 gives sort type 1, row 1 gives 0, and any other row
          // gives 2, e.g. which 3 gives 2.
          switch (which) {
            case 1:
              sortType = 0;
              break;
            case 0:
              sortType = 1;
              break;
            default:
              sortType = 2;
              break;
          }
          activity2.setSortType(sortType, false);
        }
        break;
      case 5:
        ConfirmCleanScreenshotsDialog dialog0 = (ConfirmCleanScreenshotsDialog) target;
        FragmentActivity activity1 = dialog0.getActivity();
        // Only a host that implements ConfirmListener is told; any other host, or none, is
        // ignored.
        if (activity1 instanceof ConfirmCleanScreenshotsDialog.ConfirmListener) {
          ((ConfirmCleanScreenshotsDialog.ConfirmListener) activity1).onConfirm();
        }
        break;
      default:
        LicenseUpgradeDialogFragment dialog5 = (LicenseUpgradeDialogFragment) target;

        Activity activity5 = dialog5.getActivity();
        Class<AppLicenseUpgradeActivity> upgradeActivityClass;
        // The class for the intent is picked from the result of FreeTrialTracker.hasTracker.
        if (!FreeTrialTracker.hasTracker()) {
          upgradeActivityClass = null;
        } else {
          upgradeActivityClass = AppLicenseUpgradeActivity.class;
        }
        Intent intent = new Intent(activity5, upgradeActivityClass);
        // The upgrade screen only opens while the dialog has an activity, and dismiss runs in both
        // cases.
        if (activity5 != null) activity5.startActivity(intent);
        dialog5.dismiss();
        break;
    }
  }
}
