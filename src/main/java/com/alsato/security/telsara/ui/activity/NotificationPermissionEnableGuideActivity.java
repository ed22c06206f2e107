/*
 * Shows a guide view whose text is a tutorial string with the upper-case app name filled in.
 * onCreate posts a ScreenStepRunnable to a handler on the current thread. After that, each
 * touch-down slides the guide view down and hands the animation's end to
 * PermissionGuideFinishListener. onDestroy stops the guide view's animation and turns off the
 * closing transition.
 */
package com.alsato.security.telsara.ui.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.activity.ScreenStepRunnable;

import app.telsara.listener.PermissionGuideFinishListener;

import base.BaseMvpActivity;

import com.alsato.security.antivirus.R;
import com.alsato.security.telsara.ui.view.NotificationPermissionEnableGuideView;

public class NotificationPermissionEnableGuideActivity extends BaseMvpActivity {
    public NotificationPermissionEnableGuideView guideView;
    public Handler handler;

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The slide distance is the view's own measured height. A 400 px tall guide ends 400
            // px lower, with its top where its bottom used to be. The touch is still passed on to
            // super afterwards.
            float textViewHeight = guideView.getHeight();

            ObjectAnimator animator = ObjectAnimator.ofFloat(
                    guideView
                    , View.TRANSLATION_Y, 0, textViewHeight);
            animator.setDuration(1000);
            animator.setInterpolator(new AccelerateDecelerateInterpolator());
            animator.addListener(new PermissionGuideFinishListener(this));
            animator.start();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_notification_permission_enable_guide);
        handler = new Handler();

        String mCaurrentText = this.getString(R.string.desc_tutorial_open, this.getString(R.string.app_name_big_case));

        this.guideView = this.findViewById(R.id.v_guide_enable_permission);
        this.guideView.setText(mCaurrentText);

        handler.post(new ScreenStepRunnable(this, 14));
    }

    @Override
    public final void onDestroy() {
        guideView.running = false;
        guideView.stopAnimation();
        // Passing 0 for both animation resources means this activity closes with no enter or exit
        // animation.
        this.overridePendingTransition(0, 0);
        super.onDestroy();
    }
}
