package tasks;

import android.content.Context;

import com.alsato.security.antivirus.R;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.devicestatus.ui.view.InfoCard;

import app.security.scan.UiUpdateRunnable;

import device.BatteryHelper;
import device.CpuUtils;

import memory.MemoryInfo;

/**
 * Runs every 2 s on the device status screen's timer thread: samples CPU load, RAM and the
 * battery, and posts the screen updates to the main thread.
 */
public final class DeviceStatusRefreshTask extends java.util.TimerTask {
    public final DeviceStatusActivity activity;
    private final CpuUtils cpuUtils = new CpuUtils();

    public DeviceStatusRefreshTask(DeviceStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            cancel();
            return;
        }
        int cpuPercent = cpuUtils.sampleUsagePercent();
        MemoryInfo memInfo = MemoryInfo.read(activity);
        activity.mainHandler.post(new UiUpdateRunnable(activity, cpuPercent, memInfo));
        final BatteryHelper.BatteryInfo battery = BatteryHelper.getBatteryInfo(activity);
        if (battery != null) {
            activity.mainHandler.post(() -> showBattery(activity, battery));
        }
    }

    static void showBattery(DeviceStatusActivity activity, BatteryHelper.BatteryInfo battery) {
        InfoCard card = activity.batteryCard;
        if (card == null) {
            return;
        }
        Context c = activity;
        String unknown = c.getString(R.string.unknown);
        card.updateInfoItem(1, battery.health != null ? battery.health : unknown);
        card.updateInfoItem(2, battery.capacity > 0 ? battery.level + " mAh" : unknown);
        card.updateInfoItem(3, battery.capacity > 0 ? battery.capacity + " mAh" : unknown);
        card.updateInfoItem(4, battery.voltage >= 0 ? battery.voltage + " mV" : unknown);
        card.updateInfoItem(5, battery.temperature >= 0 ? battery.temperature + " \u00b0C" : unknown);
        card.updateInfoItem(6, battery.chargingStatus != null ? battery.chargingStatus : unknown);
        card.updateInfoItem(7, battery.plugState != null ? battery.plugState : unknown);
        card.updateInfoItem(8, battery.technology != null ? battery.technology : unknown);
    }
}
