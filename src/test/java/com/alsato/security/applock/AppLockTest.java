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
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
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
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.JobIntentService;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alsato.security.antivirus.R;
import com.alsato.security.applock.business.lockingscreen.AppLockingActivity;
import com.alsato.security.applock.business.lockingscreen.FingerprintActivity;
import com.alsato.security.applock.business.lockingscreen.FloatWindowLockingScreen;
import com.alsato.security.applock.business.lockingscreen.LockingScreenManager;
import com.alsato.security.applock.service.AppLockMonitorService;
import com.alsato.security.applock.service.CleanLockedAppDBJobIntentService;
import com.alsato.security.applock.ui.activity.*;
import com.alsato.security.applock.ui.view.PatternLockViewFixed;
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
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import config.LockPreferences;
import lockmodel.AppLockInfo;
import tabs.AppsFragment;

/** App lock: set up, lock screen, settings and reset, disguise lock, break-in alerts. */
@RunWith(RobolectricTestRunner.class)
public class AppLockTest {
    private static final String PATTERN = "03678";

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    private final List<ServiceController<?>> services = new ArrayList<>();

    /** The front camera is a device: its picture is a plain stand-in. */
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

    @Before
    public void setUp() throws Exception {
        // App lock keeps its state in process-wide singletons: each test starts as a fresh process.
        for (Class<?> c : new Class<?>[]{AppLockHelper.class, app.applock.AppLockHelper.class, applock.AppLockManager.class,
                app.lock2.AppLockManager.class, LockingScreenManager.class, LockPreferences.class, dao.AppLockDbHelper.class,
                app.lock.security.RecommendedLockApps.class, app.lock.security.FingerprintLockManager.class,
                appmonitor.AppUsageMonitor.class, service.ServiceStarter.class}) {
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
        context.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
    }

    @After
    public void tearDown() {
        for (ServiceController<?> service : services) service.destroy();
    }

    @Test
    public void setUpFromTheAdvancedGridLocksTheChosenApps() {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.viewPager.setCurrentItem(MainActivity.TAB_ADVANCED, false);
        idle();
        fragment(main, AdvancedFragment.class).secureToolsView.itemViews.get("app_lock").performClick();
        idle();

        InitAppLockActivity init = follow(shadowOf(main).getNextStartedActivity(), InitAppLockActivity.class);
        awaitUntil(() -> init.enableButton.isEnabled());
        // The recommended app (WhatsApp) is chosen, the other is not.
        assertEquals(1, init.adapter.selectedApps.size());
        init.enableButton.performClick();

        InitLockPatternActivity pattern = follow(shadowOf(init).getNextStartedActivity(), InitLockPatternActivity.class);
        draw(pattern.patternView, PATTERN);
        draw(pattern.patternView, PATTERN);
        pattern.confirmButton.performClick();
        awaitUntil(() -> prefs.getBoolean("inited", false));
        assertEquals("com.whatsapp", AppLockHelper.getInstance(context).getLockedApps().get(0).packageName);
        AppLockMainActivity lockMain = follow(awaitStartedActivity(pattern), AppLockMainActivity.class);
        AppsFragment apps = fragment(lockMain, AppsFragment.class);
        assertEquals("WhatsApp", ((TextView) apps.listView.getChildAt(0)).getText().toString());

        // More apps are chosen on the add screen; the password was just set, so it is not asked again.
        ((ViewGroup) apps.getView()).getChildAt(0).performClick();
        AddAppLockActivity add = follow(shadowOf(lockMain).getNextStartedActivity(), AddAppLockActivity.class);
        RecyclerView list = add.findViewById(R.id.rv_apps);
        awaitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Rows: the "Other apps" section, then Notes (WhatsApp is locked already).
        list.scrollToPosition(1);
        layOut(list);
        View notes = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Notes", ((TextView) notes.findViewById(R.id.tv_name)).getText().toString());
        notes.performClick();
        add.saveButton.performClick();
        assertTrue(add.isFinishing());
        assertEquals(2, AppLockHelper.getInstance(context).getLockedApps().size());
    }

    @Test
    public void aLockedAppInFrontShowsTheLockScreenThatOnlyTheRightPatternOpens() {
        install("com.whatsapp", "WhatsApp");
        lockWithPattern("com.whatsapp");
        AppLockMonitorService service = startMonitor();
        bringToFront("com.whatsapp");

        AppLockingActivity lock = follow(awaitStartedActivity(null), AppLockingActivity.class);
        assertEquals(View.VISIBLE, lock.lockingView.patternLockView.getVisibility());
        assertEquals("WhatsApp", lock.lockingView.nameTextView.getText().toString());
        draw(lock.lockingView.patternLockView, "0125");
        assertFalse(lock.isFinishing());
        draw(lock.lockingView.patternLockView, PATTERN);
        assertTrue(lock.isFinishing());
        idle();
        // The monitor lets the unlocked app stay in front.
        assertEquals("com.whatsapp", service.lockEngine.lastUnlockedPackage);
    }

    @Test
    public void settingsChangeThePasswordToAPinAndTurnTheLockOff() {
        lockWithPattern("com.whatsapp");
        AppLockHelper.getInstance(context).setLockEnabled(true);
        Intent jump = new Intent(context, LandingActivity.class).setAction("jump_feature")
                .putExtra("from_ui", "Notification").putExtra("to_feature", "app_lock");
        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, jump).setup().get();
        MainActivity main = follow(shadowOf(landing).getNextStartedActivity(), MainActivity.class);

        // App lock is set up: its pattern is asked first; a wrong one does not open it.
        ConfirmLockPatternActivity confirm = follow(shadowOf(main).getNextStartedActivity(), ConfirmLockPatternActivity.class);
        draw(confirm.patternView, "0125");
        assertFalse(confirm.isFinishing());
        assertEquals(context.getString(R.string.fa_pattern_wrong), confirm.hintView.getText().toString());
        draw(confirm.patternView, PATTERN);
        assertTrue(confirm.isFinishing());
        AppLockMainActivity lockMain = follow(shadowOf(confirm).getNextStartedActivity(), AppLockMainActivity.class);
        titleButton(lockMain.titleBar, context.getString(R.string.settings)).performClick();
        AppLockSettingsActivity settings = follow(shadowOf(lockMain).getNextStartedActivity(), AppLockSettingsActivity.class);

        // Change password: the PIN is chosen and entered twice.
        item(settings.findViewById(R.id.tl_security), 101).performClick();
        dialog(settings, "ChooseLockTypeDialogFragment").findViewById(R.id.v_pin).performClick();
        ChooseLockPinActivity pin = follow(shadowOf(settings).getNextStartedActivity(), ChooseLockPinActivity.class);
        tap(pin.dialPad, "2580#");
        tap(pin.dialPad, "2580#");
        assertTrue(pin.isFinishing());
        assertEquals(2, prefs.getInt("lock_type", 1));
        assertEquals(PasswordUtils.hashPassword("2580"), prefs.getString("pin_code_hash", null));

        // The lock is turned off: the monitor is asked to stop.
        item(settings.findViewById(R.id.tl_main), 1).performClick();
        assertFalse(AppLockHelper.getInstance(context).isLockEnabled());
        assertEquals(AppLockMonitorService.ACTION_STOP_MONITOR, lastStartedService(AppLockMonitorService.class).getAction());
    }

