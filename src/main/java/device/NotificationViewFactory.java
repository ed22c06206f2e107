/*
 * A Function whose behavior depends on its type. Type 0 wraps a CollectionUtils2.BinaryOperation
 * and curries it, which CollectionUtils2.fold uses to combine its running value with each element.
 * Any other type treats data as a ReminderManager and builds a notification RemoteViews for the
 * layout id passed to apply. Both fields are set once in the constructor.
 */
package device;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import androidx.arch.core.util.Function;

import com.alsato.security.antivirus.R;

import app.deeplink.ReminderManager;

import logging.Logger2;

public final class NotificationViewFactory implements Function {
    public final int type;
    public final Object data;

    /**
     * The type decides how data is cast in apply.
     */
    public NotificationViewFactory(Object obj, int i) {
        this.type = i;
        this.data = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                CollectionUtils2.BinaryOperation binaryOperation = (CollectionUtils2.BinaryOperation) this.data;
                // Curries the operation: apply(a) returns a function that maps b to
                // binaryOperation.apply(a, b).
                return (Function<Object, Object>) given -> binaryOperation.apply(obj, given);
            default:
                ReminderManager reminderManager = (ReminderManager) this.data;
                Logger2 logger2 = ReminderManager.logger;
                Context context = reminderManager.context;
                // Here obj must be an Integer layout resource id.
                RemoteViews remoteViews = new RemoteViews(context.getPackageName(), (Integer) obj);
                remoteViews.setTextViewText(R.id.tv_title, Html.fromHtml(context.getResources().getString(R.string.app_diary_notification_text)));
                remoteViews.setImageViewResource(R.id.iv_logo, R.drawable.keep_ic_notification_app_diary);
                remoteViews.setTextViewText(R.id.btn_action, context.getString(R.string.check));
                // Hides the icon frame (8 is View.GONE) on Android S and later, and shows it (0 is
                // View.VISIBLE) before that.
                remoteViews.setViewVisibility(R.id.fl_icon, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? 8 : 0);
                return remoteViews;
        }
    }
}
