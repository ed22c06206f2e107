/*
 * Turns one View.OnClickListener class into 22 different click behaviors. The constructor stores a
 * target object and a kind number, and onClick switches on kind, casts the target to the type that
 * kind expects and acts on it. Most branches close the target activity. Others open a follow-up
 * screen, save a preference, request a home-screen shortcut for games, toggle a full-screen view
 * or read a star rating. Both fields are final, so one instance always runs the same branch
 * against the same object. A kind paired with a target of another type throws ClassCastException
 * on the click, not at construction.
 */
package app.anim;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.VirusPatternUpdateActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.view.LockingView;
import com.alsato.security.batteryinfo.ui.activity.BatteryDeveloperActivity;
import com.alsato.security.elvifen.ui.activity.ScanElviFenActivity;
import com.alsato.security.clipboardmanager.ui.activity.ClipboardManagerActivity;
import com.alsato.security.emptyfolder.ui.activity.CleanEmptyFolderActivity;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderMainActivity;
import com.alsato.security.selmemex.model.GameApp;
import com.alsato.security.selmemex.ui.activity.SelmeMexMainActivity;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.alsato.security.main.ui.activity.AppLicenseUpgradeActivity;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.PrivacyActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.alsato.security.permissionmanager.ui.activity.AppPermissionsActivity;
import com.alsato.security.screencheck.ui.activity.ScreenCheckActivity;
import com.alsato.security.securebrowser.ui.activity.WebBrowserBookmarkActivity;
import com.alsato.security.shortcutboost.receiver.ShortcutReceiver;
import com.alsato.security.alvavel.ui.activity.PhotoRecycleBinActivity;
import com.alsato.security.toolbar.ui.activity.ToolbarSettingActivity;
import com.alsato.security.widget.activity.WidgetManualGuideActivity;
import com.smaato.sdk.core.ui.WatermarkImageButton;

import java.util.List;
import java.util.Locale;
import java.util.Random;

import appstats.RecentAppLaunchFragment;
import app.calvovia.ui.ScreenshotViewDialog;
import taskresult.TaskResultAdsCardView;
import device.CollectionUtils2;
import evvator.ZalmeNiaManager;
import common.Logger;
import screencheck.MainViewHideListener;
import shortcut.ShortcutCreator;
import util.DataFormatter;
import util.DataHolder;