    @Test
    public void theSecurityQuestionIsKeptEncryptedAndItsAnswerResetsThePassword() {
        lockWithPattern("com.whatsapp");
        BaseAppLockActivity.passedLock = true;
        AppLockSettingsActivity settings = Robolectric.buildActivity(AppLockSettingsActivity.class).setup().get();
        item(settings.findViewById(R.id.tl_security), 104).performClick();
        SecurityQuestionActivity question = follow(shadowOf(settings).getNextStartedActivity(), SecurityQuestionActivity.class);
        question.findViewById(R.id.v_question).performClick();
        // The question shown (the first) is the one checked in the list.
        ListView questions = dialog(question, "SecurityQuestionDialog").findViewById(R.id.lv_list);
        assertTrue(((RadioButton) questions.getAdapter().getView(0, null, questions).findViewById(R.id.rb_select)).isChecked());
        assertFalse(((RadioButton) questions.getAdapter().getView(1, null, questions).findViewById(R.id.rb_select)).isChecked());
        choose(dialog(question, "SecurityQuestionDialog"), 2);
        String asked = context.getResources().getStringArray(R.array.retrieve_pwd_questions)[2];
        assertEquals(asked, question.questionView.getText().toString());
        question.answerEdit.setText("Rex");
        question.findViewById(R.id.btn_save).performClick();
        assertTrue(question.isFinishing());
        assertEquals(asked, prefs.getString("security_question", null));
        assertFalse(prefs.getString("encrypted_security_answer", "Rex").contains("Rex"));
        // Opened again, the screen shows the answer as it was typed.
        question = Robolectric.buildActivity(SecurityQuestionActivity.class).setup().get();
        assertEquals("Rex", question.answerEdit.getText().toString());

        // "Forgot password" on the pattern check shows the question: a wrong answer is refused,
        // the right one (in any case) leads to choosing a new pattern.
        app.applock.AppLockHelper.startAppLock(settings);
        ConfirmLockPatternActivity confirm = follow(shadowOf(settings).getNextStartedActivity(), ConfirmLockPatternActivity.class);
        row(confirm.getWindow().getDecorView(), context.getString(R.string.item_title_forget_password)).performClick();
        AppLockResetPasswordActivity reset = follow(shadowOf(confirm).getNextStartedActivity(), AppLockResetPasswordActivity.class);
        assertEquals(asked, ((TextView) reset.findViewById(R.id.tv_question)).getText().toString());
        reset.answerEditText.setText("Max");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertFalse(reset.isFinishing());
        assertNull(shadowOf(reset).getNextStartedActivity());
        reset.answerEditText.setText("rex");
        reset.findViewById(R.id.btn_confirm).performClick();
        assertTrue(reset.isFinishing());
        Intent choose = shadowOf(reset).getNextStartedActivity();
        assertEquals(ChooseLockPatternActivity.class.getName(), choose.getComponent().getClassName());
        assertTrue(choose.getBooleanExtra("to_reset", false));
    }

