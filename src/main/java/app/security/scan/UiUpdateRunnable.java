/*
 * Carries one UI update that is posted to a Handler and, when run, branches on taskType. Type 0
 * takes a scan callback and a ScanResult, files threats into the owning VirusScanManager's virus
 * or malware list, and drives the AntivirusView's progress, counts and phase results. Type 1
 * refreshes a DeviceStatusActivity with temperature, CPU, RAM and storage readings, caching the
 * chosen thermal file in static fields of DeviceTemperatureHelper. Any other type hands a list to
 * an AppPermissionsPresenter's view. The meaning of owner, payload and param depends on taskType,
 * and the casts throw if they don't match it.
 */
package app.security.scan;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import app.utils.AppUtils;

import scanui.AntivirusView;

import com.alsato.security.antivirus.R;
import com.alsato.security.antivirus.model.AppVirusRiskThreatData;
import com.alsato.security.antivirus.ui.presenter.AntivirusMainPresenter;
import com.alsato.security.common.avengine.model.ScanResult;
import com.alsato.security.devicestatus.ui.activity.DeviceStatusActivity;
import com.alsato.security.permissionmanager.ui.persenter.AppPermissionsPresenter;

import receiver.BatteryReceiver;

import app.filecategory.FileCategoryView;

import util.DataFormatter;
import format.FileSizeFormatter;

import memory.MemoryInfo;

import storage.StorageUtils;

