/*
 * Builds the RemoteViews for a Christmas sale notification from the layout id passed to apply,
 * with a fixed title, a fixed logo and no action button.
 */
package app.deeplink;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;

import com.alsato.security.antivirus.R;

public final class ChristmasSaleViewFactory implements Function<Integer, RemoteViews> {

    public final ReminderManager manager;

    public ChristmasSaleViewFactory(ReminderManager manager) {
        this.manager = manager;
    }

    @Override
    public RemoteViews apply(Integer layoutResId) {
        Context context = manager.context;
        RemoteViews views = new RemoteViews(context.getPackageName(), layoutResId);
        Resources resources = context.getResources();

        views.setTextViewText(R.id.tv_title, resources.getString(R.string.text_merry_christmas));
        views.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_christmas_sale);
        // GONE removes the action button from the layout entirely, so it takes no space in the
        // row.
        views.setViewVisibility(R.id.btn_action, View.GONE);
        // As in the other factories, fl_icon is visible only on versions below Android 12 (S).
        views.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT < Build.VERSION_CODES.S ? View.VISIBLE : View.GONE);
        return views;
    }
}
