package uiformat;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/** A clickable text span underlined in the given colour; a tap goes to the click listener. */
public class ColoredClickableSpan extends ClickableSpan {
    public final View.OnClickListener clickListener;
    public final CharSequence text;
    public final int underlineColor;

    public ColoredClickableSpan(View.OnClickListener clickListener, CharSequence text, int underlineColor) {
        this.clickListener = clickListener;
        this.text = text;
        this.underlineColor = underlineColor;
    }

    @Override
    public void onClick(View widget) {
        if (clickListener != null) {
            clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(true);
        ds.setColor(underlineColor);
    }
}