import temperature.DeviceTemperatureHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class UiUpdateRunnable implements Runnable {
    /**
     * Selects the branch taken by run(). Only 0 and 1 have their own branches; every other value
     * goes to the permissions branch.
     */
    public final int taskType;
    public final Object owner;
    public final Object payload;
    /**
     * Holds the progress percent for type 0, the CPU usage percent for type 1, or the category
     * count for the default branch.
     */
    public final int param;

    /**
     * The argument order differs from the field order: param comes first and taskType last, as in
     * the call from ScanCallbackWithToast.
     */
    public UiUpdateRunnable(int param, Object owner, Object payload, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.payload = payload;
        this.param = param;
    }

    /**
     * Fixes taskType at 1, so the device-status branch always handles this runnable.
     */
    public UiUpdateRunnable(DeviceStatusActivity owner, int percent, MemoryInfo memInfo) {
        this.taskType = 1;
        this.owner = owner;
        param = percent;
        payload = memInfo;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                // The owner must be the toast callback. Its outer manager supplies the shared
                // lists, the context and the listener.
                VirusScanManager.ScanCallbackWithToast callback = (VirusScanManager.ScanCallbackWithToast) owner;
                ScanResult result = (ScanResult) payload;
                final VirusScanManager scanManager = callback.outer;
                int percent = param;

                // With no listener attached, nothing is recorded, so threats reported during that
                // time never reach the lists.
                if (scanManager.listener != null) {
                    ArrayList<AppVirusRiskThreatData> malwareList = scanManager.malwareResults;
                    ArrayList<AppVirusRiskThreatData> virusList = scanManager.virusResults;

                    String currentScanPackage = null;

                    // A null result still updates the progress bar below, but no scanning item is
                    // shown.
                    if (result != null) {
                        String packageName = result.packageName;
                        String label = DataFormatter.getAppName(scanManager.context, packageName);
                        if (!TextUtils.isEmpty(label)) {
                            currentScanPackage = label + ": " + packageName;
                        } else {
                            currentScanPackage = packageName;
                        }

                        //扫描到病毒或者木马
                        if (result.status == 2 && result.score > 6) {
                            VirusScanManager.logger.debug("find threat virus or malware, score: " + result.score);
                            AppVirusRiskThreatData virusRiskThreatData = new AppVirusRiskThreatData(result.packageName, result.threatName, result.threatCategory);

                            AntivirusMainPresenter presenter7;
                            AntivirusMainPresenter presenter8;

                            // The stage percent splits the scan into two halves: threats arriving
                            // at 50 or below are filed as viruses, later ones as malware. These
                            // lists are the same objects held by resultHolder, so its totals
                            // include the additions.
                            if (percent <= 50) {
                                virusList.add(virusRiskThreatData);
                                //扫描到一个病毒
                                final VirusScanManager.ScanListener scanListener = scanManager.listener;

                                int virusAppCount = virusList.size();

                                // Assumes the listener is an
                                // AntivirusMainPresenter.ScanListenerImpl; any other ScanListener
                                // implementation makes this cast throw.
                                presenter7 = ((AntivirusMainPresenter.ScanListenerImpl) scanListener).outer;
                                final AntivirusView view4 = (AntivirusView) presenter7.view;
                                if (view4 != null) {
                                    view4.showVirusCount(virusAppCount);
                                }
                            } else {
                                malwareList.add(virusRiskThreatData);
                                //扫描到一个木马
                                final VirusScanManager.ScanListener scanListener2 = scanManager.listener;

                                int malwareAppCount = malwareList.size();

                                presenter7 = ((AntivirusMainPresenter.ScanListenerImpl) scanListener2).outer;
                                final AntivirusView view5 = (AntivirusView) presenter7.view;
                                if (view5 != null) {
                                    view5.showMalwareCount(malwareAppCount);
                                }
                            }

                            final VirusScanManager.ScanListener scanListener3 = scanManager.listener;

                            // The total is read after the add above, so it already counts this
                            // threat.
                            int totalFoundCount = scanManager.resultHolder.getTotalCount();

                            presenter8 = ((AntivirusMainPresenter.ScanListenerImpl) scanListener3).outer;
                            final AntivirusView view6 = (AntivirusView) presenter8.view;
                            if (view6 != null) {
                                // The presenter's count is updated only while its view is
                                // attached.
                                presenter8.updateThreatCount(totalFoundCount);
                                view6.showThreatCount(totalFoundCount);
                            }
                        }
                    }

                    final AntivirusMainPresenter.ScanListenerImpl scanListener4 = (AntivirusMainPresenter.ScanListenerImpl) scanManager.listener;

                    AntivirusView view7 = (AntivirusView) scanListener4.outer.view;
                    if (view7 != null) {
                        // Maps the raw engine percent through the listener's mapper as stage 2 of
                        // the overall bar.
                        int totalProgress = scanListener4.mapper.percentForType(2, percent);
                        view7.showScanProgress(totalProgress);

                        if (!TextUtils.isEmpty(currentScanPackage)) {
                            view7.showScanningItem(currentScanPackage);
                        }
                    }

                    // Exactly 50 marks the end of the virus phase. If the engine never reports 50,
                    // the virus result and finish calls never happen.
                    if (percent == 50) {
                        VirusScanManager.logger.debug("found virus size: " + virusList.size());
                        final VirusScanManager.ScanListener scanListener5 = scanManager.listener;

                        int virusCount = virusList.size();

                        AntivirusView view8 = (AntivirusView) ((AntivirusMainPresenter.ScanListenerImpl) scanListener5).outer.view;
                        if (view8 != null) {
                            view8.showVirusScanResult(virusCount);
                        }

                        final VirusScanManager.ScanListener scanListener6 = scanManager.listener;
                        AntivirusView view9 = (AntivirusView) ((AntivirusMainPresenter.ScanListenerImpl) scanListener6).outer.view;
                        if (view9 != null) {
                            view9.onVirusScanFinished();
                        }
                    } else if (percent >= 100) {
                        VirusScanManager.logger.debug("found malware size: " + malwareList.size());
                        final VirusScanManager.ScanListener scanListener7 = scanManager.listener;

                        int malwareCount = malwareList.size();

                        AntivirusMainPresenter.ScanListenerImpl scanListener2 = (AntivirusMainPresenter.ScanListenerImpl) scanListener7;

                        final AntivirusView antivirusView = (AntivirusView) scanListener2.outer.view;
                        if (antivirusView != null) {
                            antivirusView.showMalwareScanResult(malwareCount);

                            int percent3 = scanListener2.mapper.percentForType(2, 100);
                            antivirusView.showScanProgress(percent3);
                        }
                    }
                }
                break;
            case 1:
                DeviceStatusActivity statusActivity = (DeviceStatusActivity) owner;
                int percent2 = param;
                MemoryInfo memInfo = (MemoryInfo) payload;

                // Only unit value 1 selects Celsius; every other value is treated as Fahrenheit.
                int temperatureUnit = AppUtils.getTemperatureUnit(statusActivity);
                boolean useCelsius = temperatureUnit == 1; //Celsius
                String unit = useCelsius ? "" : "";
                float realCoreTempCelsius;

                // Lazily creates the shared helper with double-checked locking on its class, built
                // from the first caller's activity.
                if (DeviceTemperatureHelper.instance == null) {
                    synchronized (DeviceTemperatureHelper.class) {
                        if (DeviceTemperatureHelper.instance == null) {
                            DeviceTemperatureHelper.instance = new DeviceTemperatureHelper(statusActivity);
                        }
                    }
                }

                DeviceTemperatureHelper instance2 = DeviceTemperatureHelper.instance;

                float deviceTemperatureCelsius2 = -1.0F;

                // Once the static flag is set, file reads are skipped for the rest of the process
                // and only the battery reading below is used.
                if (DeviceTemperatureHelper.temperatureUnavailable) { //There is no temperature info on this device
                    realCoreTempCelsius = -1.0F;
                } else {
                    // With no cached path, each existing candidate file is read in order, and its
                    // first line is taken as millidegrees, so 42000 gives 42.0. The first reading
                    // strictly between 10 and 60 is cached in thermalFilePath. Out-of-range or
                    // unreadable files are skipped, and if none qualifies the result is -1.
                    if (DeviceTemperatureHelper.thermalFilePath == null) {
                        // Look for the first thermal file that reports a plausible temperature
                        String[] thermalFiles = DeviceTemperatureHelper.thermalFiles;
                        int thermalFileCount = thermalFiles.length;
                        int i3 = 0;
                        while (true) {
                            if (i3 >= thermalFileCount) {
                                deviceTemperatureCelsius2 = -1.0F;
                                break;
                            }
                            String thermalFilePath = thermalFiles[i3];
                            File file = new File(thermalFilePath);

                            if (!file.exists()) {
                                i3++;
                            } else {
                                BufferedReader reader = null;

                                try {
                                    reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                                    deviceTemperatureCelsius2 = (float) (Integer.parseInt(reader.readLine()) / 1000.0);
                                    if (deviceTemperatureCelsius2 > 10.0F && deviceTemperatureCelsius2 < 60.0F) {
                                        DeviceTemperatureHelper.logger.info("Found temperature file, path: " + thermalFilePath);
                                        DeviceTemperatureHelper.thermalFilePath = thermalFilePath;
                                        break;
                                    }
                                } catch (Exception e) {
                                    DeviceTemperatureHelper.logger.error(null, e);

                                } finally {
                                    com.google.ads.mediation.unity.b.k(reader);
                                }
                                i3++;
                            }
                        }
                    } else {
                        // With a cached path, only that file is read; a read or parse failure
                        // gives -1.
                        BufferedReader reader2 = null;
                        try {
                            reader2 = new BufferedReader(new InputStreamReader(new FileInputStream(DeviceTemperatureHelper.thermalFilePath)));
                            deviceTemperatureCelsius2 = (float) (Integer.parseInt(reader2.readLine()) / 1000.0);
                        } catch (Exception e) {
                            DeviceTemperatureHelper.logger.error(null, e);
                            deviceTemperatureCelsius2 = -1.0F;
                        } finally {
                            com.google.ads.mediation.unity.b.k(reader2);
                        }
                    }

                    realCoreTempCelsius = deviceTemperatureCelsius2;
                    // A negative reading sets the unavailable flag, so later runs stop probing the
                    // files. A reading of exactly 0 leaves the flag unset but still falls back to
                    // the battery below.
                    if (realCoreTempCelsius < 0.0F) {
                        DeviceTemperatureHelper.temperatureUnavailable = true;
                    }
                }

                // A zero or negative reading falls back to the battery. Registering for the sticky
                // ACTION_BATTERY_CHANGED broadcast returns its last intent at once, and the
                // receiver is removed right away. The temperature extra is in tenths of a degree,
                // so 315 gives 31.5, and a missing intent gives -1.
                if (realCoreTempCelsius <= 0.0F) {
                    final BatteryReceiver batteryReceiver = new BatteryReceiver();
                    IntentFilter filter2 = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
                    Intent batteryStatusIntent = instance2.context.registerReceiver(batteryReceiver, filter2);
                    instance2.context.unregisterReceiver(batteryReceiver);

                    realCoreTempCelsius = batteryStatusIntent == null ? -1.0F : (float) (batteryStatusIntent.getIntExtra("temperature", 0) / 10.0);
                }

                // Non-positive readings become -1; otherwise Fahrenheit is derived. For example,
                // 31.5 becomes 88.7, which the int cast below shows as 88.
                if (realCoreTempCelsius <= 0.0F) {
                    realCoreTempCelsius = -1.0F;
                } else if (!useCelsius) {
                    realCoreTempCelsius = (float) (realCoreTempCelsius * 1.8 + 32.0);
                }

                StringBuilder builder = new StringBuilder();
                builder.append((int) realCoreTempCelsius);
                builder.append(unit);

                String deviceTemperatureText = builder.toString();
                // The bar value converts Fahrenheit back to Celsius, so the bar shows degrees
                // Celsius as its progress. In Fahrenheit mode the -1 marker becomes about -18.
                float percent4 = useCelsius
                        ? realCoreTempCelsius : (realCoreTempCelsius - 32.0F) / 1.8F;
                // CPU usage text appears only for values from 1 to 99; 0, or 100 and above, shows
                // just the temperature.
                boolean hasCpuUsage = percent2 != 0 && percent2 < 100;
                if (hasCpuUsage) {
                    String cpuUsage = android.support.v4.media.StringConcatHelper.concat(percent2, "");
                    String cpuUsageText = statusActivity.getString(R.string.text_used_total_usage, cpuUsage, deviceTemperatureText);
                    statusActivity.cpuInfoText.setText(statusActivity.getString(R.string.text_cpu_usage_info, cpuUsageText));
                } else {
                    statusActivity.cpuInfoText.setText(statusActivity.getString(R.string.text_cpu_usage_info, deviceTemperatureText));
                }

                statusActivity.cpuProgressBar.setProgress((int) percent4);

                String memUsed = FileSizeFormatter.formatSize(1, memInfo.totalMemory - memInfo.availableMemory);
                String totalMem = FileSizeFormatter.formatSize(1, memInfo.totalMemory);
                String memUsageText = statusActivity.getString(R.string.text_used_total_usage, memUsed, totalMem);

                statusActivity.ramInfoText.setText(statusActivity.getString(R.string.text_ram_usage_info, memUsageText));
                // Used RAM as a rounded percentage: for example, 4 GB total with 1 GB available
                // gives 75.
                statusActivity.ramProgressBar.setProgress((int) Math.round((double) (memInfo.totalMemory - memInfo.availableMemory) / memInfo.totalMemory * 100.0));

                // Despite its name, this holds used storage, which is total minus available.
                String memAvailable = FileSizeFormatter.formatSize(1, StorageUtils.getTotalSpace() - StorageUtils.getAvailableSpace());
                totalMem = FileSizeFormatter.formatSize(1, StorageUtils.getTotalSpace());
                memUsageText = statusActivity.getString(R.string.text_used_total_usage, memAvailable, totalMem);

                statusActivity.storageInfoText.setText(statusActivity.getString(R.string.text_storage_usage_info, memUsageText));
                // Long integer arithmetic truncates the storage percentage, so 64 GB total with 16
                // GB available gives 75. A nonzero total is required, since long division by zero
                // throws.
                statusActivity.storageProgressBar.setProgress((int) ((StorageUtils.getTotalSpace() - StorageUtils.getAvailableSpace()) * 100L / StorageUtils.getTotalSpace()));
                break;
            default:
                // In the default branch, param is passed as the category count and payload as the
                // item list. Nothing happens when the presenter has no view.
                AppPermissionsPresenter permissionsPresenter = (AppPermissionsPresenter) owner;
                int permissionCount = param;
                FileCategoryView permissionView = (FileCategoryView) permissionsPresenter.view;
                if (permissionView != null) {
                    permissionView.showItemsByCategory(permissionCount, (List) payload);
                    return;
                }
                break;
        }
    }
}
