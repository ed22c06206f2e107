package com.alsato.security.callassistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.ContentProvider;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alsato.security.antivirus.R;
import com.alsato.security.callassistant.business.CallAssistantController;
import com.alsato.security.callassistant.business.CallAssistantManager;
import com.alsato.security.callassistant.config.CallAssistantConfig;
import com.alsato.security.callassistant.model.BlockHistoryItem;
import com.alsato.security.callassistant.model.ContactInfo;
import com.alsato.security.callassistant.service.CallAssistantService;
import com.alsato.security.callassistant.ui.activity.AddContactNumberActivity;
import com.alsato.security.callassistant.ui.activity.CallAssistantBlacklistActivity;
import com.alsato.security.callassistant.ui.activity.CallAssistantMainActivity;
import com.alsato.security.callassistant.ui.activity.CallAssistantWhitelistActivity;
import com.alsato.security.callassistant.ui.activity.CallBlockHistoryActivity;
import com.alsato.security.callassistant.ui.activity.CallIdleAlertActivity;
import com.alsato.security.callassistant.ui.dialog.AddNumberDialogBase;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.phoneboost.ui.activity.CleanMemoryActivity;
import com.welvelix.common.ui.thinklist.ThinkList;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import listitem.ThinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The call blocker: its lists, ending a blacklisted call with its history, and the after-call alert. */
@RunWith(RobolectricTestRunner.class)
public class CallAssistantTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** The phone's contacts, answered the way the code asks (phones list, phone lookup). */
    public static class Contacts extends ContentProvider {
        static final String[][] ROWS = {{"1", "Alice", "+1 555-0100", "alice"}, {"2", "Bob", "555 0199", "bob"}};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            boolean lookup = uri.getPath().startsWith("/phone_lookup/");
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String[] row : ROWS) {
                if (lookup && !row[2].replaceAll("[^0-9+]", "").equals(uri.getLastPathSegment())) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    values[i] = column.equals("display_name") ? row[1] : column.equals("data1") ? row[2]
                            : column.equals("lookup") ? row[3] : column.equals("starred") ? "0" : row[0];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static <T extends Activity> ActivityController<T> follow(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        assertNotNull("not in the manifest", from.getPackageManager().resolveActivity(intent, 0));
        return Robolectric.buildActivity(expected, intent).setup();
    }

    /** The call blocker's page, opened by an intent to the home screen (its notification, the after-call screen). */
    private CallAssistantMainActivity openCallAssistant(Intent intent) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        return follow(main, CallAssistantMainActivity.class).get();
    }

    private CallAssistantMainActivity openCallAssistant(String action) {
        return openCallAssistant(new Intent(app, MainActivity.class).setAction(action));
    }

    private static void click(Activity activity, int listId, int itemId) {
        ((ThinkItem) ((ThinkList) activity.findViewById(listId)).getAdapter().getItemById(itemId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " is not shown", dialog);
        return dialog;
    }

    private static void choose(FragmentActivity activity, String tag, int position) {
        ListView list = dialog(activity, tag).getDialog().findViewById(R.id.lv_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void ok(FragmentActivity activity, String tag) {
        ((AlertDialog) dialog(activity, tag).getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String rowName(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_call_contact_name)).getText().toString();
    }

    /** The phone-state broadcast the system sends, and the service start it leads to. */
    private CallAssistantService phoneState(String state, String number) {
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, state).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertNotNull("the receiver started no service", start);
        assertEquals(CallAssistantService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(CallAssistantService.class, start).create().startCommand(0, 1).get();
    }

    private void callBlockerOn() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ANSWER_PHONE_CALLS);
        CallAssistantConfig.setCallAssistantEnabled(app, true);
    }

    @Test
    public void numbersAreAddedToTheBlacklistByHandAndToTheWhitelistFromContacts() {
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        CallAssistantMainActivity page = openCallAssistant("action_jump_feature_page_call_assistant");

        click(page, R.id.xu, 104);
        CallAssistantBlacklistActivity black = follow(page, CallAssistantBlacklistActivity.class).get();
        for (String typed : new String[]{"  ", "+1 555-0142"}) {
            black.addButton.performClick();
            choose(black, "ChooseBlacklistAddNumberMethodDialogFragment", 1);
            ((AddNumberDialogBase) dialog(black, "AddBlacklistNumberDialogFragment")).numberEditText.setText(typed);
            ok(black, "AddBlacklistNumberDialogFragment");
        }
        RecyclerView rv = list(black, R.id.rv_call_number_list);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("+15550142", rowName(rv, 0));
        assertTrue(CallAssistantManager.getInstance(app).isBlacklisted("+15550142"));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        black.removeButton.performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0);
        assertFalse(CallAssistantManager.getInstance(app).isBlacklisted("+15550142"));

        click(page, R.id.xu, 103);
        ActivityController<CallAssistantWhitelistActivity> white = follow(page, CallAssistantWhitelistActivity.class);
        white.get().addButton.performClick();
        choose(white.get(), "ChooseWhitelistAddNumberMethodDialogFragment", 0);
        AddContactNumberActivity picker = follow(white.get(), AddContactNumberActivity.class).get();
        RecyclerView contacts = list(picker, R.id.td);
        waitFor(() -> contacts.getAdapter().getItemCount() == 2 && contacts.findViewHolderForAdapterPosition(1) != null);
        assertEquals("Bob", rowName(contacts, 1));
        View add = picker.findViewById(R.id.c8);
        assertFalse(add.isEnabled());
        contacts.findViewHolderForAdapterPosition(1).itemView.performClick();
        add.performClick();
        assertTrue(picker.isFinishing());

        white.pause().stop().restart().start().resume();
        RecyclerView whitelist = list(white.get(), R.id.rv_call_number_list);
        waitFor(() -> whitelist.getAdapter().getItemCount() == 1 && whitelist.findViewHolderForAdapterPosition(0) != null);
        assertEquals("Bob", rowName(whitelist, 0));
        assertTrue(CallAssistantController.getInstance(app).isInList(true, "5550199"));
    }

    @Test
    public void aBlacklistedCallIsEndedAndItsHistoryCanBeDeleted() {
        callBlockerOn();
        CallAssistantController.getInstance(app).addToBlacklist(Collections.singleton(new ContactInfo(null, "+1 555-0142", null)));

        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550123");
        CallAssistantService service = phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550142");
        waitFor(() -> CallAssistantManager.getInstance(app).getBlockCount() == 1);
        Intent tapped = shadowOf(shadowOf(service).getLastForegroundNotification().contentIntent).getSavedIntent();
        // The ended call goes idle (no after-call alert for a blocked call).
        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+15550142");

        CallAssistantMainActivity page = openCallAssistant(tapped);
        click(page, R.id.xt, 301);
        CallBlockHistoryActivity history = follow(page, CallBlockHistoryActivity.class).get();
        RecyclerView rv = list(history, R.id.ta);
        waitFor(() -> rv.getAdapter().getItemCount() == 1 && rv.findViewHolderForAdapterPosition(0) != null);
        assertEquals("+15550142", rowName(rv, 0));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        history.findViewById(R.id.cm).performClick();
        waitFor(() -> rv.getAdapter().getItemCount() == 0 && CallAssistantManager.getInstance(app).getBlockCount() == 0);
    }

    @Test
    public void afterACallFromAContactTheAlertOffersCallSmsBlockAndBoost() {
        callBlockerOn();
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+15550100");
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent alertIntent = shadowOf(app).getNextStartedActivity();
        assertEquals(CallIdleAlertActivity.class.getName(), alertIntent.getComponent().getClassName());

        CallIdleAlertActivity alert = Robolectric.buildActivity(CallIdleAlertActivity.class, alertIntent).setup().get();
        assertEquals("Alice", ((TextView) alert.findViewById(R.id.zo)).getText().toString());
        alert.findViewById(R.id.ka).performClick();
        Intent call = shadowOf(alert).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+15550100", call.getDataString());

        alert = Robolectric.buildActivity(CallIdleAlertActivity.class, alertIntent).setup().get();
        alert.findViewById(R.id.lr).performClick();
        Intent sms = shadowOf(alert).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals("smsto:+15550100", sms.getDataString());

        alert = Robolectric.buildActivity(CallIdleAlertActivity.class, alertIntent).setup().get();
        alert.findViewById(R.id.k8).performClick();
        ok(alert, "ConfirmBlockNumberDialogFragment");
        CallIdleAlertActivity blocking = alert;
        waitFor(() -> blocking.findViewById(R.id.ns).getVisibility() == View.GONE);
        assertTrue(CallAssistantManager.getInstance(app).isBlacklisted("+15550100"));
        assertNotNull(ShadowToast.getLatestToast());

        installLaunchableApp("com.example.game");
        alert = Robolectric.buildActivity(CallIdleAlertActivity.class, alertIntent).setup().get();
        View boost = alert.findViewById(R.id.a4h);
        waitFor(() -> boost.getVisibility() == View.VISIBLE);
        alert.findViewById(R.id.cb).performClick();
        assertEquals(CleanMemoryActivity.class.getName(), shadowOf(alert).getNextStartedActivity().getComponent().getClassName());
        assertTrue(alert.isFinishing());
    }

    @Test
    public void whileTheScreenIsLockedTheAfterCallAlertIsKeptPending() {
        callBlockerOn();
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        shadowOf(app.getSystemService(KeyguardManager.class)).setKeyguardLocked(true);

        phoneState(TelephonyManager.EXTRA_STATE_IDLE, "+15550100");
        assertTrue(CallAssistantConfig.hasPendingIdleAlert(app));
        assertEquals("+15550100", CallAssistantConfig.getPendingNumber(app));
        assertNull(shadowOf(app).getNextStartedActivity());

        // Unlocking shows the kept alert.
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(CallIdleAlertActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertFalse(CallAssistantConfig.hasPendingIdleAlert(app));
    }

    @Test
    public void whitelistBeatsBlockAllTheContactFilterSparesContactsAndTheSwitchStopsChecks() {
        callBlockerOn();
        Robolectric.buildContentProvider(Contacts.class).create("com.android.contacts");
        CallAssistantController.getInstance(app).addToWhitelist(Collections.singleton(new ContactInfo(null, "+15550142", null)));
        CallAssistantConfig.setBlockAllEnabled(app, true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550142");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550123");
        waitFor(() -> CallAssistantManager.getInstance(app).getBlockCount() == 1);

        CallAssistantConfig.setBlockAllEnabled(app, false);
        CallAssistantConfig.setContactFilterEnabled(app, true);
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550100");
        phoneState(TelephonyManager.EXTRA_STATE_RINGING, "+15550177");
        waitFor(() -> CallAssistantManager.getInstance(app).getBlockCount() == 2);
        Set<String> blocked = new HashSet<>();
        for (BlockHistoryItem item : CallAssistantController.getInstance(app).getBlockHistory()) {
            blocked.add(item.phoneNumber);
        }
        assertEquals(new HashSet<>(Arrays.asList("+15550123", "+15550177")), blocked);

        CallAssistantMainActivity page = openCallAssistant("action_jump_feature_page_block_history");
        follow(page, CallBlockHistoryActivity.class);
        click(page, R.id.xu, 101);
        assertFalse(CallAssistantConfig.isCallAssistantEnabled(app));
        while (shadowOf(app).getNextStartedService() != null) {
            // the home screen's own services
        }
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING).putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "+15550177"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }

    /** A user app with a launcher screen, not stopped: one a phone boost would stop. */
    private void installLaunchableApp(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName launcher = new ComponentName(packageName, packageName + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }
}
