/*
 * Runs a full-screen display test over a colored background view, red at start. A title-bar button
 * offers the palette, and back or the mask view handle closing. Three booleans track whether the
 * palette and main view are shown and whether a fade is running. The animating flag is set by both
 * fade methods, and showMainView refuses to start while it is true. Finishing always passes the
 * "I_ScreenCheck" key to d.b().h before the activity closes.
 */
package com.alsato.security.screencheck.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.TextView;

import com.adtiny.core.d;
import com.alsato.security.antivirus.R;
import com.alsato.security.screencheck.ui.view.PaletteView;
import com.welvelix.common.ui.view.TitleBar;

import base.BaseMvpActivity;
import app.ads.DispatchCallback;
import app.anim.ActionClickListener;
import app.anim.ActivityClickListener;
import ads.appopen.ActionDispatcher;
import logging.Logger2;
import mvp.BaseView;
import util.DataFormatter;

import java.util.ArrayList;

public class ScreenCheckActivity extends BaseMvpActivity<BaseView> {
    public static final int defaultValue = 0;

    public PaletteView paletteView;
    /**
     * Cleared only when the hide fade ends, so it stays true while the palette is fading out.
     */
    public boolean paletteShown = false;

    public View mainView;
    public boolean mainShown = true;
    /**
     * Guards the fades. showMainView returns early while it is true, but hidePalette sets it
     * without checking.
     */
    public boolean animating = false;
    public View backgroundView;

    @Override
    public void finish() {
        d.b().h(this, "I_ScreenCheck", null);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A back press while the palette is marked shown fades it instead of leaving. A press
        // during that fade starts hidePalette again, because paletteShown is still true until the
        // fade ends.
        if (paletteShown) {
            hidePalette();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_screen_check);
        Logger2 logger = DataFormatter.logger;
        // The current flags are read so the two bits tested below carry over into the new value.
        int systemUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
        int sdkInt = Build.VERSION.SDK_INT;
        // Hide the system bars, keeping the light status bar and light navigation bar flags
        int flags;
        // The two constants differ only by the 0x2000 bit, so that bit is kept exactly when it was
        // already set.
        if ((systemUiVisibility & 0x2000) != 0) {
            flags = 12034;
        } else {
            flags = 3842;
        }
        // On API 26 and above, bit 0x10 is also copied. For example, visibility 0x2010 on API 28
        // gives 12034 | 0x10 = 12050. Below API 26, the bit is dropped.
        int newFlags = sdkInt >= 26 && (systemUiVisibility & 0x10) != 0 ? flags | 0x10 : flags;
        getWindow().getDecorView().setSystemUiVisibility(newFlags);
        DataFormatter.setFullScreen(this, true);

        TitleBar titleBar = findViewById(R.id.title_bar);
        ArrayList<TitleBar.ButtonItem> titleMenuItems = new ArrayList<>();
        TitleBar.Icon icon = new TitleBar.Icon(R.drawable.ic_vector_palette);
        TitleBar.Title title = new TitleBar.Title(R.string.title_bad_point_detection);
        TitleBar.ButtonItem paletteItem = new TitleBar.ButtonItem(icon, title, new DispatchCallback(this, 11));
        titleMenuItems.add(paletteItem);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_screen_check);
        configure.setBackgroundColor(R.color.half_transparent_gray);
        titleBar.buttonItems = titleMenuItems;
        configure.setBackClickListener(new ActivityClickListener(this, 17));
        configure.apply();

        backgroundView = findViewById(R.id.v_background);
        // Red matches the first palette swatch, so the test opens on that color.
        backgroundView.setBackgroundColor(getColor(R.color.red));

        mainView = findViewById(R.id.v_main);

        paletteView = findViewById(R.id.v_palette);
        paletteView.setListener(new ActionDispatcher(this, 11));

        findViewById(R.id.v_mask).setOnClickListener(new ActionClickListener(this, 14));

        TextView textPixel = findViewById(R.id.tv_pixel);
        Point screenSize = DataFormatter.getScreenSize(this);
        // Width and height are each formatted through how_many_pixels and joined with " × ". For
        // example, a 1080 by 2400 screen yields two formatted strings with 1080 and 2400.
        textPixel.setText(getString(R.string.how_many_pixels, screenSize.x) + " × " + getString(R.string.how_many_pixels, screenSize.y));
        DataFormatter.setNavigationBarColor(getWindow(), getColor(R.color.half_transparent_gray));
        // The non-animated path shows the main view at once on start and leaves animating false.
        showMainView(false);
    }

    /**
     * The palette is only faded to alpha 0; it stays in the layout, and its visibility is not
     * changed.
     */
    public final void hidePalette() {
        animating = true;
        View paletteView = this.paletteView;
        ViewPropertyAnimator alpha = paletteView.animate().alpha(0.0f);
        alpha.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                paletteShown = false;
                animating = false;
            }
        });
        alpha.start();
    }

    /**
     * Returns without any change, including the window flag, while another fade runs. The animated
     * path sets mainShown when the fade ends; the immediate path sets it now.
     */
    public final void showMainView(boolean animated) {
        if (animating) {
            return;
        }

        if (animated) {
            animating = true;
            ViewPropertyAnimator alpha = mainView.animate().alpha(1.0f);
            alpha.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    mainShown = true;
                    animating = false;
                }
            });
            alpha.start();
        } else {
            mainView.setAlpha(1.0f);
            mainShown = true;
        }

        Logger2 logger = DataFormatter.logger;
        // Window flag 1024 is cleared as soon as the fade starts, not after it ends.
        getWindow().clearFlags(1024);
    }
}
