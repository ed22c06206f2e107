/*
 * Dispatches clicks from 21 different buttons through one listener. The constructor stores a
 * target object and a kind number, and onClick casts the target to the type that kind expects and
 * runs that branch. Branches close screens, open confirmation dialogs, start a purchase or upgrade
 * screen, open the system folder picker with a guide activity, restore recycled files and log
 * analytics events. Any kind other than 0 to 19 treats the target as a content info view, and a
 * mismatched type throws ClassCastException when clicked.
 */
package app.anim;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.documentfile.provider.DocumentFile;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.appmanager.ui.activity.AppManagerActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.common.ui.activity.SuggestUpgradePremiumActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import com.alsato.security.junkclean.ui.activity.ScanJunkActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.ChristmasSaleActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.alsato.security.main.ui.activity.developer.MiscInfoDebugActivity;
import com.alsato.security.networktraffic.ui.activity.NetworkTrafficMainActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.alvavel.ui.activity.RecycledPhotoPreviewActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.melmerel.ui.activity.FileRecycleBinActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.util.HashMap;
import java.util.HashSet;

import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import analytics.Analytics;
import app.dialog2.DurationPickerDialog;
import app.home.cards.TaskResultFragment;
import app.license.ui.LicenseUpgradeActivity;
import appsize.AppSizeCache;
import device.AppUtils;
import com.alsato.security.antivirus.ui.presenter.VirusPatternUpdatePresenter;

