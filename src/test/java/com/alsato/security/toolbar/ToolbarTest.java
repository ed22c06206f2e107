package com.alsato.security.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.toolbar.receiver.RetryStartToolbarReceiver;
import com.alsato.security.toolbar.service.ToolbarService;
import com.alsato.security.toolbar.ui.activity.FlashlightActivity;
import com.alsato.security.toolbar.ui.activity.ToolbarSettingActivity;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import format.FileSizeFormatter;
import listitem.ThinkItem;
import service.ServiceStarter;
import toolbar.ToolbarController;
import toolbar.manager.ToolbarManager;
import toolbar.widget.AppContextProvider;
import toolbar.widget.ToolbarNotificationManager;
import traffic.NetworkTrafficInfo;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The notification toolbar: its setting (notification settings, "Toolbar") turns it off and on,
 * its service posts the ongoing notification with the network traffic, and the torch button of that
 * notification opens the flashlight, which lights the camera torch and redraws the toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The process-wide singletons on this path keep the application of the test that made them
     * (one process runs many tests); each test starts without them.
     */
    @Before
    public void forgetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[]{AppContextProvider.class, ToolbarManager.class, ToolbarController.class,
                ServiceStarter.class, ToolbarNotificationManager.class}) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        ToolbarService.flashlightOn = false;
    }

    /** Notification settings, row "Toolbar". */
    private ToolbarSettingActivity openFromNotificationSettings() {
        NotificationSettingActivity settings = Robolectric.buildActivity(NotificationSettingActivity.class).setup().get();
        ArrayList<View> found = new ArrayList<>();
        settings.getWindow().getDecorView().findViewsWithText(found, app.getString(R.string.title_toolbar), View.FIND_VIEWS_WITH_TEXT);
        View row = found.get(0);
        while (!(row instanceof ThinkItem)) {
            row = (View) row.getParent();
        }
        row.performClick();
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(ToolbarSettingActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(ToolbarSettingActivity.class, intent).setup().get();
    }

    private static ToggleThinkItem enableItem(ToolbarSettingActivity activity) {
        ThinkList list = activity.findViewById(R.id.tl_enable);
        return (ToggleThinkItem) findToggle(list);
    }

    private static View findToggle(View view) {
        if (view instanceof ToggleThinkItem) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findToggle(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void settingTurnsToolbarOffAndOnAndItsTorchButtonLightsTheTorch() throws Exception {
        app.getSharedPreferences("main", Context.MODE_PRIVATE).edit().putBoolean("is_agreement_agreed", true).commit();
        ShadowEnvironment.addExternalDir("sdcard");
        ToolbarSettingActivity setting = openFromNotificationSettings();
        ToggleThinkItem item = enableItem(setting);
        assertTrue(item.isToggleOn());

        // Turning off asks first; "turn off" clears the setting and stops the service.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment confirm = (DialogFragment) setting.getSupportFragmentManager()
                .findFragmentByTag("ConfirmDisableNotificationToolbarDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", true));
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        item = enableItem(setting);
        assertFalse(item.isToggleOn());

        // Turning on saves the setting and starts the toolbar service in the foreground.
        item.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.getSharedPreferences("toolbar", 0).getBoolean("notification_toolbar_enabled", false));
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull(start);
        assertEquals(ToolbarService.class.getName(), start.getComponent().getClassName());

        ServiceController<ToolbarService> service = Robolectric.buildService(ToolbarService.class, start).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification toolbar = shadowOf(nm).getNotification(180702);
        assertNotNull(toolbar);
        assertTrue((toolbar.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A traffic sample of the network monitor is shown on the toolbar.
        EventBus.getDefault().post(new NetworkTrafficInfo(5000, 1200, 5000, 1200, "Home Wi-Fi"));
        View traffic = shadowOf(nm).getNotification(180702).contentView.apply(app, new FrameLayout(app));
        assertEquals("\u2193" + FileSizeFormatter.formatSize(0, 5000) + "/s", ((TextView) traffic.findViewById(R.id.tv_network_speed)).getText().toString());
        assertEquals("Home Wi-Fi", ((TextView) traffic.findViewById(R.id.tv_app_name)).getText().toString());

        // The device has a back camera with a flash.
        CameraManager cameras = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);

        // A tap on the torch button of the notification.
        traffic.findViewById(R.id.ll_torch).performClick();
        Intent tapped = shadowOf(app).getNextStartedActivity();
        assertEquals(LandingActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals("torch", tapped.getStringExtra("to_feature"));

        LandingActivity landing = Robolectric.buildActivity(LandingActivity.class, tapped).setup().get();
        Intent main = shadowOf(landing).getNextStartedActivity();
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        Intent torch = shadowOf(home).getNextStartedActivity();
        assertEquals(FlashlightActivity.class.getName(), torch.getComponent().getClassName());
        ActivityController<FlashlightActivity> flashlight = Robolectric.buildActivity(FlashlightActivity.class, torch).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        assertTrue(ToolbarService.flashlightOn);
        // Leaving the flashlight turns the torch off again.
        flashlight.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shadowOf(cameras).getTorchMode("0"));
        assertFalse(ToolbarService.flashlightOn);

        service.destroy();
        assertNull(shadowOf(nm).getNotification(180702));
    }

    @Test
    public void retryStartsTheToolbarOnlyWhileItIsEnabled() {
        app.getSharedPreferences("toolbar", 0).edit().putBoolean("notification_toolbar_enabled", false).commit();
        Intent retry = new Intent().setClass(app, RetryStartToolbarReceiver.class);
        app.sendBroadcast(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());

        app.getSharedPreferences("toolbar", 0).edit().putBoolean("notification_toolbar_enabled", true).commit();
        app.sendBroadcast(retry);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ToolbarService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
