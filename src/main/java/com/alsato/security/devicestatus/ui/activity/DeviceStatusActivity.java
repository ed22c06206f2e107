/*
 * Builds a device-information screen. onCreate fills cards for storage, screen, battery, sensors
 * and CPU, reading CPU details from /proc/cpuinfo and the cpufreq sysfs file, and storage sizes
 * through StorageUtils and StatFs. It then starts a Timer that runs DeviceStatusRefreshTask every
 * two seconds, and it requests a native ad whose handle is kept in adSubscription. onDestroy
 * cancels the timer and destroys the ad handle, and finish shows an interstitial before closing.
 * NativeAdPresenter reads the same adSubscription field when asked to place the ad in a container.
 */
package com.alsato.security.devicestatus.ui.activity;

import app.utils.AppUtils;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.adtiny.core.AdHelper;
import com.applovin.exoplayer2.e.b.ScreenCallbackDispatcher;
import com.facebook.internal.j0_2;
import com.alsato.security.antivirus.R;
import com.alsato.security.devicestatus.ui.view.ColorfulHorizontalProgressBar;
import com.alsato.security.devicestatus.ui.view.InfoCard;
import com.alsato.security.junkclean.ui.activity.PrepareScanJunkActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.anim.ActivityClickListener;
import app.anim.ViewClickListener2;

import base.BaseMvpActivity;

import device.CpuUtils;
import device.SensorUtils;
import storage.StorageUtils;

import mvp.BaseView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.List;
import java.util.Locale;
import java.util.Timer;

import format.FileSizeFormatter;

import tasks.DeviceStatusRefreshTask;

import analytics.Analytics;

import logging.Logger2;

import util.StringUtils;

/**
 * The activity is also the click listener for the storage, CPU and RAM rows and for the clean
 * button, and onClick tells them apart by view id.
 */
public class DeviceStatusActivity extends BaseMvpActivity<BaseView> implements View.OnClickListener {
    public static final Logger2 LOG = new Logger2("DeviceStatusActivity");
    public TextView deviceText;
    public TextView osText;
    public TextView cpuInfoText;
    public TextView ramInfoText;
    public TextView storageInfoText;
    /**
     * Only the CPU bar gets custom boundaries in onCreate; the RAM and storage bars keep their
     * layout defaults.
     */
    public ColorfulHorizontalProgressBar cpuProgressBar;
    public ColorfulHorizontalProgressBar ramProgressBar;
    public ColorfulHorizontalProgressBar storageProgressBar;
    /**
     * Created and scheduled at the end of onCreate, then cancelled and set to null in onDestroy,
     * so it lives for as long as the activity does.
     */
    public Timer refreshTimer;
    public InfoCard batteryCard;
    /**
     * Bound to the main looper, so any work posted through it runs on the UI thread rather than on
     * the Timer's own thread.
     */
    public Handler mainHandler;
    /**
     * Holds whatever requestAd returned. Both onDestroy and showNativeAd check it for null before
     * they use it.
     */
    public AdHelper.AdHandle adSubscription;
    /** Places the loaded native ad (adSubscription); ScreenCallbackDispatcher kind 6 calls it once the ad loaded. */
    public final NativeAdPresenter adPresenter = new NativeAdPresenter();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before any findViewById call; otherwise every lookup below returns null.
        setContentView(R.layout.activity_device_status);

        mainHandler = new Handler(Looper.getMainLooper());

        TitleBar mTitleBar = findViewById(R.id.title_bar);
        TitleBar.Configure titleMode = mTitleBar.getConfigure();
        titleMode.setTitle(R.string.title_device_info);
        titleMode.setOnBackClickListener(new ViewClickListener2(this, 9));
        titleMode.apply();

        deviceText = findViewById(R.id.tv_device);
        osText = findViewById(R.id.tv_os);

