package com.alsato.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.applock.business.lockingscreen.AppLockingActivity;
import com.alsato.security.applock.business.lockingscreen.FingerprintActivity;
import com.alsato.security.applock.business.lockingscreen.FloatWindowLockingScreen;
import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.BaseAppLockActivity;
import com.alsato.security.applock.ui.activity.InitAppLockActivity;
import com.alsato.security.applock.ui.activity.InitLockPatternActivity;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;
import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.MainActivity;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.home.AdvancedFragment;
import app.lock.security.AppLockHelper;
import app.lock.security.PasswordUtils;
import tabs.AppsFragment;

/** App lock: set up, lock screen, settings, disguise lock and break-in alerts. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // App lock keeps its state in process-wide singletons: each test starts as a fresh process.
        for (Class<?> c : new Class<?>[]{app.lock.security.AppLockHelper.class, app.applock.AppLockHelper.class,
                applock.AppLockManager.class, app.lock2.AppLockManager.class, LockingScreenManager.class,
                config.LockPreferences.class, dao.AppLockDbHelper.class, app.lock.security.RecommendedLockApps.class,
                app.lock.security.FingerprintLockManager.class, appmonitor.AppUsageMonitor.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        BaseAppLockActivity.passedLock = false;
        // A device has shared storage (permission checks read it) and has been on for a while.
        ShadowEnvironment.addExternalDir("sdcard");
        SystemClock.setCurrentTimeMillis(SystemClock.uptimeMillis() + 60_000);
        org.robolectric.shadows.ShadowLog.stream = System.out; common.Logger.consoleEnabled = true; common.Logger.logLevel = 2; //DBG
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void idle(long seconds) {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(seconds * 50));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    /** Installs a launchable app. */
    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        shadowOf(context.getPackageManager()).setApplicationIcon(packageName, new ColorDrawable(Color.GREEN));
        ComponentName main = new ComponentName(packageName, packageName + ".Main");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    /** Draws a pattern on the real view through the dot ids (0..8, row by row). */
    private static void draw(PatternLockViewFixed view, int... dots) {
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length; i++) {
            float x = (dots[i] % 3) * cw + cw / 2, y = (dots[i] / 3) * ch + ch / 2;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void setUpFromAdvancedGridLocksTheChosenApps() {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        idle(1);
        AdvancedFragment advanced = fragment(main, AdvancedFragment.class);
        advanced.secureToolsView.itemViews.get("app_lock").performClick();
        shadowOf(Looper.getMainLooper()).idle();

        InitAppLockActivity init = follow(shadowOf(main).getNextStartedActivity(), InitAppLockActivity.class);
        idle(2);
        assertTrue(init.enableButton.isEnabled());
        // The recommended app (WhatsApp) is chosen, the other is not.
        assertEquals(1, init.adapter.selectedApps.size());
        init.enableButton.performClick();

        InitLockPatternActivity pattern = follow(shadowOf(init).getNextStartedActivity(), InitLockPatternActivity.class);
        draw(pattern.patternView, 0, 3, 6, 7, 8);
        draw(pattern.patternView, 0, 3, 6, 7, 8);
        assertTrue(pattern.confirmButton.isEnabled());
        pattern.confirmButton.performClick();
        idle(2);

        assertEquals("com.whatsapp", AppLockHelper.getInstance(context).getLockedApps().get(0).packageName);
        assertTrue(context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).getBoolean("inited", false));
        AppLockMainActivity lockMain = follow(shadowOf(pattern).getNextStartedActivity(), AppLockMainActivity.class);
        AppsFragment apps = fragment(lockMain, AppsFragment.class);
        assertEquals("WhatsApp", ((TextView) apps.listView.getChildAt(0)).getText().toString());

        // More apps are chosen on the add screen; the password was just set, so it is not asked again.
        ((ViewGroup) apps.getView()).getChildAt(0).performClick();
        AddAppLockActivity add = follow(shadowOf(lockMain).getNextStartedActivity(), AddAppLockActivity.class);
        idle(1);
        // Rows: the "Other apps" section, then Notes (WhatsApp is locked already).
        RecyclerView list = add.findViewById(R.id.rv_apps);
        list.scrollToPosition(1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View notesRow = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Notes", ((TextView) notesRow.findViewById(R.id.tv_name)).getText().toString());
        notesRow.performClick();
        add.saveButton.performClick();
        assertTrue(add.isFinishing());
        assertEquals(2, AppLockHelper.getInstance(context).getLockedApps().size());
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) service.destroy();
    }

    /** App lock as the set-up leaves it: the pattern, the locked apps, the lock on. */
    private void lockWithPattern(String pattern, String... packages) {
        PasswordUtils.saveLockPassword(context, pattern);
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("inited", true).commit();
        AppLockHelper.getInstance(context).lockApps(java.util.Arrays.asList(packages));
    }

    /** Starts the monitor service the way the app does and returns it. */
    private AppLockMonitorService startMonitor() {
        AppLockHelper.getInstance(context).setEnabled(true);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppLockMonitorService.class.getName(), start.getComponent().getClassName());
        ServiceController<AppLockMonitorService> service = Robolectric.buildService(AppLockMonitorService.class, start);
        services.add(service);
        return service.create().startCommand(0, 1).get();
    }

    /** The usage stats report that an app came to the front. */
    private void bringToFront(String packageName) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(ShadowUsageStatsManager.EventBuilder.buildEvent().setPackage(packageName)
                .setClass(packageName + ".Main").setTimeStamp(System.currentTimeMillis())
                .setEventType(UsageEvents.Event.MOVE_TO_FOREGROUND).build());
    }

    /** Waits (the monitor polls on its own thread) until the app starts an activity. */
    private Intent awaitStartedActivity() {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) return intent;
            try { Thread.sleep(30); } catch (InterruptedException ignored) { }
        }
        return null;
    }

    @Test
    public void lockedAppInFrontShowsLockScreenThatOnlyTheRightPatternOpens() {
        install("com.whatsapp", "WhatsApp");
        lockWithPattern("03678", "com.whatsapp");
        AppLockMonitorService service = startMonitor();
        bringToFront("com.whatsapp");

        AppLockingActivity lock = follow(awaitStartedActivity(), AppLockingActivity.class);
        assertEquals("com.whatsapp", lock.packageName);
        assertEquals(View.VISIBLE, lock.lockingView.patternLockView.getVisibility());
        assertEquals("WhatsApp", lock.lockingView.nameTextView.getText().toString());

        draw(lock.lockingView.patternLockView, 0, 1, 2, 5);
        assertFalse(lock.isFinishing());
        draw(lock.lockingView.patternLockView, 0, 3, 6, 7, 8);
        assertTrue(lock.isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
        // The monitor lets the unlocked app stay in front.
        assertEquals("com.whatsapp", service.lockEngine.lastUnlockedPackage);
    }

    /** Taps the digits, then (with "#") the check key, on a real dial pad. */
    private static void tap(DialPadView pad, String keys) {
        for (char key : keys.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) pad.getChildAt(row);
                for (int col = 0; col < line.getChildCount(); col++) {
                    View v = line.getChildAt(col);
                    boolean match = key == '#' ? row == 3 && col == 2 : v instanceof TextView && ((TextView) v).getText().toString().equals(String.valueOf(key));
                    if (match) v.performClick();
                }
            }
        }
    }

    @Test
    public void withOverlayPermissionThePinLockIsAFloatWindowThatOffersFingerprint() {
        install("com.whatsapp", "WhatsApp");
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("inited", true)
                .putInt("lock_type", 2).putString("pin_code_hash", PasswordUtils.hashPassword("1357"))
                .putBoolean("fingerprint_unlock_enabled", true).commit();
        AppLockHelper.getInstance(context).lockApps(java.util.Arrays.asList("com.whatsapp"));
        ShadowSettings.setCanDrawOverlays(true);
        startMonitor();
        bringToFront("com.whatsapp");

        follow(awaitStartedActivity(), FingerprintActivity.class);
        FloatWindowLockingScreen window = LockingScreenManager.getInstance(context).floatWindowLockingScreen;
        assertTrue(window.isShowing());
        assertEquals(View.VISIBLE, window.lockingView.pinArea.getVisibility());
        tap(window.lockingView.dialPad, "2468#");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(window.isShowing());
        tap(window.lockingView.dialPad, "1357");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(window.isShowing());
    }
}
