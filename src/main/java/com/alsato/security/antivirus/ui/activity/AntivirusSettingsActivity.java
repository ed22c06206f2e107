/*
 * Antivirus settings list with a realtime protection toggle, stored as is_realtime_monitor_enabled
 * in the "antivirus" preferences, and an ignore-list entry. When the remote
 * IsVirusPatternUpdateEnabled flag is on, it also adds a pattern-check entry, plus a reset entry
 * in debug builds. The toggle writes its own value, while clicks on every value item go to one
 * shared dispatching listener.
 */
package com.alsato.security.antivirus.ui.activity;

import android.content.SharedPreferences;
import android.os.Bundle;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import app.utils.AppUtils;

import ads.appopen.DispatchingListener;

import java.util.ArrayList;

import mvp.BaseView;

import listitem.ThinkItem;
import thinkitem.ThinkItemAdapter;
import listitem.ValueThinkItem;

import configkey.ConfigKey;

import config.ConfigManager;

import appconfig.ConfigProvider;

import app.ui2.DispatchingClickListener;

public class AntivirusSettingsActivity extends BaseMvpActivity<BaseView> {
    /**
     * Item ids; the toggle callback receives them as position, and only setting_item_proc belongs
     * to a toggle.
     */
    private static final int setting_item_proc = 1;
    private static final int SETTING_ITEM_WHITE_LIST = 2;
    private static final int SETTING_ITEM_CHECK_VIRUS_LIB = 3;
    private static final int SETTING_ITEM_RESET_VIRUS_SCAN_CACHE = 4;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_antivirus_settings);

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        TitleBar.Configure ac = titleBar.getConfigure();
        ac.setTitle(R.string.title_antivirus_settings);
        ac.setOnBackClickListener(new DispatchingClickListener(this, 2));
        ac.apply();

        ArrayList items = new ArrayList<>();

        SharedPreferences perferences = this.getSharedPreferences("antivirus", MODE_PRIVATE);
        // Unlike the developer toggles, a missing preferences file or a missing key reads as on.
        boolean isOn = perferences == null || perferences.getBoolean("is_realtime_monitor_enabled", true);
        ToggleThinkItem settingItemProc = new ToggleThinkItem(getString(R.string.text_realtime_protection), this, isOn,
                setting_item_proc);
        settingItemProc.setToggleButtonClickListener(toggleButtonClickListener);
        settingItemProc.setComment(getString(R.string.comment_suggest_scan_virus_when_app_installed));
        items.add(settingItemProc);

        ThinkItem settingItemWhiteList = new ValueThinkItem(this, SETTING_ITEM_WHITE_LIST, getString(R.string.title_ignore_list));
        settingItemWhiteList.setThinkItemClickListener(itemClickListener);
        items.add(settingItemWhiteList);

        // The flag defaults to true when no config value is present.
        ConfigKey section = ConfigProvider.getConfigKey(this, "IsVirusPatternUpdateEnabled");
        boolean onboot = ConfigManager.getInstance().getBoolean(section, true);
        if (onboot) {
            ThinkItem settingItemCheckVirusLib = new ValueThinkItem(this, SETTING_ITEM_CHECK_VIRUS_LIB, getString(R.string.text_check_virus_pattern));
            settingItemCheckVirusLib.setThinkItemClickListener(itemClickListener);
            items.add(settingItemCheckVirusLib);

            // The reset entry is nested under the flag, so it needs both the flag and a debug
            // build.
            boolean isDebug = AppUtils.isDebugEnabled(this);
            if (isDebug) {
                ThinkItem valueThinkItem = new ValueThinkItem(this, SETTING_ITEM_RESET_VIRUS_SCAN_CACHE, "Reset Pattern Version");
                valueThinkItem.setThinkItemClickListener(itemClickListener);
                items.add(valueThinkItem);
            }
        }

        ThinkList mainThinkList = (ThinkList) findViewById(R.id.tl_main);
        ThinkItemAdapter thinkItemAdapter = new ThinkItemAdapter(items);
        mainThinkList.setAdapter(thinkItemAdapter);
    }

    public final ToggleThinkItem.ToggleButtonClickListener toggleButtonClickListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public boolean onToggleButtonClicked(int position, boolean isOn) {
            return true;
        }

        @Override
        public void onToggleButtonSwitched(int position, boolean isOn) {
            // Only the realtime toggle exists, so any other position is ignored. The list is not
            // rebuilt afterwards, and the toggle keeps showing the value it was switched to.
            if (position == setting_item_proc) {
                SharedPreferences sharedPreferences = getSharedPreferences("antivirus", MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences == null ? null : sharedPreferences.edit();
                if (editor != null) {
                    editor.putBoolean("is_realtime_monitor_enabled", isOn);
                    editor.apply();
                }
            }
        }
    };

    /**
     * Click handler for the value items, built with this activity and kind 5.
     */
    public final DispatchingListener itemClickListener = new DispatchingListener(this, 5);
}
