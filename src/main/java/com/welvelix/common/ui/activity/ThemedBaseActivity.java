package com.welvelix.common.ui.activity;

import android.os.Bundle;
import android.util.TypedValue;

import androidx.annotation.Nullable;

import base.BaseMvpActivity;

/**
 * MVP base activity that paints the status bar with the theme's colorPrimaryDark, so screens
 * themed differently keep a matching status bar.
 */
public class ThemedBaseActivity<P> extends BaseMvpActivity<P> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TypedValue value = new TypedValue();
        if (getTheme().resolveAttribute(androidx.appcompat.R.attr.colorPrimaryDark, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            getWindow().setStatusBarColor(value.data);
        }
    }
}
