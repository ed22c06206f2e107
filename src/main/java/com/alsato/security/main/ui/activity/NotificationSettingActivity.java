/*
 * Notification settings screen built from a ThinkList. A toolbar item (id 99) and a reminder
 * frequency item (id 100) open through itemClickListener, and two toggles (ids 106 and 107)
 * control the APK-install and uninstalled-apps reminders. Toggle changes are written straight into
 * SharedPreferences: the junk_clean file for id 101, and the notification_reminder file, opened
 * through ReminderManager's context, for ids 106 and 107. An analytics event is logged each time
 * one is turned off. The two dialog fragments offer frequency and size-threshold choices from
 * string arrays. setupItems builds the list and adapter afresh, and onStart refreshes the toolbar
 * item's on/off text each time the screen becomes visible.
 */
package com.alsato.security.main.ui.activity;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.NonNull;

import analytics.Analytics;

import base.BaseMvpActivity;

import app.deeplink.ReminderManager;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.ThinkDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import app.ui2.DispatchingClickListener;

import handlers.NotificationItemClickListener;

import app.anim.PrimaryDialogClickListener;
import app.anim.SecondaryDialogClickListener;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import logging.Logger2;

import mvp.BaseView;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingActivity extends BaseMvpActivity<BaseView> {
    public static final Logger2 LOG = Logger2.create(NotificationSettingActivity.class);
    /**
     * Replaced on every setupItems call; onStart looks items up by id in whichever adapter was
     * built last.
     */
    public ThinkItemAdapter adapter;

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        // Always returning true means every tap flips the switch and reaches onToggled.
        @Override
        public boolean shouldToggle(int id, boolean isOn) {
            return true;
        }

        @Override
        public void onToggled(int id, boolean isOn) {
            SharedPreferences sharedPreferences;
            // Cases match item ids; any other id, including 99 and 100, is ignored.
            switch (id) {
                case 101:
                    if (isOn) {
                        sharedPreferences = getSharedPreferences("junk_clean", MODE_PRIVATE);
                        // When the preferences object is null, the write is skipped without error.
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("is_remind_clean_junk_enabled", true);
                            editor.apply();
                        }
                    } else {
                        sharedPreferences = getSharedPreferences("junk_clean", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("is_remind_clean_junk_enabled", false);
                            editor.apply();
                        }
                        // The event is logged only when a reminder is switched off, never when it
                        // is switched on.
                        Analytics.getInstance().logEvent("disable_junk_clean_reminder", null);
                    }
                    // Only this case rebuilds the list; cases 106 and 107 leave the existing items
                    // in place.
                    setupItems();
                    break;
                case 106:
                    if (isOn) {
                        // Opened through ReminderManager's context, which is the same
                        // notification_reminder file that setupItems reads its states from.
                        sharedPreferences = ReminderManager.getInstance(NotificationSettingActivity.this).context
                                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("apk_install_reminder_enabled", true);
                            editor.apply();
                        }
                    } else {
                        sharedPreferences = ReminderManager.getInstance(NotificationSettingActivity.this).context
                                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("apk_install_reminder_enabled", false);
                            editor.apply();
                        }
                        Analytics.getInstance().logEvent("disable_apk_install_reminder", null);
                    }
                    break;
                case 107:
                    if (isOn) {
                        sharedPreferences = ReminderManager.getInstance(NotificationSettingActivity.this).context
                                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("uninstalled_apps_enabled", true);
                            editor.apply();
                        }
                    } else {
                        sharedPreferences = ReminderManager.getInstance(NotificationSettingActivity.this).context
                                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences != null ?
                                sharedPreferences.edit() : null;
                        if (editor != null) {
                            editor.putBoolean("uninstalled_apps_enabled", false);
                            editor.apply();
                        }
                        Analytics.getInstance().logEvent("disable_uninstall_apps_reminder", null);
                    }
                    break;
            }
        }
    };

    /**
     * Shared by items 99 and 100; the 9 is passed through to the listener.
     */
    public final NotificationItemClickListener itemClickListener = new NotificationItemClickListener(this, 9);

    /**
     * Shows one entry per string in desc_junk_reminder_frequency, the same array setupItems
     * indexes for the stored frequency, so a position in this list matches an index into that
     * array.
     */
    public static class FrequencyDialogFragment extends ThinkDialogFragment<NotificationSettingActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] junkReminderFrequencyOptions = getResources().getStringArray(R.array.desc_junk_reminder_frequency);
            List<ThinkDialogFragment.ListItem> itemList = new ArrayList<>();
            for (String junkReminderFrequencyOption : junkReminderFrequencyOptions) {
                itemList.add(new ThinkDialogFragment.ListItem(junkReminderFrequencyOption));
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.title_junk_reminder_frequency);
            // Item taps go to SecondaryDialogClickListener with code 4. The builder's fields are
            // assigned directly before create.
            SecondaryDialogClickListener listener = new SecondaryDialogClickListener(this, 4);
            builder.items = itemList;
            builder.itemClickListener = listener;
            return builder.create();
        }

        public static final int DEFAULT_SELECTION = 0;
    }

    /**
     * Same shape as the frequency dialog, but built over desc_junk_reminder_size with
     * PrimaryDialogClickListener.
     */
    public static class SizeThresholdDialogFragment extends ThinkDialogFragment<NotificationSettingActivity> {

        @NonNull
        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            String[] reminderSizeLevelOptions = getResources().getStringArray(R.array.desc_junk_reminder_size);
            List<ThinkDialogFragment.ListItem> itemList = new ArrayList<>();
            for (String reminderSizeItem : reminderSizeLevelOptions) {
                itemList.add(new ThinkDialogFragment.ListItem(reminderSizeItem));
            }
            ThinkDialogFragment.Builder builder = new ThinkDialogFragment.Builder(getActivity());
            builder.setTitle(R.string.title_junk_clean_reminder_size_threshold);
            PrimaryDialogClickListener listener = new PrimaryDialogClickListener(this, 4);
            builder.items = itemList;
            builder.itemClickListener = listener;
            return builder.create();
        }

        public static final int DEFAULT_SELECTION = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_notification_setting);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_notification_setting);
        configure.setBackClickListener(new DispatchingClickListener(this, 10));
        // Set before apply so the configured title bar is built with zero elevation.
        titleBar.elevation = 0.0f;
        configure.apply();

        setupItems();
    }

    /**
     * Each call builds a new item list and a new adapter and installs them on tl_enable, replacing
     * what was shown. It runs in onCreate and after toggle 101.
     */
    public final void setupItems() {
        List<ThinkItem> list = new ArrayList<>();

        ValueThinkItem toolbarNotification = new ValueThinkItem(this, 99, getString(R.string.title_toolbar));
        toolbarNotification.setThinkItemClickListener(itemClickListener);
        list.add(toolbarNotification);

        ValueThinkItem junkCleanReminderFrequency = new ValueThinkItem(this, 100, getString(R.string.title_junk_reminder_frequency));
        String[] toastDurationOptions = getResources().getStringArray(R.array.desc_junk_reminder_frequency);
        SharedPreferences frequencyPreferences = ReminderManager.getInstance(this).context
                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
        // Defaults to index 1 both when the preferences object is null and when the key is absent.
        int frequencyIdx = frequencyPreferences == null ? 1
                : frequencyPreferences.getInt("frequency_junk_clean_reminder", 1);
        // Only the upper bound is checked. With a three-entry array, indexes 0 to 2 show that
        // entry, while 3 or more logs an error and leaves the item without a comment.
        if (frequencyIdx <= toastDurationOptions.length - 1) {
            junkCleanReminderFrequency.setComment(toastDurationOptions[frequencyIdx]);
        } else {
            LOG.error("frequencyIdx out of bounds!", null);
        }
        junkCleanReminderFrequency.setThinkItemClickListener(itemClickListener);
        list.add(junkCleanReminderFrequency);

        // The APK toggle's state comes from ReminderManager's own getter, while the uninstall
        // toggle below reads its key directly and defaults to on.
        ToggleThinkItem isApkInstallReminderEnabled = new ToggleThinkItem(getString(R.string.title_junk_clean_reminder_app_install), this, ReminderManager.getInstance(this).isApkInstallReminderEnabled(), 106);
        isApkInstallReminderEnabled.setComment(getString(R.string.comment_junk_clean_reminder_app_install));
        isApkInstallReminderEnabled.setToggleButtonClickListener(toggleListener);
        list.add(isApkInstallReminderEnabled);

        SharedPreferences reminderPreferences = ReminderManager.getInstance(this).context
                .getSharedPreferences("notification_reminder", MODE_PRIVATE);
        ToggleThinkItem isUninstalledAppsEnabled = new ToggleThinkItem(getString(R.string.title_junk_clean_reminder_app_uninstall), this, reminderPreferences == null || reminderPreferences.getBoolean("uninstalled_apps_enabled", true), 107);
        isUninstalledAppsEnabled.setComment(getString(R.string.comment_junk_clean_reminder_app_uninstall));
        isUninstalledAppsEnabled.setToggleButtonClickListener(toggleListener);
        list.add(isUninstalledAppsEnabled);

        adapter = new ThinkItemAdapter(list);
        ThinkList tlEnable = findViewById(R.id.tl_enable);
        tlEnable.setAdapter(adapter);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast holds because setupItems always builds id 99 as a ValueThinkItem. onStart
        // follows onCreate, so the adapter is already set.
        ValueThinkItem toolbarNotification = (ValueThinkItem) adapter.findItemById(99);
        SharedPreferences preference = getSharedPreferences("toolbar", MODE_PRIVATE);
        // Re-read on each start so a change made while another screen was on top shows on return;
        // a missing object or key reads as on.
        boolean isStatusOn = preference == null || preference.getBoolean("notification_toolbar_enabled", true);
        toolbarNotification.setValue(isStatusOn
                ? getString(R.string.th_thinklist_item_toggle_on)
                : getString(R.string.th_thinklist_item_toggle_off));
    }
}
