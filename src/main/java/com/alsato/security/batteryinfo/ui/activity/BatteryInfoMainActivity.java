package com.alsato.security.batteryinfo.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alsato.security.antivirus.R;
import com.alsato.security.batteryinfo.ui.view.BatteryInfoChartContainerView;
import com.alsato.security.batteryinfo.ui.view.BatteryInfoGridView;
import com.alsato.security.batteryinfo.ui.view.BatteryStatusTextView;
import com.alsato.security.batterysaver.ui.activity.BatterySaverMainActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.ads.DispatchRunnable;
import app.battery.monitor.BatteryStatsMonitor;
import app.anim.ViewClickListener2;
import app.ui2.DispatchingClickListener;
import device.AppUtils;
import logging.Logger2;
import shared.app.main.common.ui.activity.BaseActivity;

import batterydata.BatteryEvent;
import bus.EventDispatcher;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Battery info: level, charging state and temperature, the battery's health, capacity, type and
 * voltage, and a live chart of the current (sampled every 2 s by the battery monitor while the
 * screen is shown). The values follow the system's battery broadcasts. In debug builds a level
 * set on the battery developer screen replaces the real one.
 */
public class BatteryInfoMainActivity extends BaseActivity {
    public static final Logger2 LOG = Logger2.create(BatteryInfoMainActivity.class);

    public TextView levelTextView;
    public BatteryStatusTextView statusTextView;
    public TextView temperatureTextView;
    public View infoContainer;
    public BatteryInfoGridView infoGridView;
    public BatteryInfoChartContainerView currentChartView;
    public BatteryManager batteryManager;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showBatteryInfo(intent);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_info_main);

        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.getConfigure()
                .setTitle(TitleBar.TitleMode.View, R.string.title_battery_info)
                .setBackClickListener(new ViewClickListener2(this, 4))
                .apply();

        levelTextView = findViewById(R.id.tv_battery_level);
        statusTextView = findViewById(R.id.tv_battery_status);
        temperatureTextView = findViewById(R.id.tv_battery_temperature);
        infoContainer = findViewById(R.id.ll_battery_info_container);
        infoGridView = findViewById(R.id.v_battery_info_grid);
        currentChartView = findViewById(R.id.v_battery_current_chart);
        currentChartView.setTitle(getString(R.string.fa_battery_current));
        currentChartView.setUnit("mA");
        findViewById(R.id.btn_battery_recent_apps).setOnClickListener(new DispatchingClickListener(this, 7));
        findViewById(R.id.btn_battery_saver).setOnClickListener(v -> startActivity(new Intent(this, BatterySaverMainActivity.class)));

        batteryManager = (BatteryManager) getSystemService(Context.BATTERY_SERVICE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sticky battery broadcast arrives at once, then with every change.
        Intent sticky = registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (sticky != null) {
            showBatteryInfo(sticky);
        }
        // the battery monitor samples the current (BatteryEvent) while the screen is shown
        EventDispatcher.getInstance().register(this);
        BatteryStatsMonitor.getInstance(this).start();
    }

    @Override
    public void onStop() {
        BatteryStatsMonitor.getInstance(this).stop();
        EventDispatcher.getInstance().unregister(this);
        unregisterReceiver(batteryReceiver);
        super.onStop();
    }

    /** The level in percent: the debug level when one is set in a debug build, else the real one. */
    public int getLevel(Intent batteryIntent) {
        SharedPreferences prefs = getSharedPreferences("battery", Context.MODE_PRIVATE);
        if (AppUtils.isDebugEnabled(this) && prefs != null && prefs.contains("debug_battery_percent")) {
            return prefs.getInt("debug_battery_percent", 0);
        }
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public void showBatteryInfo(Intent batteryIntent) {
        int level = getLevel(batteryIntent);
        levelTextView.setText(level < 0 ? "--" : level + "%");

        int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_UNKNOWN);
        String statusText;
        if (status == BatteryManager.BATTERY_STATUS_FULL) {
            statusText = getString(R.string.fa_battery_full);
        } else if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
            statusText = getString(R.string.charging);
        } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
            statusText = getString(R.string.not_charging);
        } else {
            statusText = getString(R.string.discharging);
        }
        // Shows the info block and types the status in.
        handler.post(new DispatchRunnable(8, this, statusText));

        int temperature = batteryIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1);
        if (temperature > 0) {
            // tenths of a degree Celsius
            float celsius = temperature / 10f;
            if (AppUtils.getTemperatureUnit(this) == 1) {
                temperatureTextView.setText(String.format("%.1f °C", celsius));
            } else {
                temperatureTextView.setText(String.format("%.1f °F", celsius * 1.8f + 32));
            }
        } else {
            temperatureTextView.setText(null);
        }

        infoGridView.setItemStatus(0, getHealthText(batteryIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_UNKNOWN)));
        infoGridView.setItemStatus(1, getCapacityText(level));
        String technology = batteryIntent.getStringExtra(BatteryManager.EXTRA_TECHNOLOGY);
        infoGridView.setItemStatus(2, technology == null || technology.isEmpty() ? getString(R.string.fa_battery_unknown) : technology);
        int voltage = batteryIntent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1);
        // Some devices report volts, most millivolts.
        float volts = voltage <= 0 ? -1 : (voltage > 100 ? voltage / 1000f : voltage);
        infoGridView.setItemStatus(3, volts < 0 ? getString(R.string.fa_battery_unknown) : String.format("%.2f V", volts));
    }

    public String getHealthText(int health) {
        switch (health) {
            case BatteryManager.BATTERY_HEALTH_GOOD:
                return getString(R.string.fa_battery_health_good);
            case BatteryManager.BATTERY_HEALTH_OVERHEAT:
                return getString(R.string.fa_battery_health_overheat);
            case BatteryManager.BATTERY_HEALTH_DEAD:
                return getString(R.string.fa_battery_health_dead);
            case BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE:
                return getString(R.string.fa_battery_health_over_voltage);
            case BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE:
                return getString(R.string.fa_battery_health_failure);
            case BatteryManager.BATTERY_HEALTH_COLD:
                return getString(R.string.fa_battery_health_cold);
            default:
                return getString(R.string.fa_battery_unknown);
        }
    }

    /** The full capacity worked out from the charge left (µAh) and the level. */
    public String getCapacityText(int level) {
        if (batteryManager == null || level <= 0) {
            return getString(R.string.fa_battery_unknown);
        }
        int chargeCounter = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CHARGE_COUNTER);
        if (chargeCounter <= 0 || chargeCounter == Integer.MIN_VALUE) {
            return getString(R.string.fa_battery_unknown);
        }
        long capacity = (long) chargeCounter / 1000L * 100L / level;
        return capacity + " mAh";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBatteryEvent(BatteryEvent event) {
        currentChartView.addValue(event.reading.current);
    }
}