    @Test
    public void disguiseLockHidesTheLockScreenBehindAFakeForceStopDialog() {
        install("com.whatsapp", "WhatsApp");
        install("com.example.notes", "Notes");
        lockWithPattern("com.whatsapp", "com.example.notes");
        AppLockMainActivity lockMain = openAdvancedTab();
        row(fragment(lockMain, tabs.AdvancedFragment.class).getView(), context.getString(R.string.title_disguise)).performClick();

        // The first time, the guide: a long press on the fake dialog's OK passes it.
        DisguiseLockGuideActivity guide = follow(shadowOf(lockMain).getNextStartedActivity(), DisguiseLockGuideActivity.class);
        guide.findViewById(R.id.btn_ok).performLongClick();
        DisguiseLockActivity disguise = follow(shadowOf(guide).getNextStartedActivity(), DisguiseLockActivity.class);
        // Opening it disguises every locked app; Notes is then taken out.
        RecyclerView list = disguise.findViewById(R.id.trv_disguise_lock);
        awaitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertTrue(disguise.enableToggle.isOn());
        layOut(list);
        row(list, "Notes").performClick();
        awaitUntil(() -> !AppLockHelper.getInstance(context).getLockedApps().get(1).disguiseLockEnabled);
        assertTrue(AppLockHelper.getInstance(context).getLockedApps().get(0).disguiseLockEnabled);

        // WhatsApp in front: the lock screen is a force-stop dialog; a long press on OK reveals the pattern.
        startMonitor();
        bringToFront("com.whatsapp");
        AppLockingActivity lock = follow(awaitStartedActivity(null), AppLockingActivity.class);
        View fake = lock.lockingView.disguiseLockContainer;
        assertEquals(View.VISIBLE, fake.getVisibility());
        assertEquals(context.getString(R.string.dialog_message_fake_force_stop, "WhatsApp"),
                lock.lockingView.fakeForceStopDialog.messageView.getText().toString());
        fake.findViewById(R.id.btn_ok).performLongClick();
        assertEquals(View.GONE, fake.getVisibility());
        draw(lock.lockingView.patternLockView, PATTERN);
        assertTrue(lock.isFinishing());
    }