public final class ActionClickListener implements View.OnClickListener {
  /**
   * Read on every click: values 0 to 20 pick a specific case, and any other value, negative ones
   * included, falls to the default rating-dialog branch.
   */
  public final int kind;
  /**
   * Held as Object so one listener class can serve unrelated screens; onClick casts it to the type
   * its kind requires.
   */
  public final Object target;
  public ActionClickListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final void onClick(View view) {
    switch (kind) {
      // Cases 0, 3, 4, 5, 9, 10, 12, 18 and 19 only finish their activity, acting as a close or
      // back button.
      case 0: {
        VirusPatternUpdateActivity activity = (VirusPatternUpdateActivity) this.target;
        activity.finish();
        break;
      }
      case 1: {
        AppLockSettingsActivity.ChooseLockTypeDialog target = (AppLockSettingsActivity.ChooseLockTypeDialog) this.target;
        // The dialog is dismissed before its host is looked up. getActivity returns null once the
        // fragment is detached, so the lock-type screen opens only while a host is still attached.
        target.dismiss();
        AppLockSettingsActivity activity = (AppLockSettingsActivity) target.getActivity();
        if (activity != null) {
          AppLockSettingsActivity.openLockTypeActivity(activity, 2);
        }
        break;
      }
      case 2: {
        LockingView lockingView = (LockingView) this.target;
        // The callback hears of the change first; the title bar's action popup is then closed only
        // if it was ever created.
        lockingView.lockingViewCallback.onLockTypeChanged(3);
        PopupWindow popupWindow = lockingView.titleBar.actionPopup;
        if (popupWindow != null) {
          popupWindow.dismiss();
        }
        break;
      }
      case 3: {
        BatteryDeveloperActivity target = (BatteryDeveloperActivity) this.target;
        target.finish();
        break;
      }
      case 4: {
        ScanElviFenActivity target = (ScanElviFenActivity) this.target;
                target.finish();
        break;
      }
      case 5: {
        ClipboardManagerActivity activity = (ClipboardManagerActivity) this.target;
        activity.finish();
        break;
      }
      case 6: {
        TaskResultAdsCardView target = (TaskResultAdsCardView) this.target;
                Context context = target.context;
                if (context != null) {
                    AppLicenseUpgradeActivity.launch(context, "AdsCardView");
                }
        break;
      }
      case 7: {
        EmptyFolderMainActivity activity = (EmptyFolderMainActivity) this.target;
        // The isFinishing check turns a second tap during the hand-off into a no-op, so the clean
        // screen is not started twice.
        if (!activity.isFinishing()) {
          List emptyFolders = activity.adapter.emptyFolders;
          // The folder list travels through the DataHolder singleton under this key rather than in
          // the Intent, so CleanEmptyFolderActivity can find it only under the same key.
          DataHolder.getInstance().put(emptyFolders, "empty_folder://empty_folders");
          Intent intent = new Intent((Context) activity, CleanEmptyFolderActivity.class);
          activity.startActivity(intent);
          activity.overridePendingTransition(0, 0);
          activity.finish();
        }
        break;
      }
      case 8: {
        SelmeMexMainActivity.SuggestCreateGameShortcutDialog target = (SelmeMexMainActivity.SuggestCreateGameShortcutDialog) this.target;
                // Stop asking to create shortcuts again
                SelmeMexMainActivity activity = (SelmeMexMainActivity) target.getActivity();
                // The preference is switched off before any shortcut work, so the suggestion stops
                // even when no icon can be built below.
                SharedPreferences sharedPreferences = activity.getSharedPreferences("game_booster", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("should_create_game_shortcut", false);
                    editor.apply();
                }

                // Create the shortcut
                SelmeMexMainActivity.log.debug("==> onConfirmCreateGameShortcut");
                Logger shortcutLog = ShortcutCreator.log;
                List<GameApp> gameApps = activity.adapter.games;
                if (gameApps != null) {
                    // Caps the icon at the first four games: six games give indices 0 to 3, and
                    // three games are used as they are. subList returns a view backed by the
                    // adapter's list, not a copy.
                    gameApps = gameApps.size() >= 4 ? gameApps.subList(0, 4) : gameApps;
                }
                // On Android 8.0 and later a pinned shortcut is requested through
                // ShortcutManagerCompat. When the launcher does not support pinning, nothing is
                // created and the legacy broadcast is not tried.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
                        shortcutLog.debug("add by ShortcutManagerCompat");
                        // Tapping the shortcut opens LandingActivity with action jump_feature,
                        // naming Shortcut as the source and game_assistant as the destination; the
                        // legacy branch builds the same intent.
                        Intent shortcutInfoIntent = new Intent(activity, LandingActivity.class);
                        shortcutInfoIntent.setAction("jump_feature");
                        shortcutInfoIntent.putExtra("from_ui", "Shortcut");
                        shortcutInfoIntent.putExtra("to_feature", "game_assistant");
                        Bitmap iconBitmap = ZalmeNiaManager.getInstance(activity)
                                                            .createShortcutBitmap(gameApps);
                        if (iconBitmap != null) {
                            ShortcutInfoCompat pinShortcutInfo =
                                new ShortcutInfoCompat.Builder(activity, "game")
                                                      .setIcon(IconCompat.createWithBitmap(iconBitmap))
                                                      .setShortLabel(activity.getString(R.string.title_shortcut_games))
                                                      .setIntent(shortcutInfoIntent)
                                                      .build();
                            // The broadcast to ShortcutReceiver goes to the launcher as the
                            // callback for the pin request, and FLAG_IMMUTABLE stops the launcher
                            // from altering its intent.
                            final PendingIntent shortcutCallbackIntent = PendingIntent
                                    .getBroadcast(activity, new Random().nextInt(),
                                            new Intent(activity, ShortcutReceiver.class),
                                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            ShortcutManagerCompat.requestPinShortcut(activity, pinShortcutInfo,
                                    shortcutCallbackIntent.getIntentSender());
                        }
                    }
                } else {
                    shortcutLog.debug("add by Legacy method");
                    // Before Android 8.0 the shortcut is added by broadcasting the launcher's
                    // install action with the name, bitmap icon and launch intent as extras, and
                    // with duplicate set to true; a null bitmap sends nothing.
                    Intent shortcutIntent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
                    shortcutIntent.putExtra("duplicate", true);
                    shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(R.string.title_shortcut_games));
                    Bitmap iconBitmap = ZalmeNiaManager.getInstance(activity)
                                                        .createShortcutBitmap(gameApps);
                    if (iconBitmap != null) {
                        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
                        Intent callIntent = new Intent(activity, LandingActivity.class);
                        callIntent.setAction("jump_feature");
                        callIntent.putExtra("from_ui", "Shortcut");
                        callIntent.putExtra("to_feature", "game_assistant");
                        shortcutIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, callIntent);
                        activity.sendBroadcast(shortcutIntent);
                    }
                }

