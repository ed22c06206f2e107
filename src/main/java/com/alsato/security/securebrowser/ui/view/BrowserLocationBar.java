package com.alsato.security.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alsato.security.antivirus.R;

import logging.Logger2;

/**
 * Address bar of the secure browser: fav icon, the page address (tap to edit), and a refresh or
 * stop button depending on whether the page is loading.
 */
public class BrowserLocationBar extends LinearLayout {
    public static final Logger2 LOG = Logger2.create(BrowserLocationBar.class);

    public final ImageView favIconImageView;
    public final TextView urlTextView;
    public final ImageView refreshImageView;
    public final ImageView stopImageView;
    public boolean isEditMode;
    public boolean isRefreshShown = true;

    public BrowserLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        int padding = size / 5;
        favIconImageView = new ImageView(context);
        favIconImageView.setPadding(padding, padding, padding, padding);
        favIconImageView.setImageResource(R.drawable.ic_web_browser_fav_icon_default);
        addView(favIconImageView, new LayoutParams(size, size));
        urlTextView = new TextView(context);
        urlTextView.setId(R.id.tv_url);
        urlTextView.setSingleLine(true);
        urlTextView.setHint(R.string.text_search_or_type_url);
        addView(urlTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refreshImageView = new ImageView(context);
        refreshImageView.setId(R.id.iv_refresh);
        refreshImageView.setPadding(padding, padding, padding, padding);
        refreshImageView.setImageResource(android.R.drawable.ic_popup_sync);
        addView(refreshImageView, new LayoutParams(size, size));
        stopImageView = new ImageView(context);
        stopImageView.setId(R.id.iv_stop);
        stopImageView.setPadding(padding, padding, padding, padding);
        stopImageView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        stopImageView.setVisibility(GONE);
        addView(stopImageView, new LayoutParams(size, size));
    }

    public void setUrl(String url) {
        urlTextView.setText(url);
    }

    /** Shows the refresh button (page loaded). */
    public void showRefreshButton() {
        if (!isEditMode) {
            isRefreshShown = true;
            refreshImageView.setVisibility(VISIBLE);
            stopImageView.setVisibility(GONE);
        }
    }

    /** Drops the keyboard focus from the bar. */
    public void clearInputFocus() {
        clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
    }

    public void setOnUrlClickListener(View.OnClickListener listener) {
        urlTextView.setOnClickListener(listener);
    }
}