        RelativeLayout rlCPUInfo = findViewById(R.id.rl_cpu_info);
        RelativeLayout rlRAMInfo = findViewById(R.id.rl_ram_info);
        RelativeLayout rlStorageInfo = findViewById(R.id.rl_storage_info);

        rlCPUInfo.setOnClickListener(this);
        rlRAMInfo.setOnClickListener(this);
        rlStorageInfo.setOnClickListener(this);

        cpuInfoText = findViewById(R.id.tv_cpu_info);
        ramInfoText = findViewById(R.id.tv_ram_info);
        storageInfoText = findViewById(R.id.tv_storage_info);

        cpuProgressBar = this.findViewById(R.id.progress_bar_cpu);
        // The CPU bar is given a secondary boundary of 40 and a third boundary of 45.
        cpuProgressBar.setSecondaryBoundary(40);
        cpuProgressBar.setThirdBoundary(45);
        ramProgressBar = this.findViewById(R.id.progress_bar_ram);
        storageProgressBar = this.findViewById(R.id.progress_bar_storage);

        findViewById(R.id.tv_clean).setOnClickListener(this);

        // Starts empty because the CPU fallback checks below compare against "". It is assigned
        // only inside the CPU card block.
        String cpuModel = "";

        // Joins brand and model with one space, so a brand "Acme" and a model "X1" show as "Acme
        // X1".
        deviceText.setText(Build.BRAND + " " + Build.MODEL);
        osText.setText(getString(R.string.text_system_os_version, "Android " + Build.VERSION.RELEASE));

        {
            // Storage Info Card
            InfoCard card = findViewById(R.id.ic_storage);
            // Rows are added in display order with id -1. The first row shows internal used space
            // as total minus available, so a 64 GB total with 20 GB free shows 44 GB used.
            card.titleTextView.setText(getString(R.string.storage));
            card.iconImageView.setImageResource(R.drawable.img_vector_device_storage);

            // Storage Information
            card.addInfoItem(-1, getString(R.string.text_rom_space),
                    getString(R.string.text_used_total_usage,
                            FileSizeFormatter.format(1, StorageUtils.getInternalTotalSize() - StorageUtils.getInternalAvailableSize()),
                            FileSizeFormatter.format(1, StorageUtils.getInternalTotalSize())));

            String sdCardTitle = getString(R.string.sd_card_space);
            String sdCardText;
            // When this check fails, the row shows the "disabled" text and StatFs is never called.
            if (StorageUtils.isSdCardAvailable(this)) {
                long sdCardTotal = StorageUtils.getSdCardTotalSize(this);
                long sdCardAvailable;
                try {
                    // The availability check runs a second time here. If it fails now, available
                    // is set to 1 byte, so used comes out as the total minus one.
                    if (StorageUtils.isSdCardAvailable(this)) {
                        StatFs statFs = new StatFs(StorageUtils.getSdCardPaths(this)[0]);
                        // Free bytes are the block size times the available block count, e.g. 4096
                        // × 1,000,000 = 4,096,000,000 bytes. Only the first SD card path is
                        // measured.
                        sdCardAvailable = statFs.getBlockSizeLong() * statFs.getAvailableBlocksLong();
                    } else {
                        sdCardAvailable = 1L;
                    }
                } catch (Exception e) {
                    StorageUtils.LOG.error(null, e);
                    // A StatFs or path failure is logged, and the same 1-byte fallback is used so
                    // the row still gets a value.
                    sdCardAvailable = 1L;
                }
                // Used space is the total minus free space. The total is fetched again for the
                // second argument rather than reusing sdCardTotal.
                sdCardText = getString(R.string.text_used_total_usage,
                        FileSizeFormatter.format(1, sdCardTotal - sdCardAvailable),
                        FileSizeFormatter.format(1, StorageUtils.getSdCardTotalSize(this)));
            } else {
                sdCardText = getString(R.string.disabled);
            }
            card.addInfoItem(-1, sdCardTitle, sdCardText);

            String text = getString(R.string.clean);

            card.actionButton.setVisibility(View.VISIBLE);
            card.actionButton.setText(text);
            card.actionButton.setOnClickListener(new j0_2(this, 4));
        }

