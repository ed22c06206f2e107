package notification;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * What a reminder notification shows and opens: title and text, the large picture (or its icon
 * resource), a small badge picture, the status bar icon, the action button text, the channel, and
 * the feature (to_feature) the tap opens, with optional extra parameters.
 */
public class NotificationContent {
    public CharSequence title;
    public CharSequence content;
    public Bitmap largeIcon;
    public int iconResId;
    public Bitmap subIcon;
    public int smallIconResId;
    public CharSequence actionText;
    public CharSequence buttonText;
    public String feature;
    public String channelId;
    public Bundle extras;
    public boolean useCustomView;

    public NotificationContent(CharSequence title, CharSequence content) {
        this.title = title;
        this.content = content;
    }
}
