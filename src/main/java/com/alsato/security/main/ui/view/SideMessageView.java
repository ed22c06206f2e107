package com.alsato.security.main.ui.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import app.anim.MultiActionClickListener;

/**
 * The premium message that slides in from the side of the home screen. A click on it goes to the
 * home screen's callback (the upgrade page, see MultiActionClickListener kind 14).
 */
public class SideMessageView extends LinearLayout {

    /** Receives the message's events. */
    public interface Callback {
    }

    /** The home screen's side message listener. */
    public interface Listener extends Callback {
    }

    public Callback callback;
    public final TextView messageView;

    public SideMessageView(Context context) {
        this(context, null);
    }

    public SideMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.argb(200, 255, 255, 255));
        background.setCornerRadius(100);
        setBackground(background);
        ImageView icon = new ImageView(context);
        icon.setImageResource(R.drawable.ic_vector_premium);
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        addView(icon, new LayoutParams(size, size));
        messageView = new TextView(context);
        messageView.setText(R.string.upgrade_to_premium);
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        messageView.setPadding(pad / 2, 0, 0, 0);
        addView(messageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setOnClickListener(new MultiActionClickListener(this, 14));
        setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /** Makes the message visible, sliding it in from the right edge. */
    public void show() {
        if (getVisibility() == VISIBLE) {
            return;
        }
        setVisibility(VISIBLE);
        float from = getWidth() > 0 ? getWidth() : 300f;
        ObjectAnimator.ofFloat(this, View.TRANSLATION_X, from, 0f).setDuration(400).start();
    }
}
