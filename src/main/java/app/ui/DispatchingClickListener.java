/*
 * One click listener whose kind selects an action, with target and payload cast to the types that
 * action needs. The actions are: open a URL, open a permission screen, toggle selection of a
 * screenshot day group, remove a Wi-Fi entry from the whitelist, skip an app update, and otherwise
 * delegate to Ad.c. A target or payload of the wrong type throws ClassCastException only when the
 * view is clicked.
 */
package app.ui;

import cleanmodel.JunkItem;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alsato.security.emptyfolder.ui.activity.sd.RequireDocumentApiForSDCardActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.calvovia.ui.activity.ScreenshotRecycleBinActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;
import com.welvelix.common.ui.view.PartialCheckBox;

import logging.Logger2;
import config.RemoteConfig;

import itemgroup.AppPermissionGroup;

import net.pubnative.lite.sdk.models.Ad;
import net.pubnative.lite.sdk.models.ContentInfoIconAction;
import net.pubnative.lite.sdk.views.PNAPIContentInfoView;

import app.permission.PermissionBase;

import permissionlist.PermissionAdapter;

import app.calvovia.view.WhatsAppFileView;

import model.WifiItem;

import contract.WhiteListPresenter;

public final class DispatchingClickListener implements View.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object payload;

   public DispatchingClickListener(int kind, Object target, Object payload) {
      this.kind = kind;
      this.target = target;
      this.payload = payload;
   }

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
         case 0: {
            Fragment fragment = (RequireDocumentApiForSDCardActivity.GuideDialogFragment)this.target;
            // The payload must be a URL string. If no installed app handles the VIEW intent,
            // startActivity throws ActivityNotFoundException.
            String url = (String)this.payload;
            Uri uri = Uri.parse(url);
            fragment.startActivity(new Intent("android.intent.action.VIEW", uri));
            return;
         }
         case 1: {
            PermissionAdapter adapter = (PermissionAdapter)this.target;
            PermissionBase permission = (PermissionBase)this.payload;
            String code = permission.code;
            // Opens the permission screen using the adapter's context together with the
            // permission's code and group.
            AppPermissionsActivity.start(adapter.context, code, permission.group);
            return;
         }
         case 2: {
            ScreenshotRecycleBinActivity.RecycleBinAdapter.DayGroupViewHolder holder = (ScreenshotRecycleBinActivity.RecycleBinAdapter.DayGroupViewHolder)this.target;
            JunkItem group = (JunkItem)this.payload;
            PartialCheckBox checkBox = holder.checkBox;
            // State 1 turns into 2, and any other state, including a partial one, turns into 1.
            checkBox.setCheckState(checkBox.getCheckState() != 1 ? 1 : 2);
            // The activity is reached by applying outerOf twice to the holder. The day group's
            // items are then all selected when the new state is 1 and all cleared when it is 2.
            ScreenshotRecycleBinActivity activity = (ScreenshotRecycleBinActivity) androidx.activity.ScreenStepRunnable.outerOf(androidx.activity.ScreenStepRunnable.outerOf(holder));
            ((WhatsAppFileView)activity.getPresenter()).setSelectedAll(group.items, checkBox.getCheckState() == 1);
            return;
         }
         case 3: {
            WifiSecurityWhiteListActivity.WhiteListViewHolder holder = (WifiSecurityWhiteListActivity.WhiteListViewHolder)this.target;
            // The payload Wi-Fi item is removed through the presenter of the holder's activity.
            WifiItem wifiItem = (WifiItem)this.payload;
            ((WhiteListPresenter)holder.activity.getPresenter()).removeFromWhiteList(wifiItem);
            return;
         }
         case 4: {
            UpdateDialogFragment dialog = (UpdateDialogFragment)this.target;
            UpdateController.VersionInfo versionInfo = (UpdateController.VersionInfo)this.payload;
            UpdateController controller = UpdateController.getInstance();
            Logger2 logger = UpdateController.logger;
            logger.info("User clicked skip button");
            // Without an activity there is no context, so the skip is only logged as an error and
            // the dialog still closes.
            if(dialog.getActivity() == null) {
               logger.error("dialogFragment or activity is null", null);
            } else {
               Context applicationContext = dialog.getActivity().getApplicationContext();
               // For a skippable version, its versionCode is saved under
               // "SkippedLatestVersionCode" before the update info is reset. A version that is not
               // skippable leaves the stored state untouched.
               if(controller.isSkippable(versionInfo)) {
                  logger.info("Version is skippable, reset update info and delete downloaded file");
                  long versionCode = versionInfo.versionCode;
                  RemoteConfig config = controller.config;
                  config.putLong(versionCode, applicationContext, "SkippedLatestVersionCode");
                  UpdateController.resetUpdateInfo(applicationContext, config);
               } else {
                  logger.info("Version is not skippable, do nothing");
               }
            }

            // Dismissal happens on every path of this case.
            dialog.dismiss();
            return;
         }
         default:
            // Any kind outside 0 to 4 is handled here, with the target and payload passed on
            // together with the clicked view.
            Ad.c((PNAPIContentInfoView)this.target, (ContentInfoIconAction)this.payload, view);
            return;
      }
   }
}