                target.K(target.getActivity());
        break;
      }
      case 9: {
        PrepareScanJunkActivity target = (PrepareScanJunkActivity) this.target;
        target.finish();
        break;
      }
      case 10: {
        PrivacyActivity activity = (PrivacyActivity) this.target;
        activity.finish();
        break;
      }
      case 11: {
        com.alsato.security.main.ui.activity.developer.DeveloperActivity.FakeRegionDialogFragment target = (com.alsato.security.main.ui.activity.developer.DeveloperActivity.FakeRegionDialogFragment) this.target;
                DeveloperActivity activity = (DeveloperActivity) target.getActivity();
                // An empty field shakes the input and leaves the dialog open. Otherwise the code
                // is trimmed and upper-cased with Locale.ROOT, so " us" is stored as "US" whatever
                // the device language.
                String countryCode = target.editText.getText().toString();
                if (TextUtils.isEmpty(countryCode)) {
                    Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);
                    target.editText.startAnimation(shake);
                } else {
                    String upperCaseCode = countryCode.trim().toUpperCase(Locale.ROOT);
                    SharedPreferences sharedPreferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                    if (editor != null) {
                        editor.putString("fake_region", upperCaseCode);
                        editor.apply();
                    }
                    // The debug list is reloaded before dismissal so it shows the new fake_region;
                    // apply writes to disk later, but the in-memory preferences already hold the
                    // value.
                    activity.loadDebugSettingsList();
                    target.dismiss();
                }
        break;
      }
      case 12: {
        AppPermissionsActivity target = (AppPermissionsActivity) this.target;
        target.finish();
        break;
      }
      case 13: {
        RecentAppLaunchFragment fragment = (RecentAppLaunchFragment) this.target;
        fragment.showLaunchType(1);
        break;
      }
      case 14: {
        com.alsato.security.screencheck.ui.activity.ScreenCheckActivity target = (com.alsato.security.screencheck.ui.activity.ScreenCheckActivity) this.target;
        // While the main view is up, a tap hides it: the palette goes first if it is showing,
        // otherwise the main view fades to transparent and the system UI is hidden. While it is
        // down, the tap shows it again.
        if (target.mainShown) {
                    if (!target.animating) {
                        // The flag is set before either animation starts, so taps that arrive
                        // while it stays true are ignored by the check above.
                        target.animating = true;
                        if (target.paletteShown) {
                            target.hidePalette();
                        } else {
                            target.mainView.animate()
                                  .alpha(0f)
                                  .setListener(new MainViewHideListener(target))
                                  .start();
                            DataFormatter.setSystemUiVisible(target, false);
                        }
                    }
                } else {
                    target.showMainView(true);
                }
        break;
      }
      case 15: {
        ScreenshotViewDialog dialog = (ScreenshotViewDialog) this.target;
        // 8 is View.GONE, so the detail view leaves the layout instead of only becoming invisible.
        dialog.detailView.setVisibility(8);
        break;
      }
      case 16: {
        WebBrowserBookmarkActivity target = (WebBrowserBookmarkActivity) this.target;
        WebBrowserBookmarkActivity.EditBookmarkDialog.newInstance(-1L, "", "")
                               .f0(target, "EditBookmarkDialogFragment");
        break;
      }
      case 17: {
        PhotoRecycleBinActivity target = (PhotoRecycleBinActivity) this.target;
                // The confirm dialog appears only when at least one photo is selected; an empty
                // selection does nothing.
                if (!CollectionUtils2.isEmpty(target.adapter.getSelectedItems())) {
                    PhotoRecycleBinActivity.DeleteConfirmDialog dialogFragment = new PhotoRecycleBinActivity.DeleteConfirmDialog();
                    dialogFragment.f0(target, "ConfirmDeletePhotosPermanentlyDialogFragment");
                }
        break;
      }
      case 18: {
        ToolbarSettingActivity target = (ToolbarSettingActivity) this.target;
        target.finish();
        break;
      }
      case 19: {
        WidgetManualGuideActivity target = (WidgetManualGuideActivity) this.target;
        target.finish();
        break;
      }
      case 20: {
        WatermarkImageButton target = (WatermarkImageButton) this.target;
        WatermarkImageButton.a(target, view);
        break;
      }
      // Any kind outside 0 to 20 lands here, so the target must be a BaseRateStarsDialogFragment.
      default: {
        com.welvelix.common.ui.dialog.BaseRateStarsDialogFragment target = (com.welvelix.common.ui.dialog.BaseRateStarsDialogFragment) this.target;
                FragmentActivity activity = target.getActivity();
                if (activity == null || target.c) {
                    return;
                }

                // The rating bar value is rounded to whole stars: 3.5 becomes 4 and 0.4 becomes 0.
                // Zero or less leads to the not-rated toast, and anything higher is passed on as
                // the star count.
                int star = Math.round(target.d.getRating());
                if (star <= 0) {
                    target.k1(0);
                    Toast.makeText(activity, R.string.th_toast_rate_stars_not_rated, Toast.LENGTH_LONG).show();
                } else {
                    target.a1(star);
                    target.K(activity);
                }
        break;
      }
    }
  }
}
