/*
 * Builds the RemoteViews for a clipboard notification from the layout id passed to apply: an
 * HTML-styled title, a logo, a View button and a timestamp.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;

import app.format.TimeFormatUtils;

import com.alsato.security.antivirus.R;

public final class ClipboardViewFactory implements Function<Integer, RemoteViews> {
    public final ReminderManager manager;

    public ClipboardViewFactory(ReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public RemoteViews apply(Integer layoutResId) {
        Context context = manager.context;
        // The manager already stores an application context, so this gives the same package name
        // as context.getPackageName().
        RemoteViews views = new RemoteViews(context.getApplicationContext().getPackageName(),
                layoutResId);
        Resources res = context.getResources();

        views.setTextViewText(R.id.tv_title, Html.fromHtml(res.getString(R.string.title_clipboard_content)));
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_clipboard);
        // The time shown is the moment apply runs, formatted by TimeFormatUtils, so each rebuild
        // of the views stamps a newer time.
        views.setTextViewText(R.id.tv_time,
                TimeFormatUtils.formatTime(context, System.currentTimeMillis()));
        views.setTextViewText(R.id.btn_action, res.getString(R.string.view));
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        return views;
    }
}
