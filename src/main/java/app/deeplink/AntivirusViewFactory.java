/*
 * Builds the RemoteViews for an antivirus notification from the layout id passed to apply. It
 * fills the title with the count of upgraded apps given at construction and adds a fixed logo and
 * a Scan button label.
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

public final class AntivirusViewFactory implements Function<Integer, RemoteViews> {
    public final ReminderManager manager;
    public final int upgradedAppCount;

    public AntivirusViewFactory(ReminderManager manager, int upgradedAppCount) {
        this.manager = manager;
        this.upgradedAppCount = upgradedAppCount;
    }

    @Override
    public RemoteViews apply(Integer i) {
        Context context = manager.context;
        RemoteViews views = new RemoteViews(context.getPackageName(), i);
        Resources resources = context.getResources();

        // The count fills the format string's argument, and the result is parsed as HTML, so
        // markup in the string resource styles the title.
        String content = resources.getString(R.string.text_scan_upgraded_apps, upgradedAppCount);
        views.setTextViewText(R.id.tv_title, Html.fromHtml(content));
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_antivirus);
        views.setTextViewText(R.id.btn_action, context.getString(R.string.scan));
        // fl_icon is shown only below Android 12 (S). From S on it is GONE and takes no space.
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        return views;
    }
}
