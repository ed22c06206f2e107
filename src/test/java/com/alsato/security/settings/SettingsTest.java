package com.alsato.security.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.ChooseLanguageActivity;
import com.alsato.security.main.ui.activity.MainActivity;
import com.alsato.security.main.ui.activity.NotificationSettingActivity;
import com.alsato.security.main.ui.activity.PrivacyActivity;
import com.alsato.security.main.ui.activity.PrivacyPolicyActivity;
import com.alsato.security.main.ui.activity.SettingsActivity;
import com.welvelix.common.ui.thinklist.ThinkList;

import listitem.ThinkItem;
import listitem.ValueThinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings reached from the home screen's side menu, and what each row stores. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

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

    /** Picks a row of the list dialog that the screen shows under this tag. */
    private static void choose(FragmentActivity activity, String tag, int position) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        ListView list = dialog.getDialog().findViewById(R.id.lv_list);
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SettingsActivity openSettings() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_drawer_settings).performClick();
        return follow(main, SettingsActivity.class);
    }

    @Test
    public void unitLanguageAndPrivacyRowsStoreTheChoice() {
        SettingsActivity settings = openSettings();

        click(settings, R.id.tl_general, 101);
        choose(settings, "TemperatureUnitDialogFragment", 1);
        assertEquals(2, context.getSharedPreferences("main", 0).getInt("temperature_unit", 0));
        assertEquals("℉", ((ValueThinkItem) row(settings, R.id.tl_general, 101)).getValue().toString());

        click(settings, R.id.tl_general, 102);
        ChooseLanguageActivity languages = follow(settings, ChooseLanguageActivity.class);
        click(languages, R.id.tlv_language, 3);
        assertEquals("de", context.getSharedPreferences("main", 0).getString("language", null));
        assertTrue(languages.isFinishing());
        MainActivity home = follow(languages, MainActivity.class);
        assertEquals("de", home.getResources().getConfiguration().getLocales().get(0).getLanguage());
        home.findViewById(R.id.tv_drawer_settings).performClick();
        SettingsActivity again = follow(home, SettingsActivity.class);
        assertEquals("Deutsch", ((ValueThinkItem) row(again, R.id.tl_general, 102)).getValue().toString());

        click(again, R.id.tl_general, 103);
        PrivacyActivity privacy = follow(again, PrivacyActivity.class);
        click(privacy, R.id.tl_list, 2);
        assertFalse(context.getSharedPreferences("main", 0).getBoolean("is_collect_user_data_allowed", true));
        click(privacy, R.id.tl_list, 1);
        PrivacyPolicyActivity policy = follow(privacy, PrivacyPolicyActivity.class);
        assertTrue(shadowOf(policy.webView).getLastLoadedUrl().contains("lan=de"));
    }

    @Test
    public void notificationRowsStoreTheirSwitches() {
        SettingsActivity settings = openSettings();

        click(settings, R.id.tl_advanced, 4);
        NotificationSettingActivity notifications = follow(settings, NotificationSettingActivity.class);
        click(notifications, R.id.tl_enable, 106);
        click(notifications, R.id.tl_enable, 100);
        choose(notifications, "FrequencyDialogFragment", 2);
        assertFalse(context.getSharedPreferences("notification_reminder", 0).getBoolean("apk_install_reminder_enabled", true));
        String[] frequencies = context.getResources().getStringArray(R.array.desc_junk_reminder_frequency);
        assertEquals(frequencies[2], row(notifications, R.id.tl_enable, 100).commentTextView.getText().toString());
    }
}
