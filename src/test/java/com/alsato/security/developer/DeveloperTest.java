package com.alsato.security.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.ads.AdsDebugActivity;
import com.alsato.security.alvavel.ui.activity.AlvaVelDeveloperActivity;
import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.ui.activity.AntivirusDeveloperActivity;
import com.alsato.security.applock.ui.activity.AppLockDeveloperActivity;
import com.alsato.security.batteryinfo.ui.activity.BatteryDeveloperActivity;
import com.alsato.security.common.ui.activity.BindNotificationDialogActivity;
import com.alsato.security.junkclean.ui.activity.JunkCleanDeveloperActivity;
import com.alsato.security.main.ui.activity.AboutActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.developer.DeveloperActivity;
import com.alsato.security.main.ui.activity.developer.LicenseDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.MiscInfoDebugActivity;
import com.alsato.security.main.ui.activity.developer.NotificationReminderDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.PermissionsDeveloperActivity;
import com.alsato.security.main.ui.activity.developer.PushDeveloperActivity;
import com.alsato.security.news.ui.activity.NewsDeveloperActivity;
import com.welvelix.common.ui.thinklist.ThinkList;

import listitem.ThinkItem;
import listitem.ValueThinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The developer door behind About, and the developer pages behind it. */
@RunWith(RobolectricTestRunner.class)
public class DeveloperTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static ThinkItem row(Activity activity, int listId, int itemId) {
        return (ThinkItem) ((ThinkList) activity.findViewById(listId)).getAdapter().getItemById(itemId);
    }

    private static void click(Activity activity, int listId, int itemId) {
        row(activity, listId, itemId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog(FragmentActivity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        return (AlertDialog) fragment.getDialog();
    }

    private static EditText field(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = field(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aboutLongPressAsksForThePasswordAndRefusesAWrongOne() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_drawer_about).performClick();
        AboutActivity about = follow(main, AboutActivity.class);

        about.findViewById(R.id.tv_copy_right).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog door = dialog(about, "developerPanelConfirmDialog");
        EditText password = field(door.getWindow().getDecorView());
        assertTrue("the password field is not on the dialog", password != null && password.isShown());

        password.setText("open sesame");
        door.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(about).getNextStartedActivity());
        assertFalse(context.getSharedPreferences("main", 0).getBoolean("developer_door_opened", false));
        assertTrue(door.isShowing());
        assertFalse(about.isFinishing());
    }

    @Test
    public void developerPageOpensEachPageAndStoresItsSwitches() {
        DeveloperActivity developer = Robolectric.buildActivity(DeveloperActivity.class).setup().get();

        int[][] rows = {{R.id.tlv_infos, 6}, {R.id.tlv_common, 310}, {R.id.tlv_common, 106}, {R.id.tlv_common, 107},
                {R.id.tlv_common, 108}, {R.id.tlv_features, 311}, {R.id.tlv_features, 301}, {R.id.tlv_features, 303},
                {R.id.tlv_features, 306}, {R.id.tlv_features, 313}, {R.id.tlv_features, 312}, {R.id.tlv_features, 315}};
        Class<?>[] pages = {MiscInfoDebugActivity.class, LicenseDeveloperActivity.class, PermissionsDeveloperActivity.class,
                PushDeveloperActivity.class, AdsDebugActivity.class, AntivirusDeveloperActivity.class,
                AppLockDeveloperActivity.class, AlvaVelDeveloperActivity.class, JunkCleanDeveloperActivity.class,
                BatteryDeveloperActivity.class, NotificationReminderDeveloperActivity.class, NewsDeveloperActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(developer, rows[i][0], rows[i][1]);
            follow(developer, pages[i].asSubclass(Activity.class));
        }

        click(developer, R.id.tlv_app, 202);
        assertTrue(context.getSharedPreferences("main", 0).getBoolean("always_optimize_enabled", false));

        click(developer, R.id.tlv_common, 102);
        AlertDialog region = dialog(developer, "UseFakeRegionDialogFragment");
        field(region.getWindow().getDecorView()).setText("de");
        region.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DE", context.getSharedPreferences("main", 0).getString("fake_region", null));
        assertEquals("DE", row(developer, R.id.tlv_common, 102).commentTextView.getText().toString());

        click(developer, R.id.tlv_infos, 1);
        ListView choices = dialog(developer, "ChangeInstallTimeDialogFragment").findViewById(R.id.lv_list);
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(946684800000L, context.getSharedPreferences("main", 0).getLong("install_time", 0));
    }

    @Test
    public void notificationAccessPageWaitsForTheGrant() {
        ShadowEnvironment.addExternalDir("sdcard");
        PermissionsDeveloperActivity permissions = Robolectric.buildActivity(PermissionsDeveloperActivity.class).setup().get();
        click(permissions, R.id.tl_main, 108);
        ActivityController<BindNotificationDialogActivity> controller = Robolectric.buildActivity(
                BindNotificationDialogActivity.class, shadowOf(permissions).getNextStartedActivity()).setup();
        BindNotificationDialogActivity bind = controller.get();
        shadowOf(Looper.getMainLooper()).idle();

        dialog(bind, "BindNotificationDialogFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(bind).getNextStartedActivity().getAction());
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.toast_grant_permission_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());

        dialog(bind, "BindNotificationDialogFragment").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners",
                context.getPackageName() + "/app.AnyListener");
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(context.getString(R.string.toast_grant_permission_succeed), ShadowToast.getTextOfLatestToast());
        assertTrue(bind.isFinishing());
    }
}
