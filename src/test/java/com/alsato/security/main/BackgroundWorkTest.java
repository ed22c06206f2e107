package com.alsato.security.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;
import androidx.work.impl.WorkManagerImpl;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.business.KAWorker;
import com.alsato.security.toolbar.service.ToolbarService;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.deeplink.ReminderManager;
import lib.app.core.common.UserPresentMonitor;
import lib.app.core.sync.SyncAccountHelper;
import service.ServiceStarter;
import toolbar.ToolbarController;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;

/**
 * The background work MainApplication starts: the periodic keep-alive work, the sync account and
 * the receivers of boot, unlock, screen-off and package removal, each doing its part.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

    /** MainApplication sets up the sync account and the unlock monitor once per process. */
    @BeforeClass
    public static void freshProcess() {
        SyncAccountHelper.initialized = false;
        UserPresentMonitor.instance = null;
    }

    /** Singletons made by earlier tests keep their application; junk is 2 days old. */
    @Before
    public void setUp() throws Exception {
        for (Class<?> type : new Class<?>[]{ToolbarController.class, ServiceStarter.class, ReminderManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        long now = System.currentTimeMillis();
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true)
                .putInt("launch_times", 3).putLong("install_time", now - TimeUnit.DAYS.toMillis(10)).commit();
        app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE).edit()
                .putLong("last_clean_junk_time", now - TimeUnit.DAYS.toMillis(2) - 1000).commit();
    }

    private void assertToolbarStartRequested() {
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertNotNull("no service started", started);
        assertEquals(ToolbarService.class.getName(), started.getComponent().getClassName());
    }

    private void awaitNotification(int id) throws InterruptedException {
        for (int i = 0; i < 100 && shadowOf(nm).getNotification(id) == null; i++) {
            Thread.sleep(20);
        }
        assertNotNull(shadowOf(nm).getNotification(id));
    }

    @Test
    public void startSchedulesKeepAliveWorkAndTheReceiversDoTheirPart() throws Exception {
        // The four periodic jobs are scheduled; the common one restarts the toolbar and reminds.
        WorkManager workManager = WorkManager.getInstance(app);
        for (String name : new String[]{"CommonWork", "ChargingWork", "NetworkConnectedWork", "IdleWork"}) {
            List<WorkInfo> infos = workManager.getWorkInfosForUniqueWork(name).get(10, TimeUnit.SECONDS);
            assertEquals(name, 1, infos.size());
            assertTrue(infos.get(0).getTags().contains(KAWorker.class.getName()));
        }
        WorkManagerImpl impl = (WorkManagerImpl) workManager;
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), new Data.Builder().putString("name", "CommonWork").build(),
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 1, Runnable::run, impl.getWorkTaskExecutor(),
                WorkerFactory.getDefaultWorkerFactory(), null, null);
        assertEquals(ListenableWorker.Result.success(), new KAWorker(app, params).doWork());
        assertToolbarStartRequested();
        assertNotNull(shadowOf(nm).getNotification(180813));

        // After a reboot the toolbar comes back.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        assertToolbarStartRequested();

        // An unlock posts the due reminder (here once the earlier one is two hours old).
        nm.cancelAll();
        app.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE).edit()
                .putLong("last_remind_time", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3))
                .putLong("last_remind_junk_clean_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        awaitNotification(180813);

        // The sync account is there with its periodic sync, and each screen-off asks for a sync.
        Account account = new Account(app.getString(R.string.js_sync_account_name), app.getString(R.string.js_sync_account_type));
        String authority = app.getString(R.string.js_sync_provider_authority);
        assertEquals(1, AccountManager.get(app).getAccountsByType(account.type).length);
        assertEquals(1, ShadowContentResolver.getStatus(account, authority).syncs.size());
        int requests = ShadowContentResolver.getStatus(account, authority).syncRequests;
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests + 1, ShadowContentResolver.getStatus(account, authority).syncRequests);

        // An app removed with its data folder left behind is kept for the junk scan.
        File leftover = new File(Environment.getExternalStorageDirectory(), "Android/data/com.example.game");
        assertTrue(leftover.mkdirs());
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.game")));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("junk_clean", Context.MODE_PRIVATE)
                .getStringSet("residual_packages", Collections.emptySet()).contains("com.example.game"));
    }
}
