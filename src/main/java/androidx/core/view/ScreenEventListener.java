package androidx.core.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.List;

import app.appmanager.ui.AppListFragment;
import app.home.cards.CardClickListener;
import app.home.cards.CardHost;
import app.melmerel.task.FileDeleteTask;

import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelDeveloperActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelMainActivity;
import com.alsato.security.antivirus.ui.activity.AntivirusDeveloperActivity;
import com.alsato.security.applock.ui.activity.AppLockDeveloperActivity;
import com.alsato.security.common.glide.AlsaToGlideModule;
import com.alsato.security.batteryinfo.ui.activity.BatteryDeveloperActivity;
import com.alsato.security.junkclean.ui.activity.JunkCleanDeveloperActivity;
import com.alsato.security.main.ui.activity.ChooseLanguageActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.alsato.security.main.ui.activity.developer.LicenseDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.MiscInfoDebugActivity;
import com.alsato.security.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.PermissionsDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.PushDeveloperActivity;
import com.alsato.security.news.ui.activity.NewsDeveloperActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaMainActivity;
import com.alsato.security.telsara.ui.activity.TelsaRaSettingActivity;
import com.alsato.security.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.welvelix.common.ui.thinklist.ThinkListItem;

import lib.app.core.common.env.AppEnv;

/**
 * Merged listener of the app (group a of androidx.core.view). One object serves the interface its
 * call site needs; target is the object acted on and kind picks the branch:
 * 5 app-lock developer "Reset" clears the app-lock settings; 6 the app list reloads; 8 the
 * similar-photos card opens that feature; 9 a language row stores the language and restarts the
 * main screen in it; 11 a developer row opens its page or does its action; 12 the push token is
 * shown once Firebase has it; 13 the app-name scan is done, its time is stored; 14 the notification
 * cleaner's settings open; 15 the permission-manager tabs get their names; 19 the WhatsApp files
 * were deleted (the task itself starts the new scan); 20 the Wi-Fi white list's "add" sheet opens.
 */
