package com.welvelix.common.ui.view.dialpad;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import keypad.DialpadTheme;

/**
 * A 4 x 3 number pad: digits 0 to 9 (in order, or shuffled for a random keyboard) and a left and
 * a right special key whose codes the caller chooses. Each press is reported to the listeners.
 */
public class DialPadView extends LinearLayout {

    /** Told about each key press (digit 0-9, or a special key's code). */
    public interface DialPadListener {
        void onDialPadCharPressed(int dialPadChar);
    }

    /** The same event under its short name. */
    public interface b {
        void a(int key);
    }

    /** A special key: its code (negative hides it), and an icon or a text. */
    public static final class DialButtonParams {
        public int keyCode = -1;
        public int iconResId;
        public boolean useIcon;
        public String text;
    }

    private DialPadListener dialPadListener;
    private b listener;
    private boolean tactileFeedbackEnabled = true;

    public DialPadView(Context context) {
        this(context, null);
    }

    public DialPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setup(new DialpadTheme(context), new DialButtonParams(), new DialButtonParams(), false);
    }

    public void setOnDialPadListener(DialPadListener listener) {
        this.dialPadListener = listener;
    }

    public void setOnDialPadListener(b listener) {
        this.listener = listener;
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        this.tactileFeedbackEnabled = enabled;
    }

    /** Builds the keys; random shuffles the digits. */
    public void setup(DialpadTheme theme, DialButtonParams left, DialButtonParams right, boolean random) {
        removeAllViews();
        List<Integer> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(i);
        }
        digits.add(0);
        if (random) {
            Collections.shuffle(digits);
        }
        int index = 0;
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(getContext());
            line.setOrientation(HORIZONTAL);
            line.setGravity(Gravity.CENTER);
            for (int col = 0; col < 3; col++) {
                View key;
                if (row == 3 && col == 0) {
                    key = specialKey(theme, left);
                } else if (row == 3 && col == 2) {
                    key = specialKey(theme, right);
                } else {
                    int digit = digits.get(index++);
                    key = digitKey(theme, digit);
                }
                line.addView(key, new LayoutParams(0, theme.keySizePx, 1f));
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View digitKey(DialpadTheme theme, final int digit) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setText(String.valueOf(digit));
        view.setTextColor(theme.textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, theme.textSizeSp);
        view.setBackground(pressedBackground(theme));
        view.setOnClickListener(v -> press(v, digit));
        return view;
    }

    private View specialKey(DialpadTheme theme, final DialButtonParams params) {
        FrameLayout frame = new FrameLayout(getContext());
        if (params.keyCode < 0) {
            return frame;
        }
        if (params.useIcon) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(params.iconResId);
            frame.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        } else {
            TextView text = new TextView(getContext());
            text.setText(params.text);
            text.setTextColor(theme.textColor);
            frame.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        frame.setBackground(pressedBackground(theme));
        frame.setOnClickListener(v -> press(v, params.keyCode));
        return frame;
    }

    private static StateListDrawable pressedBackground(DialpadTheme theme) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(theme.pressedColor));
        drawable.addState(new int[0], new ColorDrawable(0));
        return drawable;
    }

    /** Reports a key as if it were pressed. */
    public void press(View view, int key) {
        if (tactileFeedbackEnabled && view != null) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (dialPadListener != null) {
            dialPadListener.onDialPadCharPressed(key);
        }
        if (listener != null) {
            listener.a(key);
        }
    }
}
