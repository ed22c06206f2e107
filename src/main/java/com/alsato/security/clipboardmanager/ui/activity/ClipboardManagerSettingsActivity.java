/*
 * Builds a list of three toggles (monitor clipboard, change notifications and privacy reminders),
 * each showing its current value from the "clipboard_manager" preferences with true as the
 * default. One shared listener saves every flip back to the same key, and the monitor toggle also
 * starts or stops ClipboardMonitor. ClipboardManagerActivity reads the monitor key in onStart to
 * decide whether its enable prompt shows.
 */
package com.alsato.security.clipboardmanager.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import analytics.Analytics;

import base.BaseMvpActivity;

import app.clipboard.ClipboardMonitor;

import app.clipboard.ui.CloseSettingsClickListener;

import thinkitem.ThinkItemAdapter;

import java.util.ArrayList;

public class ClipboardManagerSettingsActivity extends BaseMvpActivity
{
    /**
     * One listener instance serves all three toggles and tells them apart by the id given to each
     * ToggleThinkItem.
     */
    public final ToggleThinkItem.ToggleListener toggleListener = new ToggleChangeListener();

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_clipboard_manager_settings);

        // configure TitleBar
        TitleBar.Configure titleConfigure = ((TitleBar) findViewById(R.id.title_bar)).getConfigure();
        titleConfigure.setTitle(com.tapjoy.sdk.R.string.settings);
        titleConfigure.setBackListener(new CloseSettingsClickListener(this));
        titleConfigure.apply();

        ArrayList settingItemList = new ArrayList<>();

        // 监控剪贴板
        boolean clipboardEnabled = true;
        // Every read falls back to true, so a fresh install shows all three toggles on.
        SharedPreferences sp = getSharedPreferences("clipboard_manager", MODE_PRIVATE);
        if (sp != null)
        {
            clipboardEnabled = sp.getBoolean("clipboard_manager_enabled", true);
        }

        // 检测剪贴板
        ToggleThinkItem settingItem = new ToggleThinkItem(getString(R.string.text_monitor_clipboard),
            ClipboardManagerSettingsActivity.this,
            clipboardEnabled,
            1);
        // Attaching the shared listener is what makes a flip of this item get saved.
        settingItem.setToggleButtonClickListener(toggleListener);
        settingItemList.add(settingItem);

        boolean changeNotifyEnabled = true;
        sp = getSharedPreferences("clipboard_manager", MODE_PRIVATE);
        if (sp != null)
        {
            changeNotifyEnabled = sp.getBoolean("clipboard_change_notification_enabled", true);
        }

        // 剪贴板变化通知
        settingItem = new ToggleThinkItem(getString(R.string.text_clipboard_change_notification),
            ClipboardManagerSettingsActivity.this,
            changeNotifyEnabled,
            2
        );
        settingItem.setToggleButtonClickListener(toggleListener);
        settingItemList.add(settingItem);

        boolean privacyReminderEnabled = true;
        sp = getSharedPreferences("clipboard_manager", MODE_PRIVATE);
        if (sp != null)
        {
            privacyReminderEnabled = sp.getBoolean("clipboard_privacy_reminder_enabled", true);
        }

        // 剪贴板隐私提醒
        settingItem = new ToggleThinkItem(getString(R.string.text_clipboard_privacy_reminder),
            ClipboardManagerSettingsActivity.this,
            privacyReminderEnabled,
            3
        );
        settingItem.setToggleButtonClickListener(toggleListener);
        settingItemList.add(settingItem);

        // The adapter wraps the three items and ThinkList renders them.
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(settingItemList);
        ThinkList thinkList = findViewById(R.id.tl_main);
        thinkList.setAdapter(thinkItemAdapter);
    }

    /**
     * Handles flips from the list; onToggled receives the item id and the new state in isOn.
     */
    private class ToggleChangeListener implements ToggleThinkItem.ToggleListener
    {
        @Override
        public boolean onBeforeToggle(int id, boolean isOn)
        {
            // Accepts every toggle request regardless of id or new state.
            return true;
        }

        @Override
        public void onToggled(int id, boolean isOn)
        {
            // Save settings
            Context context = ClipboardManagerSettingsActivity.this;
            // Cases must use the same ids as the ToggleThinkItem constructors above. Any other id
            // is ignored, and arrow cases never fall through.
            switch (id)
            {
                case 1 ->
                {
                    // Save settings
                    SharedPreferences sp = context.getSharedPreferences("clipboard_manager", MODE_PRIVATE);
                    // A null preferences object yields no editor and the value is not saved, but
                    // the monitor and analytics steps below still run.
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null)
                    {
                        editor.putBoolean("clipboard_manager_enabled", isOn);
                        // apply writes to disk in the background, while the in-memory value is
                        // visible at once to readers such as ClipboardManagerActivity.onStart.
                        editor.apply();
                    }

                    // Turning on goes through startListening; turning off detaches the
                    // primary-clip listener here directly.
                    ClipboardMonitor manager = ClipboardMonitor.getInstance(context);
                    if (isOn)
                    {
                        manager.startListening();
                    } else
                    {
                        // The listener is removed only when the monitor is listening and holds a
                        // ClipboardManager; the listening flag is cleared only in that case, so it
                        // stays true if clipboardManager is null.
                        if (manager.listening)
                        {
                            ClipboardManager clipboardManager = manager.clipboardManager;
                            if (clipboardManager != null)
                            {
                                clipboardManager.removePrimaryClipChangedListener(manager.clipChangeListener);
                                manager.listening = false;
                            }
                        }
                    }

                    // Send event
                    Analytics.getInstance().sendEvent(isOn ? "enable_clipboard_manager" : "disable_clipboard_manager", null);
                }
                // Unlike case 1, this case touches no monitor; it only saves the flag and sends an
                // event.
                case 2 ->
                {
                    // Save settings
                    SharedPreferences sp = context.getSharedPreferences("clipboard_manager", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null)
                    {
                        editor.putBoolean("clipboard_change_notification_enabled", isOn);
                        editor.apply();
                    }

                    // Send event
                    Analytics.getInstance().sendEvent(isOn ? "enable_clipboard_change_notify" : "disable_clipboard_change_notify", null);
                }
                // Same save-and-log steps as case 2, with the privacy reminder key.
                case 3 ->
                {
                    // Save settings
                    SharedPreferences sp = context.getSharedPreferences("clipboard_manager", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp == null ? null : sp.edit();
                    if (editor != null)
                    {
                        editor.putBoolean("clipboard_privacy_reminder_enabled", isOn);
                        editor.apply();
                    }

                    // Send event
                    Analytics.getInstance().sendEvent(isOn ? "enable_clipboard_privacy_reminder" : "disable_clipboard_privacy_reminder", null);
                }
            }
        }
    }
}
