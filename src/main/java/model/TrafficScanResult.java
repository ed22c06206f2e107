package model;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import trafficmodel.AppTrafficInfo;

/**
 * Per-app result of a traffic scan: the apps (records merged by uid, with their package and app
 * names) and the largest Wi-Fi, mobile and total usage among them.
 */
public class TrafficScanResult {
    public List<AppTrafficInfo> apps;
    public long maxWifi;
    public long maxMobile;
    public long maxTotal;

    public TrafficScanResult(Context context, List records) {
        SparseArray<AppTrafficInfo> byUid = new SparseArray<>();
        if (records != null) {
            for (Object o : records) {
                AppTrafficInfo record = (AppTrafficInfo) o;
                AppTrafficInfo info = byUid.get(record.uid);
                if (info == null) {
                    info = new AppTrafficInfo(record.uid);
                    byUid.put(record.uid, info);
                }
                info.addTraffic(record.mobile, record.wifi);
            }
        }
        PackageManager pm = context.getPackageManager();
        apps = new ArrayList<>(byUid.size());
        for (int i = 0; i < byUid.size(); i++) {
            AppTrafficInfo info = byUid.valueAt(i);
            String[] packages = pm.getPackagesForUid(info.uid);
            if (packages != null) {
                for (String packageName : packages) {
                    info.packageNames.add(packageName);
                    try {
                        ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
                        info.appNames.add(String.valueOf(pm.getApplicationLabel(appInfo)));
                        info.enabled = appInfo.enabled;
                    } catch (PackageManager.NameNotFoundException e) {
                        info.appNames.add(packageName);
                    }
                }
            }
            maxWifi = Math.max(maxWifi, info.wifi);
            maxMobile = Math.max(maxMobile, info.mobile);
            maxTotal = Math.max(maxTotal, info.total);
            apps.add(info);
        }
    }
}
