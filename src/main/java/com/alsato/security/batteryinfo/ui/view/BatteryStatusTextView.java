package com.alsato.security.batteryinfo.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The battery screen's status line. {@link #showText(String, boolean)} replaces the text, typing
 * it in character by character when animated.
 */
public class BatteryStatusTextView extends AppCompatTextView {
    public static final long CHAR_DELAY_MS = 30;
    public String fullText;
    public int shownLength;

    private final Runnable typeRunnable = new Runnable() {
        @Override
        public void run() {
            if (fullText == null || shownLength >= fullText.length()) {
                return;
            }
            shownLength++;
            setText(fullText.substring(0, shownLength));
            postDelayed(this, CHAR_DELAY_MS);
        }
    };

    public BatteryStatusTextView(Context context) {
        this(context, null);
    }

    public BatteryStatusTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void showText(String text, boolean animate) {
        removeCallbacks(typeRunnable);
        fullText = text;
        if (!animate || text == null) {
            shownLength = text == null ? 0 : text.length();
            setText(text);
            return;
        }
        if (text.equals(String.valueOf(getText()))) {
            return;
        }
        shownLength = 0;
        setText("");
        post(typeRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(typeRunnable);
        super.onDetachedFromWindow();
    }
}
