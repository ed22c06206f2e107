package apknotice;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

/**
 * Posts the "delete the installed APK" notice: a notification (one per APK, by id) whose tap opens
 * junk clean, where the APK file shows up as junk.
 */
public class UpdatedApkNotifier {
    public static final String CHANNEL_ID = "junk_clean";
    private static volatile UpdatedApkNotifier instance;

    public final Context context;

    private UpdatedApkNotifier(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static UpdatedApkNotifier getInstance(Context context) {
        if (instance == null) {
            synchronized (UpdatedApkNotifier.class) {
                if (instance == null) {
                    instance = new UpdatedApkNotifier(context);
                }
            }
        }
        return instance;
    }

    public void showDeleteNotice(int id, CharSequence content) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            nm.createNotificationChannel(new NotificationChannel(CHANNEL_ID, context.getString(R.string.title_junk_clean), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, LandingActivity.class);
        intent.setAction("jump_feature");
        intent.putExtra("from_ui", "ApkDeleteNotice");
        intent.putExtra("to_feature", "junk_clean");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.keep_ic_notification_junk_clean_small)
                .setContentTitle(context.getString(R.string.title_junk_clean))
                .setContentText(content)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, flags))
                .setAutoCancel(true);
        nm.notify(id, builder.build());
    }
}