public final class DispatchClickListener implements View.OnClickListener {
  /**
   * Fixed at construction; 0 to 19 select a case and every other value goes to the default branch.
   */
  public final int kind;
  public final Object target;
  public DispatchClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (kind) {
      case 0: {
        VirusPatternUpdateActivity target = (VirusPatternUpdateActivity) this.target;
        ((VirusPatternUpdatePresenter) target.getPresenter()).startUpdate();
        break;
      }
      case 1: {
        AppManagerActivity target = (AppManagerActivity) this.target;
        HashSet<String> selectedPackages = target.selectedPackages;
        // A null or empty selection leaves the click without effect.
        if (selectedPackages != null && selectedPackages.size() > 0) {
          AppSizeCache sizeHelper = AppSizeCache.getInstance();
          long freeUpSpaceSize = 0L;
          // Sums the cached sizes of the selected packages and skips any reported as -2. Sizes 120
          // and 30 plus one -2 give a total of 150, while the count stays 3 because it comes from
          // the set size.
          for (String selectedPackage : selectedPackages) {
            long appSize = sizeHelper.getAppSize(selectedPackage);
            if (appSize != -2L) {
              freeUpSpaceSize += appSize;
            }
          }
          int uninstallAppsCount = selectedPackages.size();
          AppManagerActivity.UninstallConfirmDialogFragment dialogFragment = new AppManagerActivity.UninstallConfirmDialogFragment();
          Bundle bundle = new Bundle();
          bundle.putInt("UNINSTALL_APPS_COUNT", uninstallAppsCount);
          bundle.putLong("FREE_UP_SPACE_SIZE", freeUpSpaceSize);
          dialogFragment.setArguments(bundle);
          // The count and the total reach the dialog only through its argument Bundle, under these
          // two keys.
          dialogFragment.f0(target, "uninstall_confirm_dialog");
        }
        break;
      }
      case 2: {
        ScanElviFenActivity target = (ScanElviFenActivity) this.target;
        ScanElviFenActivity.ConfirmDeleteDialog dialogFragment = new ScanElviFenActivity.ConfirmDeleteDialog();
        dialogFragment.f0(target, "ConfirmDeleteDialogFragment");
        break;
      }
      case 3: {
        TaskResultFragment target = (TaskResultFragment) this.target;
            FragmentActivity activity = target.getActivity();
            // Only a host activity that implements TaskResultCallback is told; any other host, or
            // none, leaves the click without effect.
            if (activity instanceof TaskResultFragment.TaskResultCallback) {
                ((TaskResultFragment.TaskResultCallback) activity).onDismiss();
            }
        break;
      }
      case 4: {
        SuggestUpgradePremiumActivity target = (SuggestUpgradePremiumActivity) this.target;
        // Without loaded product info, the generic upgrade screen opens and this one closes. With
        // it, the purchase starts here and the screen stays open.
        if (target.productInfo == null) {
                    AppLicenseUpgradeActivity.launch(target, "SuggestUpgradePremium");
                    target.finish();
        } else {
                    target.getPresenter().startPurchase(target.productInfo, "SuggestUpgrade");
        }
        break;
      }
      case 5: {
        EmptyFolderSettingsActivity.GrantPermissionDialogFragment target = (EmptyFolderSettingsActivity.GrantPermissionDialogFragment) this.target;
            EmptyFolderSettingsActivity activity = (EmptyFolderSettingsActivity) target.getActivity();
            if (activity != null) {
                // The fixed tree URI is wrapped so its Uri can serve as the picker's starting
                // location, which the EXTRA_INITIAL_URI extra supports only from Android 8.0.
                DocumentFile df = DocumentFile
                        .fromTreeUri(activity, Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata"));
                // Asks for read, write, persistable and prefix grants on the tree the user picks.
                Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, df.getUri());
                }
                try {
                    // The guide activity starts only after the picker was launched. If no app
                    // handles the picker, the exception skips the guide as well, but K below still
                    // runs.
                    activity.startActivityForResult(intent, 43);
                    Intent guideIntent = new Intent(activity, DataDocumentGuideDialogActivity.class);
                    guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(guideIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

                target.K(activity);
            }
        break;
      }
      case 6: {
        ScanJunkActivity.NoticeDialogFragment target = (ScanJunkActivity.NoticeDialogFragment) this.target;
         target.K(target.getActivity());
        break;
      }
      case 7: {
        ChristmasSaleActivity target = (ChristmasSaleActivity) this.target;
        ChristmasSaleActivity.ConfirmExitDiscountDialogFragment askFragmentDialog = new ChristmasSaleActivity.ConfirmExitDiscountDialogFragment();
        askFragmentDialog.f0(target, "ConfirmExitDiscountDialogFragment");
        break;
      }
      case 8: {
        MainActivity.NotificationPermissionDialogFragment target = (MainActivity.NotificationPermissionDialogFragment) this.target;
                FragmentActivity activity = target.getActivity();
                if (activity != null) {
                    target.K(activity);
                }

                // The canceled event is logged even when the host activity is gone.
                Analytics.getInstance().sendEvent("PER_PostNotification", androidx.compose.animation.EventMapHelper.mapOf("result", "canceled", "from", "MainUI"));
        break;
      }
      case 9: {
        DeveloperActivity target = (DeveloperActivity) this.target;
        target.finish();
        break;
      }
      case 10: {
        MiscInfoDebugActivity target = (MiscInfoDebugActivity) this.target;
        target.finish();
        break;
      }
      case 11: {
        NetworkTrafficMainActivity target = (NetworkTrafficMainActivity) this.target;
        target.finish();
        break;
      }
      case 12: {
        TelsaRaMainActivity target = (TelsaRaMainActivity) this.target;
        target.finish();
        break;
      }
      case 13: {
        DurationPickerDialog target = (DurationPickerDialog) this.target;
        target.selectDuration(3);
        break;
      }
      case 14: {
        RecycledPhotoPreviewActivity target = (RecycledPhotoPreviewActivity) this.target;
        target.finish();
        break;
      }
      case 15: {
        AlvaVelMainActivity target = (AlvaVelMainActivity) this.target;
        target.finish();
        break;
      }
      case 16: {
        FileRecycleBinActivity target = (FileRecycleBinActivity) this.target;
        HashSet filePathSet = target.adapter.selectedFiles;
        // The selected set goes to the presenter before the event is logged, and the event records
        // only a count bucket from AppUtils.getCountRange, not the paths.
        target.getPresenter().restoreFiles(filePathSet);
        Analytics analytics = Analytics.getInstance();
        HashMap params = new HashMap<>();
        params.put("range", AppUtils.getCountRange(filePathSet.size()));
        analytics.sendEvent("restore_similar_photos", params);
        break;
      }
      case 17: {
        WifiSecurityWhiteListActivity target = (WifiSecurityWhiteListActivity) this.target;
        target.finish();
        break;
      }
      case 18: {
        ProgressDialogFragment target = (ProgressDialogFragment) this.target;
                target.K(target.getActivity());

                if (target.u != null) {
                    target.u.d();
                }
        break;
      }
      case 19: {
        LicenseUpgradeActivity target = (LicenseUpgradeActivity) this.target;
        target.finish();
        break;
      }
      default: {
        // Reached by every kind outside 0 to 19; the click and its view are handed to a static
        // helper on the info view.
        PNAPIContentInfoView infoView = (PNAPIContentInfoView) target;
        PNAPIContentInfoView.c(infoView, view);
        break;
      }
    }
  }
}
