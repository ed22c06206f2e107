/*
 * Title bar for the locking screen. It inflates its own layout, exposes the icon, name and two
 * header views through getters, and lets callers set the app name and icon. A separate popup
 * action bar is inflated without being attached, and addPopupLayout adds content to it.
 * ActionPopupWindow wraps a view group in a focusable, touchable popup sized to its content, and
 * clicks on the more button go to a DispatchingClickListener built with this bar and the code 5.
 */
package com.alsato.security.applock.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui2.DispatchingClickListener;

import com.alsato.security.antivirus.R;

public class LockingTitleBar extends FrameLayout {

    public ImageView iconView;
    public TextView nameView;

    public ImageView moreView;
    public ViewGroup popupActionBar;
    public ActionPopupWindow actionPopup;
    public View alsaToIconView;
    public View appIconNameView;

    public LockingTitleBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View rootView = LayoutInflater.from(context).inflate(R.layout.view_locking_title_bar, this, true);

        iconView = rootView.findViewById(R.id.iv_icon);
        nameView = rootView.findViewById(R.id.tv_name);
        moreView = rootView.findViewById(R.id.iv_more);
        // Inflated with attachToRoot false, so it is not in this bar's hierarchy; this is passed
        // only so that the root gets layout params.
        popupActionBar = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.th_popup_actionbar, this, false);
        appIconNameView = rootView.findViewById(R.id.ll_app_icon_name);
        alsaToIconView = rootView.findViewById(R.id.ic_icon);
        
        moreView.setOnClickListener(new DispatchingClickListener(this, 5));
    }



    public View getAppIconNameView() {
        return appIconNameView;
    }

    public View getAlsaToIconView() {
        return alsaToIconView;
    }

    public ImageView getIconImageView() {
        return iconView;
    }

    public TextView getNameTextView() {
        return nameView;
    }

    public void setAppName(CharSequence appName) {
        nameView.setText(appName);
    }

    public void setIcon(@DrawableRes int resId) {
        iconView.setImageResource(resId);
    }

    public void setIcon(Drawable drawable) {
        iconView.setImageDrawable(drawable);
    }
    
    public final void addPopupLayout(FrameLayout layout) {
        // The lookup happens inside popupActionBar, so added layouts go into the unattached popup
        // content and not into the visible bar.
        LinearLayout linearLayout = popupActionBar.findViewById(R.id.popup_view_container);
        linearLayout.addView(layout);
    }

    public final class ActionPopupWindow extends PopupWindow {

        public ActionPopupWindow(ViewGroup parent) {
            super(parent);
            setFocusable(true);
            setTouchable(true);
            setOutsideTouchable(true);
            // Both sizes wrap the content, and the view group passed to the constructor becomes
            // that content.
            setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_transparent));
            setContentView(parent);
        }
    }
}