        {
            // Screen Info Card
            InfoCard card = findViewById(R.id.ic_screen);
            card.titleTextView.setText(getString(R.string.screen));
            card.iconImageView.setImageResource(R.drawable.img_vector_device_screen);

            card.addInfoItem(-1, getString(R.string.text_screen_resolution), AppUtils.getScreenResolution(this));

            String densityTitle = getString(R.string.text_screen_density);
            StringBuilder densityBuilder = new StringBuilder();
            // getMetrics fills this object in place from the default display of the "window"
            // service.
            DisplayMetrics metrics = new DisplayMetrics();
            ((WindowManager) getSystemService("window")).getDefaultDisplay().getMetrics(metrics);
            // densityDpi is the display's dots per inch, e.g. 440, passed with a " DPI" suffix.
            // The multi-touch row added next always shows "supported" and checks nothing.
            card.addInfoItem(-1, densityTitle, StringUtils.concat(densityBuilder, metrics.densityDpi, " DPI"));

            card.addInfoItem(-1, getString(R.string.text_screen_multiple_touch_support),
                    getString(R.string.supported));

            String text = getString(R.string.check);

            card.actionButton.setVisibility(View.VISIBLE);
            card.actionButton.setText(text);
            card.actionButton.setOnClickListener(new ActivityClickListener(this, 5));
        }

        {
            // Kept in a field, unlike the other cards, so it stays reachable after onCreate.
            batteryCard = findViewById(R.id.ic_battery);
            InfoCard card = batteryCard;
            card.titleTextView.setText(getString(R.string.battery));
            card.iconImageView.setImageResource(R.drawable.img_vector_device_battery);

            // The battery rows get ids 1 to 8 and no value, unlike every other row, which uses id
            // -1 and gets its text at once.
            card.addInfoItem(1, getString(R.string.text_health_status), null);
            card.addInfoItem(2, getString(R.string.text_current_capacity), null);
            card.addInfoItem(3, getString(R.string.text_total_capacity), null);
            card.addInfoItem(4, getString(R.string.text_voltage), null);
            card.addInfoItem(5, getString(R.string.temperature), null);
            card.addInfoItem(6, getString(R.string.text_battery_status), null);
            card.addInfoItem(7, getString(R.string.text_charging_status), null);
            card.addInfoItem(8, getString(R.string.text_battery_technology), null);
        }