    @Test
    public void breakInAlertsAreTurnedOnThroughTheCameraGuideAndSet() {
        lockWithPattern("com.whatsapp");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppLockMainActivity lockMain = openAdvancedTab();
        row(fragment(lockMain, tabs.AdvancedFragment.class).getView(), context.getString(R.string.title_break_in_alerts)).performClick();

        BreakInAlertPermissionGuideActivity guide = follow(shadowOf(lockMain).getNextStartedActivity(), BreakInAlertPermissionGuideActivity.class);
        guide.findViewById(R.id.btn_enable).performClick();
        assertTrue(LockPreferences.getInstance(context).isBreakInAlertEnabled());
        BreakInAlertListActivity list = follow(shadowOf(guide).getNextStartedActivity(), BreakInAlertListActivity.class);
        awaitUntil(() -> list.findViewById(R.id.ll_empty_view).getVisibility() == View.VISIBLE);

        titleButton(list.titleBar, context.getString(R.string.settings)).performClick();
        BreakInAlertSettingActivity settings = follow(shadowOf(list).getNextStartedActivity(), BreakInAlertSettingActivity.class);
        item(settings.findViewById(R.id.tl_main), BreakInAlertSettingActivity.ITEM_WRONG_PASSWORD_COUNT).performClick();
        choose(dialog(settings, "ChooseEntriesAllowedCountDialogFragment"), 0);
        assertEquals(1, LockPreferences.getInstance(context).getWrongPasswordEntriesCount());
        assertEquals(context.getResources().getStringArray(R.array.wrong_password_entries_count)[0],
                settings.wrongPasswordCountItem.getValue().toString());
    }

    @Test
    @Config(shadows = ShadowFrontCamera.class)
    public void withOverlayPermissionThePinLockIsAFloatWindowWhereAWrongPinStoresAnAlertShownAfterUnlock() {
        install("com.whatsapp", "WhatsApp");
        prefs.edit().putBoolean("inited", true).putInt("lock_type", 2).putString("pin_code_hash", PasswordUtils.hashPassword("1357"))
                .putBoolean("fingerprint_unlock_enabled", true)
                .putBoolean("break_in_alert_enabled", true).putInt("wrong_password_entries_count", 1).commit();
        AppLockHelper.getInstance(context).lockApps(Arrays.asList("com.whatsapp"));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ShadowSettings.setCanDrawOverlays(true);
        startMonitor();
        bringToFront("com.whatsapp");

        follow(awaitStartedActivity(null), FingerprintActivity.class);
        FloatWindowLockingScreen window = LockingScreenManager.getInstance(context).floatWindowLockingScreen;
        assertTrue(window.isShowing());
        assertEquals(View.VISIBLE, window.lockingView.pinArea.getVisibility());
        tap(window.lockingView.dialPad, "2468#");
        idle();
        assertTrue(window.isShowing());
        tap(window.lockingView.dialPad, "1357");
        idle();
        assertFalse(window.isShowing());
        BreakInAlertsAfterUnlockActivity alerts = follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(),
                BreakInAlertsAfterUnlockActivity.class);
        RecyclerView rows = alerts.findViewById(R.id.trv_break_in_alerts);
        assertEquals(1, rows.getAdapter().getItemCount());
        layOut(rows);
        row(rows, "WhatsApp").performClick();

