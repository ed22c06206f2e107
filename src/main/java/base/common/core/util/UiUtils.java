package base.common.core.util;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import uiformat.ColoredClickableSpan;

/** Text view helpers. */
public class UiUtils {

    /**
     * Shows a text whose part in [brackets] is a link (brackets removed) in the given colour; a tap
     * on it goes to the listener. Without a bracketed part the text is shown as it is.
     */
    public static void setLinkText(TextView view, String text, int color, View.OnClickListener listener) {
        int start = text.indexOf('[');
        int end = text.indexOf(']') - 1;
        if (start < 0 || end <= start) {
            view.setText(text);
            return;
        }
        String content = text.replace("[", "").replace("]", "");
        SpannableString spannable = new SpannableString(content);
        spannable.setSpan(new ColoredClickableSpan(listener, spannable, color), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setText(spannable);
        view.setHighlightColor(Color.TRANSPARENT);
    }
}
