package com.alsato.security.applock.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

import common.AsyncTaskRunner;
import app.lock.security.AppLockHelper;
import app.lock.security.PasswordUtils;
import model.AppEntry;
import async.ManagedAsyncTask;

import store.ObjectStore;

/**
 * App lock pattern setup activity
 */
public class InitLockPatternActivity extends ChooseLockPatternActivity {

    public final static int DEFAULT_INDEX = 0;
    public Set<AppEntry> selectedApps;
    public SetupLockTask setupTask;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unchecked cast; a missing entry leaves selectedApps null, which the task treats as no
        // apps to lock.
        selectedApps = (Set<AppEntry>) ObjectStore.getInstance().get("init_applock_pattern://selected_apps");
    }

    @Override
    public final void onDestroy() {
        if (setupTask != null) {
            // The callback is cleared before cancel, so a task that still reaches onPostRun does
            // not call onSetupFinished on this destroyed activity.
            setupTask.callback = null;
            setupTask.cancel(true);
            setupTask = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPatternConfirmed(String lockPattern) {
        setupTask = new SetupLockTask(this, lockPattern, selectedApps);
        setupTask.callback = setupCallback;
        AsyncTaskRunner.execute(setupTask, new Void[0]);
    }

    public final SetupLockTask.SetupCallback setupCallback = new SetupLockTask.SetupCallback() {

        @Override
        public void onSetupFinished() {
            InitLockPatternActivity activity = InitLockPatternActivity.this;
            // Enabling comes before startMonitor, and both happen before the main screen opens.
            AppLockHelper.getInstance(activity).setEnabled(true);
            AppLockHelper.getInstance(activity).startMonitor();
            activity.startActivity(new Intent(activity, AppLockMainActivity.class));
            activity.finish();
        }
    };

    public static final class SetupLockTask extends ManagedAsyncTask {

        public SetupCallback callback;
        @SuppressLint("StaticFieldLeak")
        public final Context context;
        public final String pattern;
        public final Set<AppEntry> selectedApps;

        public SetupLockTask(ChooseLockPatternActivity activity, String pattern, Set<AppEntry> selectedApps) {
            // Stores the application context rather than the activity.
            context = activity.getApplicationContext();
            this.pattern = pattern;
            this.selectedApps = selectedApps;
        }

        @Override
        public final Object runInBackground(Object[] params) {
            // Steps run in order: save the pattern, lock the selected apps, then write "inited"
            // last.
            PasswordUtils.saveLockPassword(context, pattern);

            if (selectedApps != null) {
                // Capacity is preset to the set size; for example, 3 selected entries give 3
                // package names, passed to lockApps in one call.
                ArrayList<String> packageNames = new ArrayList<>(selectedApps.size());
                for (AppEntry entry : selectedApps) {
                    packageNames.add(entry.packageName);
                }
                AppLockHelper.getInstance(context).lockApps(packageNames);
            }

            // Mark the app lock as initialized
            SharedPreferences preferences = context.getSharedPreferences("app_lock", MODE_PRIVATE);
            // A null preferences object skips marking the lock as initialized.
            SharedPreferences.Editor edit = preferences == null ? null : preferences.edit();
            if (edit != null) {
                edit.putBoolean("inited", true);
                edit.apply();
            }
            return null;
        }

        @Override
        public final void onPostRun(Object result) {
            // callback is null after onDestroy, and then the result is dropped.
            if (callback != null) {
                callback.onSetupFinished();
            }
        }

        @Override
        public final void onPreRun() {
            // Nothing to prepare before the task runs
        }

        public interface SetupCallback {
            void onSetupFinished();
        }
    }
}