        {
            int sensorFlags = SensorUtils.flags;
            // The full sensor list is fetched once, and each hasSensor call below checks a type
            // against this same list.
            List<Sensor> sensors = ((SensorManager) getSystemService("sensor")).getSensorList(Sensor.TYPE_ALL);
            InfoCard card = findViewById(R.id.ic_sensors);
            card.titleTextView.setText(getString(R.string.text_sensors));
            card.iconImageView.setImageResource(R.drawable.img_vector_device_sensors);

            // Each sensor row shows "supported" or "not supported" depending on whether that
            // sensor type appears in the list.
            card.addInfoItem(-1, getString(R.string.text_accelerometer_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_ACCELEROMETER, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_magnetic_field_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_MAGNETIC_FIELD, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_orientation_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_ORIENTATION, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_gyroscope_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_GYROSCOPE, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_light_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_LIGHT, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_distance_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_PROXIMITY, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
            card.addInfoItem(-1, getString(R.string.text_temperature_sensor),
                    SensorUtils.hasSensor(Sensor.TYPE_AMBIENT_TEMPERATURE, sensors) ?
                            getString(R.string.supported) : getString(R.string.not_supported));
        }

        {
            InfoCard card = findViewById(R.id.ic_cpu);
            card.titleTextView.setText(getString(R.string.cpu));
            card.iconImageView.setImageResource(R.drawable.img_vector_device_cpu);

            String hardwareTitle = getString(R.string.text_cpu_hardware);
            String cpuHardware = "";
            // If anything throws inside this block, cpuHardware stays "" and the row is added with
            // empty text.
            try {
                StringBuilder cpuInfo = new StringBuilder();
                if (!new File("/proc/cpuinfo").exists()) {
                    cpuHardware = getString(R.string.unknown);
                } else {
                    try {
                        // If the read fails, the IOException is only logged, and parsing goes
                        // ahead on whatever text was gathered.
                        BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            // Every line ends with the marker "ndeviceinfo", so after splitting on
                            // ':' the end of each value can be found.
                            cpuInfo.append(line + "ndeviceinfo");
                        }
                        reader.close();
                    } catch (IOException e) {
                        CpuUtils.LOG.error(null, e);
                    }
                    // Each value follows a ':' and ends at the line marker appended above
                    String[] parts = cpuInfo.toString().split(":");
                    // "Hardware\t: Foo" becomes "Hardware\t: Foondeviceinfo". The split puts
                    // "Hardware\t" in part i and " Foondeviceinfo…" in part i+1. The key match
                    // ignores case.
                    for (int i = 0; i < parts.length; i++) {
                        if (parts[i].toLowerCase().contains("hardware")) {
                            int valueIndex = i + 1;
                            int end = parts[valueIndex].indexOf("ndeviceinfo");
                            // Starting at 1 drops the space after ':'. Ending at the marker drops
                            // the rest of the text, so the value here is "Foo".
                            cpuHardware = parts[valueIndex].substring(1, end);
                            break;
                        }
                        // This runs on every part that does not match. A match breaks out before
                        // reaching it, so the result is the first hardware value or "unknown".
                        cpuHardware = getString(R.string.unknown);
                    }
                }
            } catch (Exception e) {
                CpuUtils.LOG.error(null, e);
            }
            card.addInfoItem(-1, hardwareTitle, cpuHardware);

            String modelTitle = getString(R.string.text_cpu_model);
            try {
                StringBuilder cpuInfo = new StringBuilder();
                if (new File("/proc/cpuinfo").exists()) {
                    try {
                        BufferedReader reader = new BufferedReader(new FileReader(new File("/proc/cpuinfo")));
                        String line;
                        while ((line = reader.readLine()) != null) {
                            cpuInfo.append(line + "ndeviceinfo");
                        }
                        reader.close();
                    } catch (IOException e) {
                        CpuUtils.LOG.error(null, e);
                    }
                    // The file is read and split again in the same way as for the hardware row.
                    String[] parts = cpuInfo.toString().split(":");
                    for (int i = 0; i < parts.length; i++) {
                        // This takes the value after the first "processor" key. On many files that
                        // is the core index, e.g. "processor\t: 0" gives "0".
                        if (parts[i].toLowerCase().contains("processor")) {
                            int valueIndex = i + 1;
                            int end = parts[valueIndex].indexOf("ndeviceinfo");
                            cpuModel = parts[valueIndex].substring(1, end);
                            break;
                        }
                    }
                    // Fall back to "model name" when "processor" only holds the core index
                    if (cpuModel.equals("0") || cpuModel.equals("")) {
                        // The fallback key "model name" is matched case-sensitively, unlike
                        // "processor" above.
                        for (int i = 0; i < parts.length; i++) {
                            if (parts[i].contains("model name")) {
                                int valueIndex = i + 1;
                                int end = parts[valueIndex].indexOf("ndeviceinfo");
                                cpuModel = parts[valueIndex].substring(1, end);
                                break;
                            }
                        }
                    }
                    // If neither key gave a usable value, or the value is still "0", the row shows
                    // "unknown".
                    if (cpuModel.equals("") || cpuModel.equals("0")) {
                        cpuModel = getString(R.string.unknown);
                    }
                } else {
                    cpuModel = getString(R.string.unknown);
                }
            } catch (Exception e) {
                CpuUtils.LOG.error(null, e);
            }
            card.addInfoItem(-1, modelTitle, cpuModel);

            // The count comes from the Java runtime rather than from /proc/cpuinfo.
            card.addInfoItem(-1, getString(R.string.text_cpu_cores), String.valueOf(Runtime.getRuntime().availableProcessors()));

            String frequencyTitle = getString(R.string.text_cpu_frequency);
            String cpuFrequency;
            try {
                // Only the first line of cpu0's maximum frequency file is read, and the value
                // there is in kHz. The finally block closes the file even when readLine throws.
                RandomAccessFile freqFile = new RandomAccessFile("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq", "r");
                String maxFrequency;
                try {
                    maxFrequency = freqFile.readLine();
                } finally {
                    freqFile.close();
                }
                // The kHz value is divided by 1000 and rounded with no decimals, so 2841600
                // becomes "2842 MHz". A missing file or a parse failure falls through to
                // "unknown".
                cpuFrequency = String.format(Locale.US, "%.0f", Double.valueOf(Double.parseDouble(maxFrequency) / 1000.0)) + " MHz";
            } catch (Exception e) {
                CpuUtils.LOG.error(null, e);
                cpuFrequency = getString(R.string.unknown);
            }
            card.addInfoItem(-1, frequencyTitle, cpuFrequency);
        }

        refreshTimer = new Timer();
        // The first run starts with no delay, and later runs start every 2000 ms on the Timer's
        // background thread.
        refreshTimer.scheduleAtFixedRate(new DeviceStatusRefreshTask(this), 0L, 2000L);

        // The dispatcher is given this activity and kind 6. The returned handle is kept so it can
        // be destroyed later and used by NativeAdPresenter.
        adSubscription = AdHelper.getInstance().requestAd(new ScreenCallbackDispatcher(this, 6));
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops future refresh runs. It happens before super.onDestroy, so no new run
        // starts after the activity has been torn down.
        refreshTimer.cancel();
        refreshTimer = null;

        // The null check covers the case where requestAd returned no handle.
        if (adSubscription != null) {
            adSubscription.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the storage row and the clean button are handled here. Clicks on the CPU and RAM
        // rows match neither id, so they do nothing.
        if (id == R.id.rl_storage_info || id == R.id.tv_clean) {
            startActivity(new Intent(DeviceStatusActivity.this, PrepareScanJunkActivity.class));
            // The analytics event is sent with null parameters after the junk-scan screen starts.
            Analytics.getInstance().sendEvent("click_clean_in_device_status", null);
        }
    }

    @Override
    public final void finish() {
        // The interstitial for scene "I_DeviceStatus" is requested before super.finish, whenever
        // the screen closes through finish, including through the back button.
        AdHelper.getInstance().showInterstitialAd(this, "I_DeviceStatus", null);
        super.finish();
    }

    /**
     * Shows this screen's loaded native ad (adSubscription) in a container and tells an
     * ads.NativeAdCallback whether it was shown.
     */
    public final class NativeAdPresenter {
        public void showNativeAd(android.view.ViewGroup container, adsmodel.NativeAdLayout layout, String scene, final ads.NativeAdCallback callback) {
            // The field is read at call time, so a call made before the ad request returned, or
            // with no handle, reports failure straight away.
            AdHelper.AdHandle handle = adSubscription;
            if (handle == null) {
                // The callback is optional, and every path checks it for null before using it.
                if (callback != null) {
                    callback.onAdFailedToShow();
                }
                return;
            }
            handle.showAd(container, layout, scene, new com.adtiny.core.d.m_2() {
                // The SDK's a() hook is forwarded as onAdFailedToShow, and onAdShowed is forwarded
                // as onAdShown.
                @Override
                public void a() {
                    if (callback != null) {
                        callback.onAdFailedToShow();
                    }
                }

                @Override
                public void onAdShowed() {
                    if (callback != null) {
                        callback.onAdShown();
                    }
                }
            });
        }
    }
}
