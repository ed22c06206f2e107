package com.alsato.security.securebrowser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsato.security.antivirus.R;

/**
 * Bottom bar of the secure browser: back, forward, home, bookmark this page, bookmarks.
 */
public class BrowserBottomBar extends LinearLayout {
    public final ImageView backButton;
    public final ImageView forwardButton;
    public final ImageView homeButton;
    public final ImageView addBookmarkButton;
    public final ImageView bookmarksButton;

    public BrowserBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = add(context, R.id.iv_back, android.R.drawable.ic_media_rew);
        forwardButton = add(context, R.id.iv_forward, android.R.drawable.ic_media_ff);
        homeButton = add(context, R.id.iv_home, R.drawable.ic_vector_safe_browser);
        addBookmarkButton = add(context, R.id.iv_add_bookmark, android.R.drawable.btn_star);
        bookmarksButton = add(context, R.id.iv_bookmarks, android.R.drawable.ic_menu_agenda);
    }

    private ImageView add(Context context, int id, int icon) {
        ImageView view = new ImageView(context);
        view.setId(id);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setImageResource(icon);
        addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    public void setNavigationEnabled(boolean canGoBack, boolean canGoForward) {
        backButton.setEnabled(canGoBack);
        backButton.setAlpha(canGoBack ? 1f : 0.4f);
        forwardButton.setEnabled(canGoForward);
        forwardButton.setAlpha(canGoForward ? 1f : 0.4f);
    }
}
