package app.battery.monitor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import android.os.Handler;
import android.os.Looper;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import batterydata.BatteryRecord;
import common.Logger;

import batteryevent.BatteryChargingEvent;
import batteryevent.BatteryPercentEvent;

/**
 * Follows the battery (ACTION_BATTERY_CHANGED): keeps the level and charging state, and posts a
 * {@link BatteryPercentEvent} when the level changes and a {@link BatteryChargingEvent} when
 * charging starts or stops. While started it also samples the battery (current, voltage,
 * temperature: {@link BatteryInfoSampler}) every 2 seconds and records the level every minute
 * ({@link BatteryChargeRecorder} while charging, {@link BatteryDrainRecorder} otherwise), from
 * which it works out the minutes per percent of charging and draining.
 */
public class BatteryStatsMonitor {
    private static volatile BatteryStatsMonitor instance;

    public static final Logger LOG = new Logger("BatteryStatsMonitor");

    public final Context context;
    public final BatteryManager batteryManager;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final List<BatteryRecord> chargeRecords = new ArrayList<>();
    public final List<BatteryRecord> drainRecords = new ArrayList<>();
    /** Minutes per percent while charging / draining; 0 until enough records exist. */
    public volatile float chargeMinutesPerPercent;
    public volatile float drainMinutesPerPercent;
    public Timer timer;
    /** Sample counters of the battery history: samples in the current minute and hour. */
    public int minuteTick;
    public int hourTick;
    public volatile float batteryPercent = -1f;
    public volatile boolean charging;

    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context ctx, Intent intent) {
            update(intent, true);
        }
    };

    private BatteryStatsMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.batteryManager = (BatteryManager) this.context.getSystemService(Context.BATTERY_SERVICE);
        Intent sticky = this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        update(sticky, false);
    }

    public static BatteryStatsMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (BatteryStatsMonitor.class) {
                if (instance == null) {
                    instance = new BatteryStatsMonitor(context);
                }
            }
        }
        return instance;
    }

    void update(Intent intent, boolean notify) {
        if (intent == null) {
            return;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        float percent = level < 0 || scale <= 0 ? batteryPercent : level * 100f / scale;
        boolean nowCharging = status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
        boolean percentChanged = percent != batteryPercent;
        boolean chargingChanged = nowCharging != charging;
        batteryPercent = percent;
        charging = nowCharging;
        if (notify && percentChanged) {
            EventBus.getDefault().post(new BatteryPercentEvent(percent));
        }
        if (notify && chargingChanged) {
            EventBus.getDefault().post(new BatteryChargingEvent(nowCharging));
        }
    }

    public float getBatteryPercent() {
        return Math.max(0f, batteryPercent);
    }

    public boolean isCharging() {
        return charging;
    }

    /** The last battery broadcast (sticky), or null. */
    public Intent getBatteryIntent() {
        return context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
    }

    /** The battery level in percent (0 to 100), -1 when unknown. */
    public int getBatteryLevel() {
        Intent intent = getBatteryIntent();
        if (intent == null) {
            return -1;
        }
        int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public synchronized void start() {
        if (timer != null) {
            return;
        }
        timer = new Timer("BatteryStatsMonitor", true);
        timer.schedule(new BatteryInfoSampler(this), 0L, 2000L);
        final BatteryChargeRecorder chargeRecorder = new BatteryChargeRecorder(this);
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                if (charging) {
                    chargeRecorder.run();
                }
            }
        }, 0L, 60000L);
        timer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                if (!charging) {
                    new BatteryDrainRecorder(BatteryStatsMonitor.this).run();
                }
            }
        }, 0L, 60000L);
        timer.schedule(new BatteryTemperatureChecker(this), 0L, 60000L);
    }

    public synchronized void stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void updateChargeStats() {
        synchronized (chargeRecords) {
            chargeMinutesPerPercent = minutesPerPercent(chargeRecords);
        }
    }

    public void updateDrainStats() {
        synchronized (drainRecords) {
            drainMinutesPerPercent = minutesPerPercent(drainRecords);
        }
    }

    /** Minutes per percent of level change between the first and last record, 0 without a change. */
    private static float minutesPerPercent(List<BatteryRecord> records) {
        if (records.size() < 2) {
            return 0f;
        }
        BatteryRecord first = records.get(0);
        BatteryRecord last = records.get(records.size() - 1);
        int change = Math.abs(last.level - first.level);
        if (change == 0) {
            return 0f;
        }
        return (last.timestamp - first.timestamp) / 60000f / change;
    }
}
