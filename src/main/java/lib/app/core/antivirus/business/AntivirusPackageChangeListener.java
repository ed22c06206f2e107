package lib.app.core.antivirus.business;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import appmonitor.PackageChangeMonitor;

/**
 * Real-time protection: when a new app is installed and real-time protection is on, posts a
 * notification that opens the scan of that app (LandingActivity with to_feature "antivirus" and the
 * package in the "params" bundle, as JumpIntentRouter expects).
 */
public class AntivirusPackageChangeListener implements PackageChangeMonitor.Listener {
    public static final int NOTIFICATION_ID = 190420;
    public static final String CHANNEL_ID = "antivirus";

    @Override
    public boolean onAppInstalled(Context context, String packageName, boolean isReplacing) {
        if (isReplacing || !AntivirusMainHelper.getInstance(context).isRealtimeMonitorEnabled()) {
            return false;
        }
        String label = packageName;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            label = String.valueOf(pm.getApplicationLabel(info));
        } catch (Exception ignored) {
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "RealtimeProtection");
        intent.putExtra("to_feature", "antivirus");
        Bundle params = new Bundle();
        params.putString("avsa://package_name", packageName);
        intent.putExtra("params", params);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : 0);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, packageName.hashCode(), intent, flags);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.keep_ic_notification_antivirus)
                .setContentTitle(label)
                .setContentText(context.getString(R.string.text_realtime_protection))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        nm.notify(NOTIFICATION_ID, builder.build());
        return true;
    }

    @Override
    public boolean onAppUpdated(Context context, String packageName, boolean isReplacing) {
        return false;
    }

    @Override
    public boolean onAppRemoved(Context context, String packageName, boolean isReplacing) {
        return false;
    }
}
