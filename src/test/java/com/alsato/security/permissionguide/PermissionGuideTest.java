package com.alsato.security.permissionguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.alsato.security.antivirus.R;
import com.alsato.security.emptyfolder.ui.activity.EmptyFolderSettingsActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import com.welvelix.common.permissionguide.activity.DataDocumentGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.PermissionRequestAutoCloseActivity;
import com.welvelix.common.runtimepermissionguide.ui.RuntimePermissionGuideActivity;
import com.welvelix.common.ui.thinklist.ThinkList;

import lib.app.core.common.AppGdprHelper;
import lib.common.core.gdpr.GdprStore;
import lib.common.core.gdpr.ui.GdprConsentActivity;
import lib.common.core.gdpr.ui.GdprSettingsActivity;
import lib.common.core.tracker.EasyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

/** The permission guides that the app's screens put in front of a system permission page or prompt. */
@RunWith(RobolectricTestRunner.class)
public class PermissionGuideTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** The next screen the activity started that is of the expected class, built as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null && intent.getComponent() == null) {
            // a system page (settings, folder picker) opened before the guide
        }
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void firstHomeAsksForNotificationsAndTheRequestScreenClosesOnTheAnswer() {
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ask = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("NotificationPermissionDialogFragment");
        findText(ask.getDialog().getWindow().getDecorView(), context.getString(R.string.enable)).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PermissionRequestAutoCloseActivity request = follow(main, PermissionRequestAutoCloseActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(request).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        shadowOf(context.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
        request.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(request.isFinishing());
    }

    @Test
    public void androidDataAccessOpensTheFolderPickerWithItsGuide() {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_IGNORED);
        EmptyFolderSettingsActivity settings = Robolectric.buildActivity(EmptyFolderSettingsActivity.class).setup().get();
        ((ThinkList) settings.findViewById(R.id.tl_main)).getAdapter().getItemById(11).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment grant = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("RequireDocumentApiForAndroidDataDialogFragment");
        grant.getDialog().findViewById(R.id.btn_positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DataDocumentGuideDialogActivity guide = follow(settings, DataDocumentGuideDialogActivity.class);
        ShadowActivity.IntentForResult picker = shadowOf(settings).getNextStartedActivityForResult();
        while (picker.requestCode != 43) {
            picker = shadowOf(settings).getNextStartedActivityForResult();
        }
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.getAction());
        assertEquals(context.getString(R.string.fc_guide_data_document), guide.messageView.getText().toString());

        Uri androidData = Uri.parse("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata");
        shadowOf(settings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(androidData));
        assertTrue(context.getSharedPreferences("empty_folder", 0).getBoolean("need_to_scan_android_folder_v2", false));
    }

    @Test
    public void permissionTurnedDownForGoodLeadsToTheSettingsGuide() {
        PrepareNetworkSpeedTestActivity prepare = Robolectric.buildActivity(PrepareNetworkSpeedTestActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(prepare).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);
        prepare.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        RuntimePermissionGuideActivity guide = follow(prepare, RuntimePermissionGuideActivity.class);
        assertTrue(guide.messageView.getText().toString().startsWith(context.getString(R.string.title_speed_test)));
        guide.findViewById(R.id.btn_setting).performClick();
        Intent appSettings = shadowOf(guide).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appSettings.getAction());
        assertEquals("package:" + context.getPackageName(), appSettings.getDataString());
        assertTrue(guide.isFinishing());
    }

    /** Nothing in the tree starts the consent screens (the GDPR library that did is absent): started directly. */
    @Test
    public void consentEndsLimitedModeInAGdprRegionUntilTakenBack() {
        context.getSharedPreferences("main", 0).edit().putString("fake_region", "DE").commit();
        GdprConsentActivity consent = Robolectric.buildActivity(GdprConsentActivity.class).setup().get();
        assertTrue(AppGdprHelper.isLimitedMode(context));
        assertTrue(consent.messageView.getText().toString().contains(context.getString(R.string.gdpr_item_crash_report)));

        consent.findViewById(R.id.btn_agree).performClick();
        assertTrue(consent.isFinishing());
        assertFalse(AppGdprHelper.isLimitedMode(context));
        assertTrue(EasyTracker.getInstance().enabled);

        consent.findViewById(R.id.btn_setting).performClick();
        GdprSettingsActivity settings = follow(consent, GdprSettingsActivity.class);
        ((CompoundButton) settings.findViewById(GdprStore.ID_ANALYTICS)).setChecked(false);
        assertTrue(AppGdprHelper.isLimitedMode(context));
        assertFalse(EasyTracker.getInstance().enabled);
    }
}
