/*
 * Process-wide singleton that builds and refreshes the RemoteViews of a toolbar notification.
 * buildRemoteViews inflates a layout and sets the clean icon and the torch tint. It wires six
 * click targets, each opening LandingActivity with action "jump_feature", from_ui "Toolbar" and
 * its own to_feature extra. updateViews refreshes the torch tint, the network speed text with its
 * direction arrow and colour, and the app name label. It builds and caches the collapsed layout
 * when given no views. Neither method posts a notification itself.
 */
package toolbar.widget;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.alsato.security.antivirus.R;
import com.alsato.security.main.ui.activity.LandingActivity;

import format.FileSizeFormatter;

public final class ToolbarNotificationManager {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile ToolbarNotificationManager instance;

    /**
     * Both tints are resolved once in the constructor and reused by every build and update.
     */
    @ColorInt
    public final int colorOn;
    @ColorInt
    public final int colorOff;
    public final Context appContext;
    /**
     * Set by updateViews when it has to build the collapsed layout itself.
     */
    public RemoteViews collapsedViews;
    public RemoteViews expandedViews;

    public ToolbarNotificationManager(Context appContext) {
        // Only the application context is kept, because the instance lives in a static field for
        // the life of the process.
        this.appContext = appContext.getApplicationContext();
        colorOn = ContextCompat.getColor(appContext, R.color.toolbar_icon_on);
        colorOff = ContextCompat.getColor(appContext, R.color.toolbar_icon_off);
    }

    /**
     * The first check skips the lock once the instance exists, and the second stops two racing
     * threads from both creating it. Only the first caller's context is used; later ones are
     * ignored.
     */
    public static ToolbarNotificationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ToolbarNotificationManager.class) {
                if (instance == null) {
                    instance = new ToolbarNotificationManager(context);
                }
            }
        }
        return instance;
    }

    public final RemoteViews buildRemoteViews(@LayoutRes int remoteViewId, boolean isOn) {
        Context context = this.appContext;
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), remoteViewId);
        remoteViews.setImageViewResource(R.id.iv_feature_clean, R.drawable.keep_ic_toolbar_junk_clean);
        // Sets the tint through setColorFilter by name, because RemoteViews can only call methods
        // that the view exposes for remote use.
        remoteViews.setInt(R.id.iv_switch_torch, "setColorFilter", isOn ? this.colorOn : this.colorOff);

        // The six intents differ only in their to_feature extra.
        Intent cleanIntent = new Intent(context, LandingActivity.class);
        cleanIntent.setAction("jump_feature");
        cleanIntent.putExtra("from_ui", "Toolbar");
        cleanIntent.putExtra("to_feature", "junk_clean");
        Intent secureBrowserIntent = new Intent(context, LandingActivity.class);
        secureBrowserIntent.setAction("jump_feature");
        secureBrowserIntent.putExtra("from_ui", "Toolbar");
        secureBrowserIntent.putExtra("to_feature", "secure_browser");
        Intent virusScanIntent = new Intent(context, LandingActivity.class);
        virusScanIntent.setAction("jump_feature");
        virusScanIntent.putExtra("from_ui", "Toolbar");
        virusScanIntent.putExtra("to_feature", "antivirus");
        Intent appManagerIntent = new Intent(context, LandingActivity.class);
        appManagerIntent.setAction("jump_feature");
        appManagerIntent.putExtra("from_ui", "Toolbar");
        appManagerIntent.putExtra("to_feature", "app_manager");
        Intent torchIntent = new Intent(context, LandingActivity.class);
        torchIntent.setAction("jump_feature");
        torchIntent.putExtra("from_ui", "Toolbar");
        torchIntent.putExtra("to_feature", "torch");
        Intent networkIntent = new Intent(context, LandingActivity.class);
        networkIntent.setAction("jump_feature");
        networkIntent.putExtra("from_ui", "Toolbar");
        networkIntent.putExtra("to_feature", "network_traffic");

        // Each PendingIntent needs its own request code. Extras are ignored when PendingIntents
        // are matched, so a shared code would return one PendingIntent, and FLAG_UPDATE_CURRENT
        // would leave every button with the last extras written.
        PendingIntent cleanActivity = PendingIntent.getActivity(context.getApplicationContext(), 100, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent secureBrowserActivity = PendingIntent.getActivity(context.getApplicationContext(), 101, secureBrowserIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent virusScanActivity = PendingIntent.getActivity(context.getApplicationContext(), 102, virusScanIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent torchActivity = PendingIntent.getActivity(context.getApplicationContext(), 104, torchIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent appManagerActivity = PendingIntent.getActivity(context.getApplicationContext(), 105, appManagerIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent networkActivity = PendingIntent.getActivity(context.getApplicationContext(), 106, networkIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        // The virus-scan intent is bound to ll_antivirus, and the network intent to the v_network
        // view rather than an ll_ container.
        remoteViews.setOnClickPendingIntent(R.id.ll_clean, cleanActivity);
        remoteViews.setOnClickPendingIntent(R.id.ll_antivirus, virusScanActivity);
        remoteViews.setOnClickPendingIntent(R.id.ll_secure_browser, secureBrowserActivity);
        remoteViews.setOnClickPendingIntent(R.id.ll_app_manager, appManagerActivity);
        remoteViews.setOnClickPendingIntent(R.id.ll_torch, torchActivity);
        remoteViews.setOnClickPendingIntent(R.id.v_network, networkActivity);

        return remoteViews;
    }

    /**
     * When remote is null, a collapsed layout is built and cached in collapsedViews. A non-null
     * remote is updated in place and is not cached.
     */
    public final void updateViews(RemoteViews remote, boolean torchOn, boolean uploading, long speed, String topApp) {
        Context context = this.appContext;
        RemoteViews remoteViews = remote;
        if (remoteViews == null) {
            remoteViews = buildRemoteViews(R.layout.keep_notification_toolbar_collapsed, torchOn);
            this.collapsedViews = remoteViews;
        }
        remoteViews.setInt(R.id.iv_switch_torch, "setColorFilter", torchOn ? this.colorOn : this.colorOff);
        // The uploading flag picks both the arrow and the colour. For example, true gives an up
        // arrow, then the formatted speed, then "/s", in the primary colour; false gives a down
        // arrow in the default gray.
        if (uploading) {
            String af = '\u2191' + FileSizeFormatter.formatSize(0, speed) + "/s";
            remoteViews.setTextColor(R.id.tv_network_speed, context.getResources().getColor(R.color.colorPrimary));
            remoteViews.setTextViewText(R.id.tv_network_speed, af);
        } else {

            String af = '\u2193' + FileSizeFormatter.formatSize(0, speed) + "/s";
            remoteViews.setTextColor(R.id.tv_network_speed, context.getResources().getColor(R.color.keep_toolbar_default_gray));
            remoteViews.setTextViewText(R.id.tv_network_speed, af);
        }
        // TextUtils.isEmpty also covers null, so a missing app name falls back to the keep_total
        // string.
        if (!TextUtils.isEmpty(topApp)) {
            remoteViews.setTextViewText(R.id.tv_app_name, topApp);
        } else {
            remoteViews.setTextViewText(R.id.tv_app_name, context.getString(R.string.keep_total));
        }
    }
}