public final class ScreenEventListener implements Runnable, View.OnClickListener, CardClickListener, ThinkListItem.DialogListener,
        OnCompleteListener, TabLayoutMediator.TabConfigurationStrategy, FileDeleteTask.FileDeleteCallback {
    public final Object target;
    public final int kind;

    public ScreenEventListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    /** Kinds 6 and 13. */
    @Override
    public final void run() {
        switch (kind) {
            case 6:
                ((AppListFragment) target).loadAppList();
                return;
            default: {
                Context context = (Context) target;
                SharedPreferences preferences = context.getSharedPreferences("main", 0);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putLong("last_scan_app_name_time", System.currentTimeMillis());
                    editor.apply();
                }
                return;
            }
        }
    }

    /** Kinds 8, 14 and 20. */
    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 8: {
                CardHost host = (CardHost) target;
                Context context = host.context;
                Intent intent = new Intent(context, AlvaVelMainActivity.class);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
                return;
            }
            case 14: {
                TelsaRaMainActivity activity = (TelsaRaMainActivity) target;
                activity.startActivity(new Intent(activity, TelsaRaSettingActivity.class));
                return;
            }
            default: {
                WifiSecurityWhiteListActivity activity = (WifiSecurityWhiteListActivity) target;
                new WifiSecurityWhiteListActivity.AddWhiteListDialog().showInActivity(activity, "AddWhiteListBottomSheetDialog");
                return;
            }
        }
    }

    /** Kinds 5, 9 and 11: a row of a ThinkList was clicked. */
    @Override
    public final void onItemClick(int position, int id) {
        switch (kind) {
            case 5: {
                AppLockDeveloperActivity activity = (AppLockDeveloperActivity) target;
                if (id == 1) {
                    SharedPreferences preferences = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                    if (preferences != null) {
                        preferences.edit().clear().apply();
                    }
                    Toast.makeText(activity, "Reset", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 9: {
                ChooseLanguageActivity activity = (ChooseLanguageActivity) target;
                String language = id >= 0 && id < ChooseLanguageActivity.LANGUAGE_CODES.length ? ChooseLanguageActivity.LANGUAGE_CODES[id] : null;
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences == null ? null : preferences.edit();
                if (editor != null) {
                    editor.putString("language", language);
                    editor.commit();
                }
                AppEnv.updateLocale(activity.getApplicationContext());
                AppEnv.updateLocale(activity);
                // The screens are built again so that every text is in the new language.
                Intent intent = new Intent(activity, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                onDeveloperItemClick((DeveloperActivity) target, id);
        }
    }

    public static void onDeveloperItemClick(DeveloperActivity activity, int id) {
        switch (id) {
            case 1:
                new DeveloperActivity.ChangeInstallTimeDialogFragment().showSafely(activity, "ChangeInstallTimeDialogFragment");
                return;
            case 2: {
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                DeveloperActivity.UserRandomNumberDialogFragment dialog = new DeveloperActivity.UserRandomNumberDialogFragment();
                android.os.Bundle args = new android.os.Bundle();
                args.putInt("currentNumber", preferences == null ? -1 : preferences.getInt("user_random_number", -1));
                dialog.setArguments(args);
                dialog.showSafely(activity, "UserRandomNumberDialogFragment");
                return;
            }
            case 6:
                activity.startActivity(new Intent(activity, MiscInfoDebugActivity.class));
                return;
            case 103:
                // Disk cache on a worker thread, then the memory caches.
                new AlsaToGlideModule.ClearGlideCacheTask(activity).start();
                return;
            case 105:
                throw new RuntimeException("Test crash from the developer page");
            case 106:
                activity.startActivity(new Intent(activity, PermissionsDeveloperActivity.class));
                return;
            case 107:
                activity.startActivity(new Intent(activity, PushDeveloperActivity.class));
                return;
            case 108:
                activity.startActivity(new Intent(activity, AdsDebugActivity.class));
                return;
            case 205: {
                SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    preferences.edit().remove("has_shown_enable_prompt_for_auto_boost").apply();
                }
                Toast.makeText(activity, "Reset", Toast.LENGTH_SHORT).show();
                return;
            }
            case 207: {
                SharedPreferences preferences = activity.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
                if (preferences != null) {
                    boolean enabled = preferences.getBoolean("nc_debug_enabled", false);
                    preferences.edit().putBoolean("nc_debug_enabled", !enabled).apply();
                }
                activity.loadMainSettingsList();
                return;
            }
            case 301:
                activity.startActivity(new Intent(activity, AppLockDeveloperActivity.class));
                return;
            case 303:
                activity.startActivity(new Intent(activity, AlvaVelDeveloperActivity.class));
                return;
            case 306:
                activity.startActivity(new Intent(activity, JunkCleanDeveloperActivity.class));
                return;
            case 310:
                activity.startActivity(new Intent(activity, LicenseDeveloperActivity.class));
                return;
            case 311:
                activity.startActivity(new Intent(activity, AntivirusDeveloperActivity.class));
                return;
            case 312:
                activity.startActivity(new Intent(activity, NotificationReminderDeveloperActivity.class));
                return;
            case 313:
                activity.startActivity(new Intent(activity, BatteryDeveloperActivity.class));
                return;
            case 315:
                activity.startActivity(new Intent(activity, NewsDeveloperActivity.class));
                return;
            default:
                // Rows that only show a value (the config version).
        }
    }

    /** Kind 12: the Firebase push token task is done. */
    @Override
    public final void onComplete(@NonNull Task task) {
        MiscInfoDebugActivity activity = (MiscInfoDebugActivity) target;
        if (task.isSuccessful()) {
            activity.pushInstanceTokenItem.setValue(String.valueOf(task.getResult()));
        } else {
            activity.pushInstanceTokenItem.setValue("Failed");
        }
    }

    /** Kind 15: tab titles of the permission manager, in the pager's order. */
    @Override
    public final void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        List<String> tabNames = (List<String>) target;
        tab.setText(tabNames.get(position));
    }
}
