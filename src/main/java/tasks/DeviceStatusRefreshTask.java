package tasks;

import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;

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
        BatteryHelper.BatteryInfo battery = BatteryHelper.getBatteryInfo(activity);
        if (battery != null) {
            // the screen's own update of the battery card
            activity.mainHandler.post(new androidx.core.location.DeferredCallRunnable(7, activity, battery));
        }
    }
}

