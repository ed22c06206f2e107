package com.alsato.security.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsato.security.applock.business.lockingscreen.AppLockingActivity;
import com.alsato.security.applock.business.lockingscreen.FingerprintActivity;
import com.alsato.security.applock.business.lockingscreen.FloatWindowLockingScreen;
import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.alsato.security.applock.ui.activity.AddAppLockActivity;
import com.alsato.security.applock.ui.activity.AppLockMainActivity;
import com.alsato.security.applock.ui.activity.EnableCameraPermissionTipDialogActivity;
import com.alsato.security.applock.ui.activity.RecommendToLockDialogActivity;
import com.alsato.security.applock.service.CleanLockedAppDBJobIntentService;
import com.alsato.security.applock.ui.activity.BreakInAlertDetailActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertListActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertSettingActivity;
import com.alsato.security.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockActivity;
import com.alsato.security.applock.ui.activity.DisguiseLockGuideActivity;
import com.alsato.security.applock.ui.activity.AppLockResetPasswordActivity;
import com.alsato.security.applock.ui.activity.SecurityQuestionActivity;
import com.alsato.security.applock.ui.activity.AppLockSettingsActivity;
import com.alsato.security.applock.ui.activity.ChooseLockPinActivity;
import com.alsato.security.applock.ui.activity.ConfirmLockPatternActivity;
import com.alsato.security.applock.ui.activity.BaseAppLockActivity;
import com.alsato.security.applock.ui.activity.InitAppLockActivity;
import com.alsato.security.applock.ui.activity.InitLockPatternActivity;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;
import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ThinkListItem;
import com.welvelix.common.ui.view.dialpad.DialPadView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowUsageStatsManager;

