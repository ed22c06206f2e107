package com.alsato.security.batteryinfo.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.dialog.BaseDialogFragment;
import com.welvelix.common.ui.thinklist.ThinkList;
import com.welvelix.common.ui.thinklist.ToggleThinkItem;
import com.welvelix.common.ui.view.TitleBar;

import java.util.ArrayList;

import ads.appopen.CallbackAdapter;
import app.anim.ActionClickListener;
import app.prinotro.BatteryPercentListener;
import lib.common.core.ui.thinkitem.TextValueThinkItem;
import lib.helper.support.core.ThinkListHelper;
import listitem.ThinkItem;
import logging.Logger2;
import shared.app.main.common.ui.activity.BaseActivity;

/**
 * Battery debug screen: the real battery level, the debug level the battery info screen shows
 * instead in debug builds ("battery" preferences, "debug_battery_percent", picked in a dialog),
 * and whether the battery sampler logs what it reads ("battery_info", "log_monitor_info").
 */
public class BatteryDeveloperActivity extends BaseActivity {
    public static final Logger2 LOG = Logger2.create(BatteryDeveloperActivity.class);

    /** Base of this screen's dialogs. */
    public static class DeveloperFragment extends BaseDialogFragment<BatteryDeveloperActivity> {
    }

    /** Picks the debug battery level (0..100), starting at the "currentNumber" argument. */
    public static class BatteryLevelDialogFragment extends DeveloperFragment {
        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            NumberPicker picker = new NumberPicker(requireContext());
            picker.setMinValue(0);
            picker.setMaxValue(100);
            Bundle args = getArguments();
            picker.setValue(args == null ? 20 : Math.max(0, Math.min(100, args.getInt("currentNumber", 20))));
            FrameLayout container = new FrameLayout(requireContext());
            container.addView(picker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));

            BaseDialogFragment.Builder builder = new BaseDialogFragment.Builder(requireContext());
            builder.setTitle(getString(R.string.fa_battery_developer_debug_percent));
            builder.setView(container);
            builder.setPositiveButton(R.string.ok, new BatteryPercentListener(this, picker));
            builder.setNegativeButton(R.string.cancel, null);
            return builder.create();
        }
    }

    public final ToggleThinkItem.ToggleButtonClickListener toggleListener = new ToggleThinkItem.ToggleButtonClickListener() {
        @Override
        public void onToggleButtonSwitched(View view, int position, int itemId, boolean isOn) {
            if (itemId == 2) {
                getSharedPreferences("battery_info", Context.MODE_PRIVATE).edit().putBoolean("log_monitor_info", isOn).apply();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_simple_developer);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitleText(TitleBar.TitleMode.View, "Battery");
        configure.setBackClickListener(new ActionClickListener(this, 3));
        configure.apply();

        refreshBatteryInfo();
    }

    /** Rebuilds the list from the current battery state and the stored debug values. */
    public void refreshBatteryInfo() {
        ArrayList<ThinkItem> items = new ArrayList<>();

        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        String realLevel = "--";
        if (battery != null) {
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            if (level >= 0 && scale > 0) {
                realLevel = level * 100 / scale + "%";
            }
        }
        items.add(new TextValueThinkItem(this, 1, getString(R.string.fa_battery_developer_level), realLevel));

        boolean logMonitorInfo = getSharedPreferences("battery_info", Context.MODE_PRIVATE).getBoolean("log_monitor_info", false);
        ToggleThinkItem logItem = new ToggleThinkItem(this, 2, getString(R.string.fa_battery_developer_log), logMonitorInfo);
        logItem.setToggleButtonClickListener(toggleListener);
        items.add(logItem);

        SharedPreferences prefs = getSharedPreferences("battery", Context.MODE_PRIVATE);
        String debugPercent = prefs.contains("debug_battery_percent") ? prefs.getInt("debug_battery_percent", 0) + "%" : "--";
        TextValueThinkItem debugItem = new TextValueThinkItem(this, 3, getString(R.string.fa_battery_developer_debug_percent), debugPercent);
        debugItem.setThinkItemClickListener(new CallbackAdapter(this, 6));
        items.add(debugItem);

        ThinkList thinkList = findViewById(R.id.tl_main);
        ThinkListHelper.setupThinkList(items, thinkList);
    }
}
