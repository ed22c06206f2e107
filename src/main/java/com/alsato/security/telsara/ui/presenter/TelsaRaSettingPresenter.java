package com.alsato.security.telsara.ui.presenter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.notification2.TelsaRaConfigCursor;
import app.notification2.TelsaRaDatabase;
import appconfig.NotificationCleanConfig;
import mvp.BasePresenter;
import notificationcontract.INotificationCleanSettingPresenter;
import notificationcontract.INotificationCleanSettingView;

/**
 * Presenter of the notification cleaner's settings: lists the launchable apps with whether their
 * notifications are cleaned (stored per app in notification_clean_config; by default the
 * notifications of user apps are cleaned, those of system apps kept) and saves changes.
 */
public class TelsaRaSettingPresenter extends BasePresenter<INotificationCleanSettingView> implements INotificationCleanSettingPresenter {
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void loadApps(PackageManager packageManager) {
        INotificationCleanSettingView view = this.view;
        if (view == null) {
            return;
        }
        view.showLoading();
        final Context context = view.getContext().getApplicationContext();
        new Thread(() -> {
            List<NotificationCleanConfig> list = loadConfigs(context, packageManager);
            handler.post(() -> {
                INotificationCleanSettingView v = this.view;
                if (v != null) {
                    v.showAppList(list);
                }
            });
        }).start();
    }

    /** Stored intercept types by package. */
    public static Map<String, Integer> readStoredConfigs(Context context) {
        Map<String, Integer> stored = new HashMap<>();
        Cursor cursor = TelsaRaDatabase.getInstance(context).getReadableDatabase()
                .query("notification_clean_config", null, null, null, null, null, null);
        TelsaRaConfigCursor configs = new TelsaRaConfigCursor(cursor);
        try {
            while (configs.moveToNext()) {
                stored.put(cursor.getString(configs.packageNameIndex), cursor.getInt(configs.interceptTypeIndex));
            }
        } finally {
            configs.close();
        }
        return stored;
    }

    /** Whether the notifications of the package are cleaned. */
    public static boolean isCleanEnabled(Context context, String packageName) {
        Integer stored = readStoredConfigs(context).get(packageName);
        if (stored != null) {
            return stored == NotificationCleanConfig.INTERCEPT_CLEAN;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) == 0;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static List<NotificationCleanConfig> loadConfigs(Context context, PackageManager pm) {
        Map<String, Integer> stored = readStoredConfigs(context);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> activities = pm.queryIntentActivities(launcher, 0);
        Map<String, NotificationCleanConfig> byPackage = new HashMap<>();
        String self = context.getPackageName();
        for (ResolveInfo info : activities) {
            String packageName = info.activityInfo.packageName;
            if (self.equals(packageName) || byPackage.containsKey(packageName)) {
                continue;
            }
            boolean system = (info.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            Integer type = stored.get(packageName);
            int interceptType = type != null ? type
                    : (system ? NotificationCleanConfig.INTERCEPT_NONE : NotificationCleanConfig.INTERCEPT_CLEAN);
            byPackage.put(packageName, new NotificationCleanConfig(packageName,
                    String.valueOf(info.activityInfo.applicationInfo.loadLabel(pm)), interceptType));
        }
        List<NotificationCleanConfig> list = new ArrayList<>(byPackage.values());
        Collator collator = Collator.getInstance();
        Collections.sort(list, (a, b) -> collator.compare(a.appName, b.appName));
        return list;
    }

    @Override
    public void setCleanEnabled(NotificationCleanConfig config, boolean clean) {
        INotificationCleanSettingView view = this.view;
        if (view == null) {
            return;
        }
        config.interceptType = clean ? NotificationCleanConfig.INTERCEPT_CLEAN : NotificationCleanConfig.INTERCEPT_NONE;
        saveConfig(view.getContext(), config.packageName, config.interceptType);
    }

    public static void saveConfig(Context context, String packageName, int interceptType) {
        SQLiteDatabase db = TelsaRaDatabase.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("intercept_type", interceptType);
        db.insertWithOnConflict("notification_clean_config", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }
}