import app.home.AdvancedFragment;
import app.lock.security.AppLockHelper;
import app.lock.security.PasswordUtils;
import lockmodel.AppLockInfo;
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
                app.lock.security.FingerprintLockManager.class, appmonitor.AppUsageMonitor.class, service.ServiceStarter.class}) {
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

    /** The row of a settings list with the given item id. */
    private static ThinkListItem item(ThinkList list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof ThinkListItem && ((ThinkListItem) v).thinkItemId == id) return (ThinkListItem) v;
        }
        throw new AssertionError("no item " + id);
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

    /** The last start request of a service. */
    private static Intent lastStartedService(Class<?> service) {
        Intent found = null;
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getAllStartedServices()) {
            if (i.getComponent() != null && service.getName().equals(i.getComponent().getClassName())) found = i;
        }
        assertNotNull("no start of " + service.getSimpleName(), found);
        return found;
    }

    /** Starts the monitor service the way the app does and returns it. */
    private AppLockMonitorService startMonitor() {
        AppLockHelper.getInstance(context).setEnabled(true);
        Intent start = lastStartedService(AppLockMonitorService.class);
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

    @Test
    public void settingsChangePasswordToPinAndTurnTheLockOff() {
        lockWithPattern("03678", "com.whatsapp");
        AppLockHelper.getInstance(context).setLockEnabled(true);
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        Intent jump = new Intent(context, LandingActivity.class).setAction("jump_feature")
                .putExtra("from_ui", "Notification").putExtra("to_feature", "app_lock");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        MainActivity main = follow(shadowOf(landing).getNextStartedActivity(), MainActivity.class);

        // App lock is set up: its pattern is asked first; a wrong one does not open it.
        ConfirmLockPatternActivity confirm = follow(shadowOf(main).getNextStartedActivity(), ConfirmLockPatternActivity.class);
        draw(confirm.patternView, 0, 1, 2, 5);
        assertFalse(confirm.isFinishing());
        assertEquals(context.getString(R.string.fa_pattern_wrong), confirm.hintView.getText().toString());
        draw(confirm.patternView, 0, 3, 6, 7, 8);
        assertTrue(confirm.isFinishing());
        AppLockMainActivity lockMain = follow(shadowOf(confirm).getNextStartedActivity(), AppLockMainActivity.class);

        ArrayList<View> found = new ArrayList<>();
        lockMain.titleBar.findViewsWithText(found, context.getString(R.string.settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        AppLockSettingsActivity settings = follow(shadowOf(lockMain).getNextStartedActivity(), AppLockSettingsActivity.class);

        // Change password: the PIN is chosen and entered twice.
        item(settings.findViewById(R.id.tl_security), 101).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AppLockSettingsActivity.ChooseLockTypeDialog dialog = (AppLockSettingsActivity.ChooseLockTypeDialog)
                settings.getSupportFragmentManager().findFragmentByTag("ChooseLockTypeDialogFragment");
        dialog.getDialog().findViewById(R.id.v_pin).performClick();
        ChooseLockPinActivity pin = follow(shadowOf(settings).getNextStartedActivity(), ChooseLockPinActivity.class);
        tap(pin.dialPad, "2580#");
        tap(pin.dialPad, "2580#");
        assertTrue(pin.isFinishing());
        SharedPreferences prefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        assertEquals(2, prefs.getInt("lock_type", 1));
        assertEquals(PasswordUtils.hashPassword("2580"), prefs.getString("pin_code_hash", null));

        // The lock is turned off: the monitor is asked to stop.
        item(settings.findViewById(R.id.tl_main), 1).performClick();
        assertFalse(AppLockHelper.getInstance(context).isLockEnabled());
        Intent stop = lastStartedService(AppLockMonitorService.class);
        assertEquals(AppLockMonitorService.ACTION_STOP_MONITOR, stop.getAction());
    }

    @Test
    public void securityQuestionIsKeptHashedSoResetRefusesItsPlainAnswer() {
        lockWithPattern("03678", "com.whatsapp");
        BaseAppLockActivity.passedLock = true;
        AppLockSettingsActivity settings = Robolectric.buildActivity(AppLockSettingsActivity.class).setup().get();
        item(settings.findViewById(R.id.tl_security), 104).performClick();
        SecurityQuestionActivity question = follow(shadowOf(settings).getNextStartedActivity(), SecurityQuestionActivity.class);
        question.findViewById(R.id.v_question).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment picker = (DialogFragment) question.getSupportFragmentManager().findFragmentByTag("SecurityQuestionDialog");
        ListView questions = picker.getDialog().findViewById(R.id.lv_list);
        questions.performItemClick(questions.getAdapter().getView(2, null, questions), 2, 2);
        String asked = context.getResources().getStringArray(R.array.retrieve_pwd_questions)[2];
        assertEquals(asked, question.questionView.getText().toString());
        question.answerEdit.setText("Rex");
        question.findViewById(R.id.btn_save).performClick();
        assertTrue(question.isFinishing());
        SharedPreferences prefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        assertEquals(asked, prefs.getString("security_question", null));
        String stored = prefs.getString("encrypted_security_answer", null);
        assertNotNull(stored);
        assertFalse(stored.contains("Rex"));

        // "Forgot password" on the pattern check shows the question; the answer as typed does not
        // match what is stored, so no new password can be chosen.
        app.applock.AppLockHelper.startAppLock(settings);
        ConfirmLockPatternActivity confirm = follow(shadowOf(settings).getNextStartedActivity(), ConfirmLockPatternActivity.class);
        ArrayList<View> forgot = new ArrayList<>();
        confirm.getWindow().getDecorView().findViewsWithText(forgot, context.getString(R.string.item_title_forget_password), View.FIND_VIEWS_WITH_TEXT);
        forgot.get(0).performClick();
        AppLockResetPasswordActivity reset = follow(shadowOf(confirm).getNextStartedActivity(), AppLockResetPasswordActivity.class);
        assertEquals(asked, ((TextView) reset.findViewById(R.id.tv_question)).getText().toString());
        reset.answerEditText.setText("Rex");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());
    }

    /** The row of a screen (a fragment's or a list's) that shows the text. */
    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(f -> !(f instanceof TextView) || !((TextView) f).getText().toString().equals(text));
        assertFalse("no row " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    @Test
    public void disguiseLockHidesTheLockScreenBehindAFakeForceStopDialog() {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        lockWithPattern("03678", "com.whatsapp", "com.example.notes");
        BaseAppLockActivity.passedLock = true;
        AppLockMainActivity lockMain = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        ViewPager pager = lockMain.findViewById(R.id.vp_content);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment(lockMain, tabs.AdvancedFragment.class).getView(), context.getString(R.string.title_disguise)).performClick();

        // The first time, the guide: a long press on the fake dialog's OK passes it.
        DisguiseLockGuideActivity guide = follow(shadowOf(lockMain).getNextStartedActivity(), DisguiseLockGuideActivity.class);
        guide.findViewById(R.id.btn_ok).performLongClick();
        DisguiseLockActivity disguise = follow(shadowOf(guide).getNextStartedActivity(), DisguiseLockActivity.class);
        idle(1);
        // Opening it disguises every locked app; Notes is then taken out.
        assertTrue(disguise.enableToggle.isOn());
        RecyclerView list = disguise.findViewById(R.id.trv_disguise_lock);
        assertEquals(2, list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        row(list, "Notes").performClick();
        idle(1);
        List<AppLockInfo> locked = AppLockHelper.getInstance(context).getLockedApps();
        assertTrue(locked.get(0).disguiseLockEnabled);
        assertFalse(locked.get(1).disguiseLockEnabled);

        // WhatsApp in front: the lock screen shows as a force-stop dialog; a long press on OK
        // reveals the pattern.
        startMonitor();
        bringToFront("com.whatsapp");
        AppLockingActivity lock = follow(awaitStartedActivity(), AppLockingActivity.class);
        View fake = lock.lockingView.disguiseLockContainer;
        assertEquals(View.VISIBLE, fake.getVisibility());
        assertTrue(lock.lockingView.fakeForceStopDialog.messageView.getText().toString().contains("WhatsApp"));
        fake.findViewById(R.id.btn_ok).performLongClick();
        assertEquals(View.GONE, fake.getVisibility());
        draw(lock.lockingView.patternLockView, 0, 3, 6, 7, 8);
        assertTrue(lock.isFinishing());
    }

    /** The front camera: a device, so its picture is a plain stand-in. */
    @Implements(Camera.class)
    public static class ShadowFrontCamera extends ShadowCamera {
        @RealObject Camera camera;

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
            picture.eraseColor(Color.GRAY);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), camera);
        }
    }

    @Test
    public void breakInAlertsAreTurnedOnThroughTheCameraGuideAndSet() {
        lockWithPattern("03678", "com.whatsapp");
        BaseAppLockActivity.passedLock = true;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppLockMainActivity lockMain = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        ((ViewPager) lockMain.findViewById(R.id.vp_content)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        row(fragment(lockMain, tabs.AdvancedFragment.class).getView(), context.getString(R.string.title_break_in_alerts)).performClick();

        BreakInAlertPermissionGuideActivity guide = follow(shadowOf(lockMain).getNextStartedActivity(), BreakInAlertPermissionGuideActivity.class);
        guide.findViewById(R.id.btn_enable).performClick();
        assertTrue(config.LockPreferences.getInstance(context).isBreakInAlertEnabled());
        BreakInAlertListActivity list = follow(shadowOf(guide).getNextStartedActivity(), BreakInAlertListActivity.class);
        idle(1);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty_view).getVisibility());

        ArrayList<View> found = new ArrayList<>();
        list.titleBar.findViewsWithText(found, context.getString(R.string.settings), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        BreakInAlertSettingActivity settings = follow(shadowOf(list).getNextStartedActivity(), BreakInAlertSettingActivity.class);
        item(settings.findViewById(R.id.tl_main), BreakInAlertSettingActivity.ITEM_WRONG_PASSWORD_COUNT).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ChooseEntriesAllowedCountDialogFragment");
        ListView counts = dialog.getDialog().findViewById(R.id.lv_list);
        counts.performItemClick(counts.getAdapter().getView(0, null, counts), 0, 0);
        assertEquals(1, config.LockPreferences.getInstance(context).getWrongPasswordEntriesCount());
        assertEquals(context.getResources().getStringArray(R.array.wrong_password_entries_count)[0],
                settings.wrongPasswordCountItem.getValue().toString());
    }

    @Test
    @Config(shadows = ShadowFrontCamera.class)
    public void aWrongUnlockStoresAnAlertWithThePictureShownAfterUnlock() {
        install("com.whatsapp", "WhatsApp");
        context.getSharedPreferences("app_lock", Context.MODE_PRIVATE).edit().putBoolean("inited", true)
                .putInt("lock_type", 2).putString("pin_code_hash", PasswordUtils.hashPassword("1357"))
                .putBoolean("break_in_alert_enabled", true).putInt("wrong_password_entries_count", 1).commit();
        AppLockHelper.getInstance(context).lockApps(java.util.Arrays.asList("com.whatsapp"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowSettings.setCanDrawOverlays(true);
        startMonitor();
        bringToFront("com.whatsapp");
        for (int i = 0; i < 100 && !LockingScreenManager.getInstance(context).floatWindowLockingScreen.isShowing(); i++) {
            awaitStartedActivity();
        }
        FloatWindowLockingScreen window = LockingScreenManager.getInstance(context).floatWindowLockingScreen;

        tap(window.lockingView.dialPad, "2468#");
        tap(window.lockingView.dialPad, "1357");
        shadowOf(Looper.getMainLooper()).idle();
        BreakInAlertsAfterUnlockActivity alerts = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), BreakInAlertsAfterUnlockActivity.class);
        RecyclerView rows = alerts.findViewById(R.id.trv_break_in_alerts);
        assertEquals(1, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1000, 2000);
        row(rows, "WhatsApp").performClick();

        BreakInAlertDetailActivity detail = follow(shadowOf(alerts).getNextStartedActivity(), BreakInAlertDetailActivity.class);
        assertTrue(((TextView) detail.findViewById(R.id.tv_desc)).getText().toString().contains("WhatsApp"));
        assertTrue(new File(detail.photoPath).length() > 0);
    }

    @Test
    public void homeSchedulesTheCleanUpOfLockedAppsThatAreGone() throws Exception {
        install("com.whatsapp", "WhatsApp");
        AppLockHelper.getInstance(context).lockApps(java.util.Arrays.asList("com.whatsapp", "com.gone.app"));
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();

        JobInfo job = context.getSystemService(JobScheduler.class).getPendingJob(180905);
        assertEquals(CleanLockedAppDBJobIntentService.class.getName(), job.getService().getClassName());
        CleanLockedAppDBJobIntentService service = Robolectric.buildService(CleanLockedAppDBJobIntentService.class).create().get();
        Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
        onHandleWork.setAccessible(true);
        onHandleWork.invoke(service, new Intent(context, CleanLockedAppDBJobIntentService.class));
        List<AppLockInfo> locked = AppLockHelper.getInstance(context).getLockedApps();
        assertEquals(1, locked.size());
        assertEquals("com.whatsapp", locked.get(0).packageName);
    }

    @Test
    public void recommendToLockDialogLocksTheAppAndCameraTipCloses() {
        install("com.whatsapp", "WhatsApp");
        Intent intent = new Intent(context, RecommendToLockDialogActivity.class)
                .putExtra("app_name", "WhatsApp").putExtra("package_name", "com.whatsapp");
        RecommendToLockDialogActivity recommend = Robolectric.buildActivity(RecommendToLockDialogActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) recommend.getSupportFragmentManager().findFragmentByTag("RecommendToLockDialogFragment");
        View shown = dialog.getDialog().getWindow().getDecorView();
        row(shown, context.getString(R.string.dialog_title_recommend_to_lock, "WhatsApp"));
        row(shown, context.getString(R.string.lock)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("com.whatsapp", AppLockHelper.getInstance(context).getLockedApps().get(0).packageName);
        assertTrue(recommend.isFinishing());

        EnableCameraPermissionTipDialogActivity tip = Robolectric.buildActivity(EnableCameraPermissionTipDialogActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment tipDialog = (DialogFragment) tip.getSupportFragmentManager().findFragmentByTag("EnableCameraPermissionTipDialogFragment");
        ((AlertDialog) tipDialog.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(tip.isFinishing());
    }
}
