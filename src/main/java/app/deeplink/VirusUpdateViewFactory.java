/*
 * Builds the RemoteViews for a virus-database update notification from the layout id passed to
 * apply: an HTML-styled title, the antivirus logo and an Update button label.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;

import com.alsato.security.antivirus.R;

public final class VirusUpdateViewFactory implements Function<Integer, RemoteViews> {
    public final ReminderManager manager;

    public VirusUpdateViewFactory(ReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public RemoteViews apply(Integer layoutResId) {
        Context context = manager.context;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutResId);
        Resources resources = context.getResources();

        // The string resource is parsed as HTML, so markup in it styles the title.
        views.setTextViewText(R.id.tv_title, Html.fromHtml(resources.getString(R.string.text_notification_update_virus_pattern)));
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_antivirus);
        views.setTextViewText(R.id.btn_action, context.getString(R.string.update));
        // fl_icon is shown only below Android 12 (S) and is GONE from then on.
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        return views;
    }
}