        BreakInAlertDetailActivity detail = follow(shadowOf(alerts).getNextStartedActivity(), BreakInAlertDetailActivity.class);
        assertEquals(context.getString(R.string.break_in_alert_tip, "WhatsApp"), ((TextView) detail.findViewById(R.id.tv_desc)).getText().toString());
        assertTrue(new File(detail.photoPath).length() > 0);
    }

    @Test
    public void homeSchedulesTheCleanUpOfLockedAppsThatAreGone() throws Exception {
        install("com.whatsapp", "WhatsApp");
        AppLockHelper.getInstance(context).lockApps(Arrays.asList("com.whatsapp", "com.gone.app"));
        Robolectric.buildActivity(MainActivity.class).setup();
        idle();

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
    public void theRecommendToLockDialogLocksTheAppAndTheCameraTipCloses() {
        install("com.whatsapp", "WhatsApp");
        Intent intent = new Intent(context, RecommendToLockDialogActivity.class)
                .putExtra("app_name", "WhatsApp").putExtra("package_name", "com.whatsapp");
        RecommendToLockDialogActivity recommend = Robolectric.buildActivity(RecommendToLockDialogActivity.class, intent).setup().get();
        View shown = dialog(recommend, "RecommendToLockDialogFragment").getWindow().getDecorView();
        row(shown, context.getString(R.string.dialog_title_recommend_to_lock, "WhatsApp"));
        row(shown, context.getString(R.string.lock)).performClick();
        idle();
        assertEquals("com.whatsapp", AppLockHelper.getInstance(context).getLockedApps().get(0).packageName);
        assertTrue(recommend.isFinishing());

        EnableCameraPermissionTipDialogActivity tip = Robolectric.buildActivity(EnableCameraPermissionTipDialogActivity.class).setup().get();
        ((AlertDialog) dialog(tip, "EnableCameraPermissionTipDialogFragment")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(tip.isFinishing());
    }

    // ---- set-up of the input, the device and the user's hands ----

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

    /** App lock as the set-up leaves it: the pattern and the locked apps. */
    private void lockWithPattern(String... packages) {
        PasswordUtils.saveLockPassword(context, PATTERN);
        prefs.edit().putBoolean("inited", true).commit();
        AppLockHelper.getInstance(context).lockApps(Arrays.asList(packages));
    }

    /** The app lock main screen (its pattern passed) on its Advanced tab. */
    private AppLockMainActivity openAdvancedTab() {
        BaseAppLockActivity.passedLock = true;
        AppLockMainActivity lockMain = Robolectric.buildActivity(AppLockMainActivity.class).setup().get();
        ((ViewPager) lockMain.findViewById(R.id.vp_content)).setCurrentItem(1);
        idle();
        return lockMain;
    }

    /** Starts the monitor service the way the app does and returns it. */
    private AppLockMonitorService startMonitor() {
        AppLockHelper.getInstance(context).setEnabled(true);
        ServiceController<AppLockMonitorService> service = Robolectric.buildService(AppLockMonitorService.class,
                lastStartedService(AppLockMonitorService.class));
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

    /** Draws a pattern (dot ids 0..8, row by row) on the real view. */
    private static void draw(PatternLockViewFixed view, String dots) {
        float cw = view.getWidth() / 3f, ch = view.getHeight() / 3f;
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < dots.length(); i++) {
            int dot = dots.charAt(i) - '0';
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, (dot % 3) * cw + cw / 2, (dot / 3) * ch + ch / 2, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    /** Taps the digits, then (with "#") the check key, on a real dial pad. */
    private static void tap(DialPadView pad, String keys) {
        for (char key : keys.toCharArray()) {
            for (int row = 0; row < pad.getChildCount(); row++) {
                ViewGroup line = (ViewGroup) pad.getChildAt(row);
                for (int col = 0; col < line.getChildCount(); col++) {
                    View v = line.getChildAt(col);
                    if (key == '#' ? row == 3 && col == 2 : v instanceof TextView && ((TextView) v).getText().toString().equals(String.valueOf(key))) {
                        v.performClick();
                    }
                }
            }
        }
    }

    // ---- what the screens show ----

    private static <T extends Activity> T follow(Intent intent, Class<T> expected) {
        assertNotNull("no activity was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    private static android.app.Dialog dialog(FragmentActivity activity, String tag) {
        idle();
        return ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag)).getDialog();
    }

    /** Picks a row of a dialog's choice list. */
    private static void choose(android.app.Dialog dialog, int position) {
        ListView list = dialog.findViewById(R.id.lv_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** The row of a settings list with the given item id. */
    private static ThinkListItem item(ThinkList list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (v instanceof ThinkListItem && ((ThinkListItem) v).thinkItemId == id) return (ThinkListItem) v;
        }
        throw new AssertionError("no item " + id);
    }

    /** The clickable row that shows exactly this text. */
    private static View row(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(f -> !(f instanceof TextView) || !((TextView) f).getText().toString().equals(text));
        assertFalse("no row " + text, found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        return v;
    }

    private static View titleButton(View titleBar, String label) {
        ArrayList<View> found = new ArrayList<>();
        titleBar.findViewsWithText(found, label, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        assertFalse("no button " + label, found.isEmpty());
        return found.get(0);
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main thread and the app's worker threads run until the condition holds. */
    private static void awaitUntil(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 200);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            try { Thread.sleep(20); } catch (InterruptedException ignored) { }
        }
    }

    /** The next activity started by the activity (or, for null, by the app's own context). */
    private static Intent awaitStartedActivity(Activity from) {
        Intent[] next = new Intent[1];
        awaitUntil(() -> (next[0] = from == null ? shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                : shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }
}
