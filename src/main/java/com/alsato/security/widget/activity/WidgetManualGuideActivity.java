/*
 * Shows two guide images that explain how to add a widget by hand. Each image is loaded at a
 * requested size into its own target. When the drawable is ready, the target looks up its
 * ImageView and sets the drawable on it.
 */
package com.alsato.security.widget.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.anim.ActionClickListener;

import base.BaseMvpActivity;

import com.bumptech.glide.AppGlideRequest;
import com.alsato.security.antivirus.R;
import com.welvelix.common.ui.view.TitleBar;

import mvp.BaseView;

import imageloader.ImageLoader;

import target.SizedTarget;

import executor.RequestPriority;

public class WidgetManualGuideActivity extends BaseMvpActivity<BaseView> {
    public static final int DEFAULT_FLAG;

    static {
        DEFAULT_FLAG = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_widget_manually_add);

        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setTitle(R.string.title_manually_add_widget);
        configure.setBackClickListener(new ActionClickListener(this, 19));
        configure.apply();

        // Both guide images are requested at 400 by 400; the targets use these sizes instead of
        // taking them from the views.
        int width = 400;
        int height = 400;

        AppGlideRequest stepOneBuilder = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_1);
        SizedTarget<Drawable> stepOneTarget = new SizedTarget<Drawable>(width, height) {
            @Override
            public final void onResourceReady(@NonNull Object o) {
                Drawable drawable = (Drawable) o;
                ImageView ivGuideStep1 = WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_1);
                ivGuideStep1.setImageDrawable(drawable);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {

            }
        };
        // The two loads are started one after the other, and nothing orders their completion, so
        // either image may appear first.
        stepOneBuilder.loadInto(stepOneTarget, null, stepOneBuilder, RequestPriority.EXECUTOR);
        // The second step loads the step 2 a drawable and shows it in iv_guide_step_2.
        AppGlideRequest stepTwoBuilder = ImageLoader.with(this).load(R.drawable.img_guide_widget_step_2_a);
        SizedTarget<Drawable> stepTwoTarget = new SizedTarget<Drawable>(width, height) {
            @Override
            public final void onResourceReady(@NonNull Object o) {
                Drawable drawable = (Drawable) o;
                ImageView ivGuideStep2 = WidgetManualGuideActivity.this.findViewById(R.id.iv_guide_step_2);
                ivGuideStep2.setImageDrawable(drawable);
            }

            @Override
            public final void onLoadCleared(@Nullable Drawable drawable) {

            }
        };
        stepTwoBuilder.loadInto(stepTwoTarget, null, stepTwoBuilder, RequestPriority.EXECUTOR);
    }
}
